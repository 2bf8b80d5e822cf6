// Stand-in for the AddUserBadgeComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.users;

import com.eu.habbo.habbohotel.users.HabboBadge;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class AddUserBadgeComposer extends MessageComposer {
    private final HabboBadge badge;

    public AddUserBadgeComposer(HabboBadge badge) {
        this.badge = badge;
    }

    @Override
    public ServerMessage compose() {
        return new ServerMessage("new badge " + this.badge.getCode());
    }
}
