// Stand-in for the InventoryRefreshComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class InventoryRefreshComposer extends MessageComposer {
    @Override
    public ServerMessage compose() {
        return new ServerMessage("inventory refreshed");
    }
}
