/*
 * Enforces slowmode on chat messages in any room that has a RoomCooldown. Users with room rights
 * are never limited or recorded. Other users who spoke within the window get a whisper with the
 * seconds left, and their message text is emptied. Otherwise their send time is recorded, and
 * their next message is checked against it.
 */
package com.dorrodex.plugin.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import com.dorrodex.plugin.cooldown.RoomCooldown;
import com.dorrodex.plugin.cooldown.RoomCooldownManager;

import java.io.IOException;

public class UserTalks implements EventListener {

    @EventHandler
    public static void onUserTalks(UserTalkEvent event) throws IOException {

        if(event.chatMessage == null) return;
        if(event.habbo == null) return;

        Habbo habbo = event.habbo;
        Room room = habbo.getHabboInfo().getCurrentRoom();

        if(room == null) return;

        if(RoomCooldownManager.exists(room.getId())) {

            RoomCooldown roomCooldown = RoomCooldownManager.getRoomCooldown(room.getId());

            if(roomCooldown == null) return;

            int habboId = habbo.getHabboInfo().getId();

            // A user with no recorded time falls through and is recorded below, so their first
            // message after slowmode starts always goes through.
            if(roomCooldown.enabled() && roomCooldown.existsUser(habboId) && !room.hasRights(habbo)) {

                // IF USER IN COOLDOWN = TRUE
                if(roomCooldown.isValidTimeUser(habboId)) {

                    // Remaining seconds are last time plus length minus now, so 100 + 10 − 104
                    // gives 6.
                    long finalTime = (long)(roomCooldown.getTimeUser(habboId) + roomCooldown.getTime() -
                                    Long.parseLong(Emulator.getUnixTimestamp()));

                    habbo.whisper("Du bist im Cooldown! Warte " + finalTime + " Sekunden.", RoomChatMessageBubbles.ALERT);
                    // The message text is emptied, and the event itself is not cancelled.
                    event.chatMessage.setMessage("");
                    return;

                } else {
                    // An expired entry is removed and then recorded again below with the current
                    // time.
                    roomCooldown.removeUser(habboId);
                }

            }

            if(room.hasRights(habbo)) return;

            roomCooldown.addUser(habboId);
        }

    }

}
