/*
 * Plugin entry point that, on enable, registers four listener objects with the emulator's plugin
 * manager so their handlers receive events. Disabling does nothing.
 */
package com.dorrodex.plugin;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.HabboPlugin;
import com.dorrodex.plugin.events.EmulatorLoad;
import com.dorrodex.plugin.events.FurniToggle;
import com.dorrodex.plugin.events.UserLeftRoom;
import com.dorrodex.plugin.events.UserTalks;

public class Main extends HabboPlugin {

    public void onEnable() throws Exception {
        Emulator.getPluginManager().registerEvents(this, new EmulatorLoad());
        Emulator.getPluginManager().registerEvents(this, new FurniToggle());
        Emulator.getPluginManager().registerEvents(this, new UserLeftRoom());
        Emulator.getPluginManager().registerEvents(this, new UserTalks());
    }


    public void onDisable() throws Exception {

    }

    /**
     * Grants nothing: it returns false for every user and permission string.
     */
    public boolean hasPermission(Habbo habbo, String permission) {
        return false;
    }
}
