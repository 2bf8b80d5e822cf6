// Stand-in for the event fired when a user talks in a room; a handler may empty the message so that it is not said.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class UserTalkEvent extends Event {
    public final Habbo habbo;
    public final RoomChatMessage chatMessage;

    public UserTalkEvent(Habbo habbo, RoomChatMessage chatMessage) {
        this.habbo = habbo;
        this.chatMessage = chatMessage;
    }
}
