// Stand-in for a user's badges: the users_badges table.
package com.eu.habbo.habbohotel.users.inventory;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboBadge;

import java.sql.SQLException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BadgesComponent {
    private final Set<String> badges = ConcurrentHashMap.newKeySet();

    public BadgesComponent(Habbo habbo) throws SQLException {
        for (Map<String, Object> row : Emulator.getDatabase().query("SELECT `badge_code` FROM `users_badges` WHERE `user_id` = ?", habbo.getHabboInfo().getId()))
            this.badges.add((String) row.get("badge_code"));
    }

    /**
     * This is an exact match, while the emulator's component compares badge codes ignoring case.
     */
    public boolean hasBadge(String code) {
        return this.badges.contains(code);
    }

    public static HabboBadge createBadge(String code, Habbo habbo) {
        try {
            Emulator.getDatabase().execute("INSERT INTO `users_badges` (`user_id`, `badge_code`) VALUES (?, ?)", habbo.getHabboInfo().getId(), code);
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
            return null;
        }
        habbo.getInventory().getBadgesComponent().badges.add(code);
        Emulator.print(habbo.getHabboInfo().getUsername() + " gets badge " + code);
        return new HabboBadge(code);
    }
}
