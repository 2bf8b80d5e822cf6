/*
 * Registers a chat command that flips a per-user pickupFurnisStatus flag in the Habbo stats cache
 * and whispers an enabled or disabled message from the texts table as an alert bubble.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

public class PickupFurnisCommand extends Command {

    public PickupFurnisCommand() {
        // The command keys come from one texts value split on semicolons, so "a;b" gives two keys.
        super("cmd_pickup_own_furnis", Emulator.getTexts().getValue("commands.keys.cmd_pickup_own_furnis").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        // Seeding false first makes the equals(false) check below return true on a first use.
        if(!gameClient.getHabbo().getHabboStats().cache.containsKey("pickupFurnisStatus"))
            gameClient.getHabbo().getHabboStats().cache.put("pickupFurnisStatus", false);

        // Toggle the stored status
        boolean status = gameClient.getHabbo().getHabboStats().cache.get("pickupFurnisStatus").equals(false);

        gameClient.getHabbo().getHabboStats().cache.put("pickupFurnisStatus", status);
        gameClient.getHabbo().whisper(status ? Emulator.getTexts().getValue("commands.success.cmd_pickup_own_furnis.enabled") : Emulator.getTexts().getValue("commands.success.cmd_pickup_own_furnis.disabled"), RoomChatMessageBubbles.ALERT);
        // Removing the key when it turns off means a missing key stands for off, and the next call
        // seeds it again.
        if(!status)
            gameClient.getHabbo().getHabboStats().cache.remove("pickupFurnisStatus");
        return true;
    }
}
