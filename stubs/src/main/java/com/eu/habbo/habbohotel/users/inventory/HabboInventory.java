// Stand-in for a user's inventory: their furni not in a room, and their badges.
package com.eu.habbo.habbohotel.users.inventory;

import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.SQLException;

public class HabboInventory {
    private final ItemsComponent itemsComponent;
    private final BadgesComponent badgesComponent;

    public HabboInventory(Habbo habbo) throws SQLException {
        this.itemsComponent = new ItemsComponent(habbo);
        this.badgesComponent = new BadgesComponent(habbo);
    }

    public ItemsComponent getItemsComponent() { return this.itemsComponent; }
    public BadgesComponent getBadgesComponent() { return this.badgesComponent; }
}
