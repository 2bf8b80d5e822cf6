// Stand-in for the Arcturus Morningstar emulator (a game server no registry serves): the static accessors that the plugin
// calls, and the host's own part, which starts the hotel, loads the plugins and takes typed user actions on standard input.
package com.eu.habbo;

import com.eu.habbo.core.ConfigurationManager;
import com.eu.habbo.core.Logging;
import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.networking.gameserver.GameServer;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

public final class Emulator {
    private static final ConfigurationManager config = new ConfigurationManager();
    private static final TextsManager texts = new TextsManager();
    private static final Logging logging = new Logging();
    private static final GameEnvironment gameEnvironment = new GameEnvironment();
    private static final GameServer gameServer = new GameServer();
    private static final PluginManager pluginManager = new PluginManager();
    private static final Random random = new Random();
    private static Database database;
    private static volatile long clockAhead = 0;

    public static ConfigurationManager getConfig() { return config; }
    public static TextsManager getTexts() { return texts; }
    public static Logging getLogging() { return logging; }
    public static Database getDatabase() { return database; }
    public static GameEnvironment getGameEnvironment() { return gameEnvironment; }
    public static GameServer getGameServer() { return gameServer; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static Random getRandom() { return random; }

    /** The hotel's clock in seconds; `wait` moves it ahead. */
    public static String getUnixTimestamp() {
        // Unlike the emulator, whose timestamp follows the system clock alone, this adds
        // clockAhead, so a test's wait skips time instead of living through it.
        return String.valueOf(System.currentTimeMillis() / 1000 + clockAhead);
    }

    /** One line of what the hotel does, naming the user or the room. */
    public static void print(String line) {
        System.out.println(line);
    }

    /** Connects to the database, loads settings, texts and permissions, enables each plugin, then fires EmulatorLoadedEvent. */
    public static void start(List<ClassLoader> plugins) throws Exception {
        Properties properties = new Properties();
        try (FileReader reader = new FileReader(System.getProperty("emulator.config", "stubs/config.ini"))) {
            properties.load(reader);
        }
        database = new Database(properties);
        config.reload();
        texts.reload();
        gameEnvironment.getPermissionsManager().reload();
        for (ClassLoader loader : plugins) pluginManager.load(loader);
        pluginManager.fireEvent(new EmulatorLoadedEvent());
    }

    public static void main(String[] args) throws Exception {
        List<ClassLoader> plugins = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) plugins.add(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Emulator.class.getClassLoader()));
        start(plugins);
        print("Hotel ready. Type: login NAME | NAME enter ROOMID | NAME say TEXT | NAME use ITEMID | NAME leave | logout NAME | wait SECONDS | reload");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) act(line);
        System.exit(0);
    }

    /** One typed user action. */
    public static void act(String line) {
        String[] words = line.trim().split(" ", 3);
        try {
            if (words[0].isEmpty()) return;
            if (words[0].equals("login")) { gameServer.getGameClientManager().login(words[1]); return; }
            if (words[0].equals("logout")) { gameServer.getGameClientManager().logout(words[1]); return; }
            if (words[0].equals("reload")) { config.reload(); print("Settings loaded again from emulator_settings"); return; }
            if (words[0].equals("wait")) {
                clockAhead += Long.parseLong(words[1]);
                Thread.sleep(1500); // the plugin's one-second timers run once at the new time
                return;
            }
            Habbo habbo = gameServer.getGameClientManager().getHabbo(words[0]);
            if (habbo == null) { print(words[0] + " is not logged in"); return; }
            switch (words.length > 1 ? words[1] : "") {
                case "enter": habbo.goToRoom(Integer.parseInt(words[2])); break;
                case "say": habbo.talk(words.length > 2 ? words[2] : ""); break;
                case "use": habbo.use(Integer.parseInt(words[2])); break;
                case "leave": habbo.leaveRoom(); break;
                default: print("Unknown action: " + line);
            }
        } catch (Exception e) {
            print("Could not do: " + line + " (" + e + ")");
        }
    }
}
