/*
 * Listens for users leaving a room. For anyone listed as collecting in CollectorParkConfigs.users,
 * it removes the four collector keys from their stats cache and queues their id in usersToRemove.
 * This is the same cleanup the command does when switched off, but here the effect is not reset
 * and no message is sent.
 */
package com.dorrodex.plugin.events;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import com.dorrodex.plugin.park.CollectorParkConfigs;

public class UserLeftRoom implements EventListener {
    @EventHandler
    public static void onUserLeftRoom(UserExitRoomEvent event) {
        if (event == null) return;
        Habbo habbo = event.habbo;
        if (habbo == null) return;
        int id = habbo.getHabboInfo().getId();
        if (CollectorParkConfigs.users.contains(id)) {
            habbo.getHabboStats().cache.remove("collecting");
            habbo.getHabboStats().cache.remove("nextReward");
            habbo.getHabboStats().cache.remove("timeWaitReward");
            habbo.getHabboStats().cache.remove("nextMovementCollector");
            CollectorParkConfigs.usersToRemove.add(id);
        }
    }
}
