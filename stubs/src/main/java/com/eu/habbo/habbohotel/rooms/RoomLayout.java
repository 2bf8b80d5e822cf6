// Stand-in for a room's floor plan: the room's model, rows split by '/', a digit a walkable tile and 'x' none.
package com.eu.habbo.habbohotel.rooms;

public class RoomLayout {
    private final String[] rows;

    public RoomLayout(String model) {
        this.rows = model.split("/");
    }

    public RoomTile getTile(short x, short y) {
        if (y < 0 || y >= this.rows.length || x < 0 || x >= this.rows[y].length()) return null;
        return new RoomTile(x, y, this.rows[y].charAt(x) != 'x');
    }
}
