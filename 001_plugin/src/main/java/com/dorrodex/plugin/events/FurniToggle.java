package com.dorrodex.plugin.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.furniture.FurnitureToggleEvent;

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

        if(!habbo.getHabboStats().cache.containsKey("setGiveAwayFurnisStatus") || !habbo.getHabboStats().cache.get("setGiveAwayFurnisStatus").equals(true) || !habbo.getHabboStats().cache.containsKey("setGiveAwayFurnisSelected"))
            return;

        List<Integer> itemsSelected = (List<Integer>) habbo.getHabboStats().cache.get("setGiveAwayFurnisSelected");
        int itemId = item.getBaseItem().getId();

        if(!itemsSelected.contains(itemId)){
            itemsSelected.add(itemId);
            habbo.whisper(Emulator.getTexts().getValue("giveaway.configure_items.added").replace("%name%", item.getBaseItem().getFullName()), RoomChatMessageBubbles.NORMAL);
        } else {
            itemsSelected.remove((Integer) itemId);
            habbo.whisper(Emulator.getTexts().getValue("giveaway.configure_items.removed").replace("%name%", item.getBaseItem().getFullName()), RoomChatMessageBubbles.NORMAL);
        }

        habbo.getHabboStats().cache.put("setGiveAwayFurnisSelected", itemsSelected);

    }
}
