// Stand-in for a furni someone owns: a row of items, in a room at x, y or (room 0) in its owner's inventory.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.items.Item;

public class HabboItem {
    private final int id;
    private final int userId;
    private final Item baseItem;
    private final short x;
    private final short y;

    public HabboItem(int id, int userId, Item baseItem, int x, int y) {
        this.id = id;
        this.userId = userId;
        this.baseItem = baseItem;
        this.x = (short) x;
        this.y = (short) y;
    }

    public int getId() { return this.id; }
    public int getUserId() { return this.userId; }
    public Item getBaseItem() { return this.baseItem; }
    public short getX() { return this.x; }
    public short getY() { return this.y; }
}
