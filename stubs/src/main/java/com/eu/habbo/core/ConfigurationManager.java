// Stand-in for the emulator's settings: the emulator_settings table, held in memory from the last load.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigurationManager {
    private final String table;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public ConfigurationManager() {
        this("emulator_settings");
    }

    protected ConfigurationManager(String table) {
        this.table = table;
    }

    public void reload() throws SQLException {
        this.values.clear();
        for (Map<String, Object> row : Emulator.getDatabase().query("SELECT `key`, `value` FROM `" + this.table + "`"))
            this.values.put((String) row.get("key"), (String) row.get("value"));
    }

    public String getValue(String key) {
        return this.values.getOrDefault(key, "");
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(this.getValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return this.getValue(key).equals("1") || this.getValue(key).equalsIgnoreCase("true");
    }

    /** Adds the key with its default where it is missing; a value that is there already stays. */
    public void register(String key, String value) {
        if (this.values.containsKey(key)) return;
        try {
            Emulator.getDatabase().execute("INSERT IGNORE INTO `" + this.table + "` (`key`, `value`) VALUES (?, ?)", key, value);
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
        this.values.put(key, value);
    }
}
