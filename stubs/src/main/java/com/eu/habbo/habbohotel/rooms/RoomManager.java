// Stand-in for the emulator's room manager: rooms read from the rooms table when first entered.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.Emulator;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomManager {
    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();

    public Room loadRoom(int id) throws SQLException {
        Room room = this.rooms.get(id);
        if (room != null) return room;
        List<Map<String, Object>> rows = Emulator.getDatabase().query("SELECT `owner_id`, `model` FROM `rooms` WHERE `id` = ?", id);
        if (rows.isEmpty()) return null;
        room = new Room(id, (Integer) rows.get(0).get("owner_id"), new RoomLayout((String) rows.get(0).get("model")),
                Emulator.getGameEnvironment().getItemManager().loadItems("`room_id` = ?", id));
        this.rooms.put(id, room);
        return room;
    }
}
