/*
 * Lets a user with rights in their current room remove a lower-ranked user from it, after a line
 * to the room in the caller's voice. handle checks, in order, for a username, a room where the
 * caller has rights, a name other than the caller's, the target in that room and a target rank id
 * below the caller's. The first check that fails whispers its text as an alert and stops, and
 * every path returns true.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;

public class FacePalmCommand extends Command {

    public FacePalmCommand() {
        // The trigger words come from one text, split on semicolons.
        super("cmd_facepalm", Emulator.getTexts().getValue("commands.keys.cmd_facepalm").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        Room room = habbo.getHabboInfo().getCurrentRoom();

        // params[0] is the command word, so a length of 1 means no username was typed.
        if(params.length == 1) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_facepalm.forgot_user"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        if(room == null || !room.hasRights(habbo)) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_facepalm.rights"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        if(params[1].equalsIgnoreCase(habbo.getHabboInfo().getUsername())) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_facepalm.same_user"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        Habbo target = room.getHabbo(params[1]);

        if(target == null) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_facepalm.other_room"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // Equal ranks are refused too: a caller and a target both of rank id 5 get the rank error.
        if(target.getHabboInfo().getRank().getId() >= habbo.getHabboInfo().getRank().getId()) {
            habbo.whisper(Emulator.getTexts().getValue("commands.error.cmd_facepalm.rank"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // The text has %username% replaced by the target's name, and it is sent before the kick so
        // the target is still in the room for it.
        room.sendComposer(new RoomUserTalkComposer(new RoomChatMessage(Emulator.getTexts().getValue("commands.success.cmd_facepalm.message").replace("%username%", target.getHabboInfo().getUsername()), habbo, habbo, RoomChatMessageBubbles.NORMAL)).compose());
        room.kickHabbo(target, false);
        return true;
    }
}
