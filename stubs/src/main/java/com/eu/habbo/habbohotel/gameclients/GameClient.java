// Stand-in for a user's connection: no client is there, so what would be sent is printed as a line naming the user.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class GameClient {
    private final Habbo habbo;

    public GameClient(Habbo habbo) {
        this.habbo = habbo;
    }

    public Habbo getHabbo() {
        return this.habbo;
    }

    public void sendResponse(MessageComposer composer) {
        Emulator.print(this.habbo.getHabboInfo().getUsername() + " <- " + composer.compose());
    }
}
