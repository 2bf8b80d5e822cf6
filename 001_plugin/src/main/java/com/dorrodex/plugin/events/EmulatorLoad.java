package com.dorrodex.plugin.events;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.dorrodex.plugin.commands.ClearBlockGiveAwayCommand;
import com.dorrodex.plugin.commands.GiveAwayCommand;
import com.dorrodex.plugin.commands.SetCurrencyGiveAwayCommand;
import com.dorrodex.plugin.commands.SetGiveAwayFurnis;
import com.dorrodex.plugin.giveaway.manager.GiveAwayBlocksManager;

import java.io.IOException;

public class EmulatorLoad implements EventListener {
    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) throws IOException {

        CommandHandler.addCommand(new GiveAwayCommand());
        CommandHandler.addCommand(new ClearBlockGiveAwayCommand());
        CommandHandler.addCommand(new SetGiveAwayFurnis());
        CommandHandler.addCommand(new SetCurrencyGiveAwayCommand());

        GiveAwayBlocksManager.init();

    }
}
