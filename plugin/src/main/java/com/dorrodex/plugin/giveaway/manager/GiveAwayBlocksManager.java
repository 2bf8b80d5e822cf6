/*
 * Keeps an in-memory map from user id to the timestamp at which that user's giveaway block ends,
 * mirrored in the give_away_blocks table. init loads the table into the map, insert adds a block
 * to both, and checkTime reports whether a block is still running, removing it from both once it
 * has expired. reset empties only the map and leaves the rows for the next init.
 */
package com.dorrodex.plugin.giveaway.manager;

import com.eu.habbo.Emulator;
import com.dorrodex.plugin.giveaway.GiveAwayConfigs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiveAwayBlocksManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(GiveAwayBlocksManager.class);
    /**
     * Block end times as Unix timestamps, shared by all the static methods.
     */
    private static HashMap<Integer, Double> giveAwayBlocks = new HashMap<>();

    public static void init() {
        // Cleared first so that a repeated init does not keep entries whose rows are gone.
        giveAwayBlocks.clear();
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT `user_id`, `duration` FROM `give_away_blocks`");
                ResultSet set = statement.executeQuery()) {
            while (set.next()) {
                giveAwayBlocks.put(set.getInt("user_id"), set.getDouble("duration"));
            }
        } catch (SQLException e) {
            LOGGER.error(e.toString());
        }

        LOGGER.info("GiveAway Blocks Manager -> Loaded!");
    }

    public static void insert(int userId) {
        // The end time is now plus TIME_BLOCK times 60; for example, TIME_BLOCK 5 at timestamp
        // 1000 gives 1300.
        double blockEnd = Double.parseDouble(Emulator.getUnixTimestamp()) + (GiveAwayConfigs.TIME_BLOCK*60);
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("INSERT INTO `give_away_blocks` (`user_id`, `duration`) VALUES (?, ?)")) {
            statement.setInt(1, userId);
            statement.setDouble(2, blockEnd);
            statement.execute();
        } catch (SQLException e) {
            LOGGER.error(e.toString());
        }
        giveAwayBlocks.put(userId, blockEnd);
    }

    private static void delete(int userId) {
        // Only users present in the map reach the database, so rows that were never loaded are
        // left alone.
        if (giveAwayBlocks.containsKey(userId)) {
            try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
                 PreparedStatement statement = connection.prepareStatement("DELETE FROM `give_away_blocks` WHERE `user_id` = ?")) {
                statement.setInt(1, userId);
                statement.execute();
            } catch (SQLException e) {
                LOGGER.error(e.toString());
            }
            giveAwayBlocks.remove(userId);
        }
    }

    public static boolean checkTime(int userId) {
        // Requires the user to be in the map, because the stored value is unboxed. An expired
        // block is removed here on the first check after it ends.
        if (giveAwayBlocks.get(userId) > Double.parseDouble(Emulator.getUnixTimestamp())) {
            return true;
        }

        delete(userId);

        return false;
    }

    public static double getBlockEnd(int userId) {
        return giveAwayBlocks.get(userId);
    }

    public static void reset() {
        giveAwayBlocks.clear();
    }

    public static boolean containsUser(int userId) {
        return giveAwayBlocks.containsKey(userId);
    }
}
