// Stand-in for the emulator's permissions: the permissions table, a row per rank and a column per permission, '1' granted.
package com.eu.habbo.habbohotel.permissions;

import com.eu.habbo.Emulator;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionsManager {
    /**
     * This stays empty until reload() runs, while the emulator's manager loads its ranks when it
     * is constructed.
     */
    private final Map<Integer, Set<String>> granted = new ConcurrentHashMap<>();

    public void reload() {
        try {
            this.granted.clear();
            for (Map<String, Object> row : Emulator.getDatabase().query("SELECT * FROM `permissions`")) {
                Set<String> keys = new HashSet<>();
                for (Map.Entry<String, Object> column : row.entrySet())
                    if ("1".equals(String.valueOf(column.getValue()))) keys.add(column.getKey());
                this.granted.put(((Number) row.get("id")).intValue(), keys);
            }
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
    }

    public boolean hasPermission(Rank rank, String key) {
        return this.granted.getOrDefault(rank.getId(), Set.of()).contains(key.toLowerCase());
    }
}
