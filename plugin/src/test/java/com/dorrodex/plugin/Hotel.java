package com.dorrodex.plugin;

import com.eu.habbo.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/** The stand-in hotel, started once with this plugin as the emulator starts it: Main from plugin.json, then EmulatorLoadedEvent. */
final class Hotel {
    /**
     * Never cleared; type returns only what follows its own starting size.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private Hotel() {
    }

    /** Types each line as a user would; gives back what the hotel printed meanwhile. */
    static synchronized String type(String... lines) throws Exception {
        // Starts the hotel once per run, so logins and rooms carry over between tests.
        if (Emulator.getDatabase() == null) {
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Emulator.start(List.of(Hotel.class.getClassLoader()));
        }
        int from = printed.size();
        for (String line : lines) Emulator.act(line);
        byte[] all = printed.toByteArray();
        return new String(all, from, all.length - from, StandardCharsets.UTF_8);
    }

    /**
     * Throws NullPointerException before type has started the hotel.
     */
    static List<Map<String, Object>> query(String sql, Object... params) throws SQLException {
        return Emulator.getDatabase().query(sql, params);
    }

    /** Changes a setting in the database and has the hotel load its settings again. */
    static void setting(String key, String value) throws SQLException {
        Emulator.getDatabase().execute("UPDATE `emulator_settings` SET `value` = ? WHERE `key` = ?", value, key);
        // Settings are read from memory, so the update counts only after this.
        Emulator.getConfig().reload();
    }
}
