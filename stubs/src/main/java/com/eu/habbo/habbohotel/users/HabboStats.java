// Stand-in for a user's stats: the plugins' cache and the achievement score.
package com.eu.habbo.habbohotel.users;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HabboStats {
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
    public int achievementScore;
}
