// Stand-in for the chat bubble styles the plugin names.
package com.eu.habbo.habbohotel.rooms;

public enum RoomChatMessageBubbles {
    NORMAL, ALERT, RED, WIRED
}
