// Stand-in for one tile of a room's floor plan.
package com.eu.habbo.habbohotel.rooms;

public class RoomTile {
    public final short x;
    public final short y;
    private final boolean walkable;

    public RoomTile(short x, short y, boolean walkable) {
        this.x = x;
        this.y = y;
        this.walkable = walkable;
    }

    public boolean isWalkable() { return this.walkable; }
}
