// Stand-in for a room: its owner, its floor plan, the furni in it and the users in it. What is sent to the room is printed.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import gnu.trove.set.hash.THashSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class Room {
    private final int id;
    private final int ownerId;
    private final RoomLayout layout;
    private final List<HabboItem> items;
    private final Set<Habbo> habbos = new CopyOnWriteArraySet<>();

    public Room(int id, int ownerId, RoomLayout layout, List<HabboItem> items) {
        this.id = id;
        this.ownerId = ownerId;
        this.layout = layout;
        this.items = new CopyOnWriteArrayList<>(items);
    }

    public int getId() { return this.id; }
    public RoomLayout getLayout() { return this.layout; }

    public void alert(String message) {
        for (Habbo habbo : this.habbos) habbo.alert(message);
    }

    /**
     * This stub only prints the message, whereas the emulator's Room sends it to every user in the
     * room.
     */
    public void sendComposer(ServerMessage message) {
        Emulator.print("room " + this.id + " <- " + message);
    }

    /**
     * Only the owner has rights in this stub, whereas the emulator's Room also counts users who
     * were given rights in the room.
     */
    public boolean hasRights(Habbo habbo) {
        return habbo.getHabboInfo().getId() == this.ownerId;
    }

    /**
     * This stub only prints, ignoring the duration, whereas the emulator's Room sends the effect
     * to the users in the room.
     */
    public void giveEffect(RoomUnit roomUnit, int effectId, int duration) {
        Emulator.print(roomUnit.habbo.getHabboInfo().getUsername() + (effectId == 0 ? " loses the effect" : " gets effect " + effectId) + " in room " + this.id);
    }

    public THashSet<HabboItem> getFloorItems() {
        return this.itemsOf(false);
    }

    public THashSet<HabboItem> getWallItems() {
        return this.itemsOf(true);
    }

    private THashSet<HabboItem> itemsOf(boolean wall) {
        THashSet<HabboItem> found = new THashSet<>();
        for (HabboItem item : this.items) if (item.getBaseItem().isWallItem() == wall) found.add(item);
        return found;
    }

    public HabboItem getItem(int id) {
        for (HabboItem item : this.items) if (item.getId() == id) return item;
        return null;
    }

    /** Takes the furni out of the room, back to its owner's inventory. */
    public void pickUpItem(HabboItem item, Habbo picker) {
        if (!this.items.remove(item)) return;
        try {
            Emulator.getDatabase().execute("UPDATE `items` SET `room_id` = 0 WHERE `id` = ?", item.getId());
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
        Emulator.print("room " + this.id + ": item " + item.getId() + " is picked up");
        Habbo owner = Emulator.getGameServer().getGameClientManager().getHabbo(item.getUserId());
        if (owner != null) owner.getInventory().getItemsComponent().addItem(item);
    }

    public Habbo getHabbo(String username) {
        for (Habbo habbo : this.habbos) if (habbo.getHabboInfo().getUsername().equalsIgnoreCase(username)) return habbo;
        return null;
    }

    /**
     * The alert flag is ignored in this stub; in the emulator it decides whether the kicked user
     * gets a notice.
     */
    public void kickHabbo(Habbo habbo, boolean alert) {
        Emulator.print(habbo.getHabboInfo().getUsername() + " is kicked out of room " + this.id);
        this.leave(habbo);
    }

    public void enter(Habbo habbo) {
        this.habbos.add(habbo);
        habbo.getHabboInfo().setCurrentRoom(this);
        habbo.setRoomUnit(new RoomUnit(this, habbo));
        Emulator.print(habbo.getHabboInfo().getUsername() + " enters room " + this.id);
    }

    public void leave(Habbo habbo) {
        if (!this.habbos.remove(habbo)) return;
        Emulator.getPluginManager().fireEvent(new UserExitRoomEvent(habbo));
        habbo.getHabboInfo().setCurrentRoom(null);
        habbo.setRoomUnit(null);
        Emulator.print(habbo.getHabboInfo().getUsername() + " leaves room " + this.id);
    }
}
