// Stand-in for the base class of a plugin, named by the "main" of its plugin.json.
package com.eu.habbo.plugin;

import com.eu.habbo.habbohotel.users.Habbo;

public abstract class HabboPlugin {
    public abstract void onEnable() throws Exception;

    public abstract void onDisable() throws Exception;

    public abstract boolean hasPermission(Habbo habbo, String key);
}
