// Stand-in for the emulator's item manager: base items from items_base, furni stored in items.
package com.eu.habbo.habbohotel.items;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.HabboItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemManager {
    public Item getItem(int id) {
        try {
            // This queries items_base on every call, while the emulator's getItem reads a map
            // loaded at startup.
            for (Map<String, Object> row : Emulator.getDatabase().query("SELECT * FROM `items_base` WHERE `id` = ?", id))
                return new Item(id, (Integer) row.get("sprite_id"), (String) row.get("item_name"), (String) row.get("public_name"), (String) row.get("type"));
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
        }
        return null;
    }

    /** A new furni of that base item, stored in its owner's inventory. */
    public HabboItem createItem(int userId, Item item, int limitedStack, int limitedSells, String extraData) {
        try {
            // limitedStack and limitedSells are ignored here; the emulator stores them as the
            // furni's limited-edition data.
            int id = Emulator.getDatabase().execute("INSERT INTO `items` (`user_id`, `room_id`, `item_id`, `extra_data`) VALUES (?, 0, ?, ?)", userId, item.getId(), extraData);
            return new HabboItem(id, userId, item, 0, 0);
        } catch (SQLException e) {
            Emulator.getLogging().handleException(e);
            return null;
        }
    }

    public List<HabboItem> loadItems(String where, Object value) throws SQLException {
        List<HabboItem> items = new ArrayList<>();
        for (Map<String, Object> row : Emulator.getDatabase().query("SELECT * FROM `items` WHERE " + where, value))
            items.add(new HabboItem((Integer) row.get("id"), (Integer) row.get("user_id"), this.getItem((Integer) row.get("item_id")), (Integer) row.get("x"), (Integer) row.get("y")));
        return items;
    }
}
