package com.dorrodex.plugin.events;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.dorrodex.plugin.commands.PickupFurnisCommand;

import java.io.IOException;

public class EmulatorLoad implements EventListener{

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) throws IOException {
        CommandHandler.addCommand(new PickupFurnisCommand());
    }
}
