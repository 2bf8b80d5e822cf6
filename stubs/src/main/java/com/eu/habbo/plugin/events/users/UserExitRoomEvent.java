// Stand-in for the event fired when a user leaves a room, by walking out, going elsewhere or a kick.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

public class UserExitRoomEvent extends Event {
    public final Habbo habbo;

    public UserExitRoomEvent(Habbo habbo) {
        this.habbo = habbo;
    }
}
