/*
 * Two static handlers react to every furniture toggle event, and each acts only when the toggling
 * user has the matching flag in the HabboStats cache. In giveaway-configuration mode, the first
 * handler adds or removes the toggled furniture's base item id from the cached selection list and
 * whispers the result. In pickup mode, the second handler picks up all of the user's own items of
 * that base type in the current room, then removes the flag. Neither handler sets these cache
 * entries, so they must already exist before a toggle has any effect.
 */
package com.dorrodex.plugin.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.furniture.FurnitureToggleEvent;

import java.io.IOException;
import java.util.List;

public class FurniToggle implements EventListener{
    @EventHandler
    public static void onFurnitureToggle(FurnitureToggleEvent event){
        Habbo habbo = event.habbo;
        if(habbo == null)
            return;

        Room room = habbo.getHabboInfo().getCurrentRoom();
        if(room == null)
            return;

        HabboItem item = event.furniture;
        if(item == null)
            return;

        // Continues only when the status entry is Boolean true and a selection list is cached;
        // otherwise the toggle is an ordinary one and nothing happens.
        if(!habbo.getHabboStats().cache.containsKey("setGiveAwayFurnisStatus") || !habbo.getHabboStats().cache.get("setGiveAwayFurnisStatus").equals(true) || !habbo.getHabboStats().cache.containsKey("setGiveAwayFurnisSelected"))
            return;

        List<Integer> itemsSelected = (List<Integer>) habbo.getHabboStats().cache.get("setGiveAwayFurnisSelected");
        // Selection is keyed by base item id, so toggling any copy of a furniture type selects or
        // deselects the whole type.
        int itemId = item.getBaseItem().getId();

        if(!itemsSelected.contains(itemId)){
            itemsSelected.add(itemId);
            habbo.whisper(Emulator.getTexts().getValue("giveaway.configure_items.added").replace("%name%", item.getBaseItem().getFullName()), RoomChatMessageBubbles.NORMAL);
        } else {
            // The cast to Integer makes List.remove remove by value; with a plain int it would
            // remove by index.
            itemsSelected.remove((Integer) itemId);
            habbo.whisper(Emulator.getTexts().getValue("giveaway.configure_items.removed").replace("%name%", item.getBaseItem().getFullName()), RoomChatMessageBubbles.NORMAL);
        }

        // The list was changed in place, so this stores the same reference back under its key.
        habbo.getHabboStats().cache.put("setGiveAwayFurnisSelected", itemsSelected);

    }

    @EventHandler
    public static void onFurnitureTogglePickup(FurnitureToggleEvent event) throws IOException {
        Habbo habbo = event.habbo;
        if(habbo == null) return;

        Room room = habbo.getHabboInfo().getCurrentRoom();
        if(room == null) return;

        HabboItem habboItem = event.furniture;
        if(habboItem == null) return;

        if(habbo.getHabboStats().cache.containsKey("pickupFurnisStatus") && habbo.getHabboStats().cache.get("pickupFurnisStatus").equals(true)){
            int pickFurnisCount = 0;
            for(HabboItem habboItemFromRoom : room.getFloorItems()){
                // Keeps only items owned by this user with the toggled item's base id; the toggled
                // item itself matches too.
                if(habboItemFromRoom == null || habboItemFromRoom.getUserId() != habbo.getHabboInfo().getId() || habboItem.getBaseItem().getId() != habboItemFromRoom.getBaseItem().getId()) continue;

                room.pickUpItem(habboItemFromRoom, habbo);
                pickFurnisCount++;
            }
            // Only look at wall items when no floor item matched
            if(pickFurnisCount == 0) {
                for (HabboItem habboItemFromRoom : room.getWallItems()) {
                    if (habboItemFromRoom == null || habboItemFromRoom.getUserId() != habbo.getHabboInfo().getId() || habboItem.getBaseItem().getId() != habboItemFromRoom.getBaseItem().getId()) continue;

                    room.pickUpItem(habboItemFromRoom, habbo);
                    pickFurnisCount++;
                }
            }
            // The flag is removed whether or not anything was picked up, so each activation
            // handles exactly one toggle.
            habbo.getHabboStats().cache.remove("pickupFurnisStatus");
            if(pickFurnisCount > 0)
                habbo.whisper(Emulator.getTexts().getValue("commands.success.cmd_pickup_own_furnis.message").replace("%count%", String.valueOf(pickFurnisCount)), RoomChatMessageBubbles.ALERT);
        }

    }
}
