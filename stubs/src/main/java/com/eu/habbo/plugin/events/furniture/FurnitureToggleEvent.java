// Stand-in for the event fired when a user uses a furni.
package com.eu.habbo.plugin.events.furniture;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.plugin.Event;

public class FurnitureToggleEvent extends Event {
    public final HabboItem furniture;
    public final Habbo habbo;

    public FurnitureToggleEvent(HabboItem furniture, Habbo habbo) {
        this.furniture = furniture;
        this.habbo = habbo;
    }
}
