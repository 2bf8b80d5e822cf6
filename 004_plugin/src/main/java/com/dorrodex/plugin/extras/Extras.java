package com.dorrodex.plugin.extras;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Extras {
    private static final Logger LOGGER = LoggerFactory.getLogger(Extras.class);

    public static void load() {
        loadTexts();
        checkDatabase();
    }


    private static void loadTexts() {
        Emulator.getTexts().register("commands.keys.cmd_facepalm", "facepalm");
        Emulator.getTexts().register("commands.desc.cmd_facepalm", "");
        Emulator.getTexts().register("commands.error.cmd_facepalm.forgot_user", "You need write the username.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.rights", "oops, you don't have rights on this room to use this command.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.same_user", "You can't use this command on yourself.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.other_room", "Oops, the user is not here.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.rank", "Oops, you can't use this commands on this user.");
        Emulator.getTexts().register("commands.success.cmd_facepalm.message", "*facepalms and shames %username% out of the room*");
    }


    // Adds the permission column if it is missing; returns out only when the database check fails.
    private static boolean registerPermission(String permission, boolean out) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT `column_name` FROM INFORMATION_SCHEMA.COLUMNS WHERE `table_name` = 'permissions' AND `column_name` = ?")) {
                statement.setString(1, permission);
                if (!statement.executeQuery().next()) {
                    try (PreparedStatement alter = connection.prepareStatement("ALTER TABLE `permissions` ADD `" + permission.replace("`", "``") + "` ENUM('0', '1') NOT NULL DEFAULT '0'")) {
                        alter.execute();
                        return true;
                    }
                }
                return true;
            }
        } catch (SQLException sql) {
            Emulator.getLogging().logErrorLine(sql);
            return out;
        }
    }

    private static void checkDatabase() {
        boolean shouldReload = registerPermission("cmd_facepalm", false);
        if (shouldReload) {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }
    }

}
