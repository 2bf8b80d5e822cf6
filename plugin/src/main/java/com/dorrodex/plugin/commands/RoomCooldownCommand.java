/*
 * Lets a user with rights in their current room turn a per-room chat slowmode on or off with a
 * chat command. The argument is either "stop", which drops the room's entry from
 * RoomCooldownManager, or a whole number of seconds from 1 to 60, which replaces the room's
 * RoomCooldown with a new one. UserTalks then enforces that setting on each chat message.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.dorrodex.plugin.cooldown.RoomCooldownManager;

public class RoomCooldownCommand extends Command {

    public RoomCooldownCommand() {
        // The alias list is read from a text key and split on semicolons, so one key can hold
        // several command words.
        super("cmd_room_cooldown", Emulator.getTexts().getValue("commands.keys.cmd_room_cooldown").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {

        Room room = gameClient.getHabbo().getHabboInfo().getCurrentRoom();

        if(room != null) {
            if(!room.hasRights(gameClient.getHabbo())) {
                gameClient.getHabbo().whisper("Das funktioniert nur in deinem Raum!", RoomChatMessageBubbles.ALERT);
                return true;
            }

            // params[0] is the command word itself, so a length of 1 means no argument was given.
            if(params.length == 1) {
                gameClient.getHabbo().whisper("Gebe die Zeit in Sekunden an. Mit :cooldown stop deaktivierst du den Slowmode wieder.", RoomChatMessageBubbles.ALERT);
                return true;
            }

            if(params[1].equals("stop")) {
                RoomCooldownManager.remove(room.getId());
                gameClient.getHabbo().whisper("Cooldown beendet!", RoomChatMessageBubbles.ALERT);
                return true;
            }

            short time = 0;

            try {
                // Non-numbers and values outside the short range, such as "99999", fail here, and
                // the check below then narrows the accepted range to 1–60.
                time = Short.parseShort(params[1]);
            } catch (NumberFormatException e) {
                gameClient.getHabbo().whisper("Number format exception (time)!", RoomChatMessageBubbles.ALERT);
                return true;
            }

            if(time >= 1 && time <= 60) {
                // Putting a new RoomCooldown also discards every user's recorded last-message
                // time, so all users start fresh.
                RoomCooldownManager.addAndUpdate(room.getId(), time);
                gameClient.getHabbo().whisper("Slowmode aktiviert! Nachrichten können ab jetzt " +
                        "nur noch alle " + time + " Sekunden verschickt werden.", RoomChatMessageBubbles.ALERT);
                return true;
            } else {
                gameClient.getHabbo().whisper("Wähle eine gültige Zahl zwischen 1-60 aus!", RoomChatMessageBubbles.ALERT);
                return true;
            }
        }

        return false;
    }


}
