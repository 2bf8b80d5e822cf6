/*
 * Grants giveaway rewards to a user by writing straight to the database rather than through a live
 * session. Credits are added with one UPDATE on users. Duckets (currency type 0) and diamonds
 * (type 5) are each read from users_currency and written back as the new sum. Each item id and
 * badge code then gets its own row. The currency helpers open their own connections, while the
 * item and badge inserts reuse the connection opened in give.
 */
package com.dorrodex.plugin.utils;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RewardsOffline {
    private static final Logger LOGGER = LoggerFactory.getLogger(RewardsOffline.class);

    public static void give(int userId, int credits, int duckets, int diamonds, String[] items, String[] badges) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("UPDATE `users` SET `credits` = `credits` + ? WHERE `id` = ?;")) {

            statement.setInt(1, credits);
            statement.setInt(2, userId);
            statement.execute();

            int currentDuckets = getAmount(userId, 0);
            // A missing row reads as 0, so the reward becomes the whole balance; for example, 40
            // held plus 10 gives 50, and none held gives 10.
            int totalDuckets = currentDuckets > 0 ? currentDuckets + duckets : duckets;
            update(userId, 0, totalDuckets);

            int currentDiamonds = getAmount(userId, 5);
            int totalDiamonds = currentDiamonds > 0 ? currentDiamonds + diamonds : diamonds;
            update(userId, 5, totalDiamonds);

            if (items.length > 0) {
                int itemId = 0;
                for (String id : items) {
                    try {
                        // Ids that fail to parse are logged and skipped, and zero or negative ids
                        // are skipped silently.
                        itemId = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        LOGGER.error("Number format exception in Give Away item id (rewards offline) {}", id);
                        continue;
                    }
                    if (itemId > 0) {
                        try (PreparedStatement itemStatement = connection.prepareStatement("INSERT INTO `items` (`user_id`, `item_id`) VALUES (?, ?);")) {
                            itemStatement.setInt(1, userId);
                            itemStatement.setInt(2, itemId);
                            itemStatement.execute();
                        }
                    }
                }
            }

            if (badges.length > 0) {
                for (String badge : badges) {
                    // Empty badge codes are skipped.
                    if (!badge.isEmpty()) {
                        try (PreparedStatement badgeStatement = connection.prepareStatement("INSERT INTO `users_badges` (`user_id`, `badge_code`) VALUES (?, ?);")) {
                            badgeStatement.setInt(1, userId);
                            badgeStatement.setString(2, badge);
                            badgeStatement.execute();
                        }
                    }
                }
            }

        } catch (SQLException e) {
            // Any SQL failure ends the grant here: rewards written before it stay, and later ones
            // are not given.
            LOGGER.error(e.toString());
        }
    }

    private static int getAmount(int userId, int type) {
        int amount = 0;

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT `amount` FROM `users_currency` WHERE `type` = ? AND `user_id` = ?;")) {
            statement.setInt(1, type);
            statement.setInt(2, userId);
            statement.execute();
            try (ResultSet set = statement.getResultSet()) {
                // Keeps the last row's amount if several rows match, and stays 0 when none do.
                while (set.next()) {
                    amount = set.getInt("amount");
                }
            }

            return amount;
        } catch (SQLException e) {
            LOGGER.error(e.toString());
            // Errors read as 0, which give then treats like an empty balance.
            return 0;
        }
    }

    private static void update(int userId, int type, int amount) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("REPLACE INTO `users_currency` (`user_id`, `type`, `amount`) VALUES (?, ?, ?);")) {
            statement.setInt(1, userId);
            statement.setInt(2, type);
            statement.setInt(3, amount);
            statement.execute();
        } catch (SQLException e) {
            LOGGER.error(e.toString());
        }
    }
}
