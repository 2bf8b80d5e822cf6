// Stand-in for a chat message in a room.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.Habbo;

public class RoomChatMessage {
    private String message;
    private final Habbo habbo;

    /**
     * The target user and bubble are dropped here, unlike the real class, which keeps both.
     */
    public RoomChatMessage(String message, Habbo habbo, Habbo targetHabbo, RoomChatMessageBubbles bubble) {
        this.message = message;
        this.habbo = habbo;
    }

    public String getMessage() { return this.message; }
    public void setMessage(String message) { this.message = message; }
    public Habbo getHabbo() { return this.habbo; }
}
