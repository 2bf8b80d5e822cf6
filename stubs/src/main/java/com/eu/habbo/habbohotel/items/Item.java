// Stand-in for a base item: a row of items_base, a floor ('s') or wall ('i') furni.
package com.eu.habbo.habbohotel.items;

public class Item {
    private final int id;
    private final int spriteId;
    private final String name;
    private final String fullName;
    private final String type;

    public Item(int id, int spriteId, String name, String fullName, String type) {
        this.id = id;
        this.spriteId = spriteId;
        this.name = name;
        this.fullName = fullName;
        this.type = type;
    }

    public int getId() { return this.id; }
    public int getSpriteId() { return this.spriteId; }
    public String getName() { return this.name; }
    public String getFullName() { return this.fullName; }
    public boolean isWallItem() { return this.type.equals("i"); }
}
