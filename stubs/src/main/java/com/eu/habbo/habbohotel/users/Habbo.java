// Stand-in for a user online: what the plugin makes the hotel do to them is printed as one line naming them.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.inventory.HabboInventory;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;
import com.eu.habbo.plugin.events.furniture.FurnitureToggleEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;

import java.sql.SQLException;

public class Habbo {
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();
    private final GameClient client = new GameClient(this);
    private final HabboInventory inventory;
    private RoomUnit roomUnit;

    public Habbo(HabboInfo habboInfo) throws SQLException {
        this.habboInfo = habboInfo;
        this.habboStats.achievementScore = habboInfo.achievementScore;
        this.inventory = new HabboInventory(this);
    }

    public HabboInfo getHabboInfo() { return this.habboInfo; }
    public HabboStats getHabboStats() { return this.habboStats; }
    public GameClient getClient() { return this.client; }
    public HabboInventory getInventory() { return this.inventory; }
    public RoomUnit getRoomUnit() { return this.roomUnit; }
    public void setRoomUnit(RoomUnit roomUnit) { this.roomUnit = roomUnit; }

    public void whisper(String message) {
        this.whisper(message, RoomChatMessageBubbles.NORMAL);
    }

    /**
     * This stub prints instead of sending the whisper to the user's client, and it ignores the
     * bubble.
     */
    public void whisper(String message, RoomChatMessageBubbles bubble) {
        Emulator.print(this.habboInfo.getUsername() + " hears a whisper: " + message);
    }

    /**
     * This stub prints instead of sending an alert window to the client.
     */
    public void alert(String message) {
        Emulator.print(this.habboInfo.getUsername() + " gets an alert: " + message);
    }

    public boolean hasPermission(String key) {
        return Emulator.getGameEnvironment().getPermissionsManager().hasPermission(this.habboInfo.getRank(), key);
    }

    /**
     * This stub writes the database directly and leaves HabboInfo unchanged, whereas the
     * emulator's Habbo adds to the in-memory balance and updates the client.
     */
    public void giveCredits(int amount) {
        try {
            Emulator.getDatabase().execute("UPDATE `users` SET `credits` = `credits` + ? WHERE `id` = ?", amount, this.habboInfo.getId());
            Emulator.print(this.habboInfo.getUsername() + " gets " + amount + " credits");
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
    }

    public void givePixels(int amount) {
        this.givePoints(0, amount);
    }

    /** Currency of a type (0 duckets, 5 diamonds) in users_currency. */
    public void givePoints(int type, int amount) {
        // As with credits, no in-memory balance changes and no client update is sent.
        try {
            Emulator.getDatabase().execute("INSERT INTO `users_currency` (`user_id`, `type`, `amount`) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE `amount` = `amount` + VALUES(`amount`)", this.habboInfo.getId(), type, amount);
            Emulator.print(this.habboInfo.getUsername() + " gets " + amount + (type == 0 ? " duckets" : type == 5 ? " diamonds" : " points of type " + type));
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
    }

    /** Leaves the room the user is in, if any, and enters that one. */
    public void goToRoom(int roomId) throws SQLException {
        Room room = Emulator.getGameEnvironment().getRoomManager().loadRoom(roomId);
        if (room == null) {
            Emulator.print("No room " + roomId);
            return;
        }
        this.leaveRoom();
        room.enter(this);
    }

    public void leaveRoom() {
        if (this.habboInfo.getCurrentRoom() != null) this.habboInfo.getCurrentRoom().leave(this);
    }

    /** A chat line: a ':' command that a command takes, else room chat that the plugins may empty. */
    public void talk(String text) throws Exception {
        Room room = this.habboInfo.getCurrentRoom();
        if (room == null) {
            Emulator.print(this.habboInfo.getUsername() + " is not in a room");
            return;
        }
        if (text.startsWith(":") && CommandHandler.handleCommand(this.client, text)) return;
        RoomChatMessage message = new RoomChatMessage(text, this, this, RoomChatMessageBubbles.NORMAL);
        Emulator.getPluginManager().fireEvent(new UserTalkEvent(this, message));
        if (!message.getMessage().isEmpty()) room.sendComposer(new RoomUserTalkComposer(message).compose());
    }

    public void use(int itemId) {
        Room room = this.habboInfo.getCurrentRoom();
        HabboItem item = room == null ? null : room.getItem(itemId);
        if (item == null) {
            Emulator.print("No item " + itemId + " in " + this.habboInfo.getUsername() + "'s room");
            return;
        }
        Emulator.print(this.habboInfo.getUsername() + " uses item " + itemId + " (" + item.getBaseItem().getFullName() + ")");
        Emulator.getPluginManager().fireEvent(new FurnitureToggleEvent(item, this));
    }
}
