// Stand-in for a user's figure in a room: where it stands and where it walks.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;

public class RoomUnit {
    private final Room room;
    final Habbo habbo;

    public RoomUnit(Room room, Habbo habbo) {
        this.room = room;
        this.habbo = habbo;
    }

    public Room getRoom() { return this.room; }

    public void setGoalLocation(RoomTile tile) {
        Emulator.print(this.habbo.getHabboInfo().getUsername() + " walks to " + tile.x + "," + tile.y + " in room " + this.room.getId());
    }
}
