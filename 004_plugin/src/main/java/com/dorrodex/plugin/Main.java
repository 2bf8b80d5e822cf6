package com.dorrodex.plugin;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.HabboPlugin;
import com.dorrodex.plugin.events.EmulatorLoad;

public class Main extends HabboPlugin {

    public void onEnable() throws Exception {
        Emulator.getPluginManager().registerEvents(this, new EmulatorLoad());
    }


    public void onDisable() throws Exception {

    }

    public boolean hasPermission(Habbo habbo, String s) {
        return false;
    }
}
