// Stand-in for the RoomUserTalkComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.rooms.users;

import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class RoomUserTalkComposer extends MessageComposer {
    private final RoomChatMessage chatMessage;

    public RoomUserTalkComposer(RoomChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    @Override
    public ServerMessage compose() {
        return new ServerMessage(this.chatMessage.getHabbo().getHabboInfo().getUsername() + " says: " + this.chatMessage.getMessage());
    }
}
