// Stand-in for the AddHabboItemComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class AddHabboItemComposer extends MessageComposer {
    private final HabboItem item;

    public AddHabboItemComposer(HabboItem item) {
        this.item = item;
    }

    @Override
    public ServerMessage compose() {
        return new ServerMessage("new item " + this.item.getId());
    }
}
