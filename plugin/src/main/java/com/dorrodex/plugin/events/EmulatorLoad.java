/*
 * Runs the plugin's one-time startup work when the emulator signals that it has finished loading.
 * It loads Extras and the park configs, registers nine chat commands with the command handler,
 * starts a once-per-second status task and initializes the giveaway blocks manager.
 */
package com.dorrodex.plugin.events;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.dorrodex.plugin.commands.ClearBlockGiveAwayCommand;
import com.dorrodex.plugin.commands.CollectorCommand;
import com.dorrodex.plugin.commands.FacePalmCommand;
import com.dorrodex.plugin.commands.GiveAwayCommand;
import com.dorrodex.plugin.commands.PickupFurnisCommand;
import com.dorrodex.plugin.commands.RoomCooldownCommand;
import com.dorrodex.plugin.commands.SetCurrencyGiveAwayCommand;
import com.dorrodex.plugin.commands.SetGiveAwayFurnis;
import com.dorrodex.plugin.commands.UpdateConfigsCollectorCommand;
import com.dorrodex.plugin.extras.Extras;
import com.dorrodex.plugin.giveaway.manager.GiveAwayBlocksManager;
import com.dorrodex.plugin.park.CollectorParkConfigs;
import com.dorrodex.plugin.utils.CollectorParkStatus;

import java.util.Timer;

public class EmulatorLoad implements EventListener {

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) throws Exception {
        Extras.load();
        // check is called right after loadConfigs, and both finish before any park command or the
        // status task exists.
        CollectorParkConfigs.loadConfigs();
        CollectorParkConfigs.check();
        CommandHandler.addCommand(new CollectorCommand());
        CommandHandler.addCommand(new UpdateConfigsCollectorCommand());
        // The Timer is held only in this local variable, so nothing here can cancel it. Its thread
        // first runs the status task after 1000 ms and then every 1000 ms.
        Timer timer = new Timer();
        timer.schedule(new CollectorParkStatus(), 1000, 1000);

        CommandHandler.addCommand(new GiveAwayCommand());
        CommandHandler.addCommand(new ClearBlockGiveAwayCommand());
        CommandHandler.addCommand(new SetGiveAwayFurnis());
        CommandHandler.addCommand(new SetCurrencyGiveAwayCommand());

        GiveAwayBlocksManager.init();

        CommandHandler.addCommand(new RoomCooldownCommand());
        CommandHandler.addCommand(new FacePalmCommand());
        CommandHandler.addCommand(new PickupFurnisCommand());
    }
}
