// Stand-in for the emulator's user manager: users online, and users read from the users table.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class HabboManager {
    public Habbo getHabbo(String username) {
        return Emulator.getGameServer().getGameClientManager().getHabbo(username);
    }

    public static HabboInfo getOfflineHabboInfo(int id) {
        try {
            return loadHabboInfo("`id` = ?", id);
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
            return null;
        }
    }

    public static HabboInfo loadHabboInfo(String where, Object value) throws SQLException {
        List<Map<String, Object>> rows = Emulator.getDatabase().query("SELECT `id`, `username`, `rank`, `achievement_score` FROM `users` WHERE " + where, value);
        if (rows.isEmpty()) return null;
        Map<String, Object> row = rows.get(0);
        return new HabboInfo((Integer) row.get("id"), (String) row.get("username"), (Integer) row.get("rank"), (Integer) row.get("achievement_score"));
    }
}
