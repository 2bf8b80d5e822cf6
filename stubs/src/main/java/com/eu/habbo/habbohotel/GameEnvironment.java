// Stand-in for the emulator's game environment: the managers the plugin and the host reach through it.
package com.eu.habbo.habbohotel;

import com.eu.habbo.habbohotel.items.ItemManager;
import com.eu.habbo.habbohotel.permissions.PermissionsManager;
import com.eu.habbo.habbohotel.rooms.RoomManager;
import com.eu.habbo.habbohotel.users.HabboManager;

public class GameEnvironment {
    private final ItemManager itemManager = new ItemManager();
    private final HabboManager habboManager = new HabboManager();
    private final PermissionsManager permissionsManager = new PermissionsManager();
    private final RoomManager roomManager = new RoomManager();

    public ItemManager getItemManager() { return this.itemManager; }
    public HabboManager getHabboManager() { return this.habboManager; }
    public PermissionsManager getPermissionsManager() { return this.permissionsManager; }
    public RoomManager getRoomManager() { return this.roomManager; }
}
