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

public class FurniToggle implements EventListener {

    @EventHandler
    public static void onFurnitureToggle(FurnitureToggleEvent event) throws IOException {
        Habbo habbo = event.habbo;
        if(habbo == null) return;

        Room room = habbo.getHabboInfo().getCurrentRoom();
        if(room == null) return;

        HabboItem habboItem = event.furniture;
        if(habboItem == null) return;

        if(habbo.getHabboStats().cache.containsKey("pickupFurnisStatus") && habbo.getHabboStats().cache.get("pickupFurnisStatus").equals(true)){
            int pickFurnisCount = 0;
            for(HabboItem habboItemFromRoom : room.getFloorItems()){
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
            habbo.getHabboStats().cache.remove("pickupFurnisStatus");
            if(pickFurnisCount > 0)
                habbo.whisper(Emulator.getTexts().getValue("commands.success.cmd_pickup_own_furnis.message").replace("%count%", String.valueOf(pickFurnisCount)), RoomChatMessageBubbles.ALERT);
        }

    }
}
