// Stand-in for a user's furni inventory: the items rows of the user that stand in no room.
package com.eu.habbo.habbohotel.users.inventory;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ItemsComponent {
    private final Habbo habbo;
    private final List<HabboItem> items = new CopyOnWriteArrayList<>();

    public ItemsComponent(Habbo habbo) throws SQLException {
        this.habbo = habbo;
        this.items.addAll(Emulator.getGameEnvironment().getItemManager().loadItems("`user_id` = ? AND `room_id` = 0", habbo.getHabboInfo().getId()));
    }

    public void addItem(HabboItem item) {
        this.items.add(item);
        Emulator.print(this.habbo.getHabboInfo().getUsername() + " gets item " + item.getId() + " (" + item.getBaseItem().getFullName() + ") in the inventory");
    }
}
