// Stand-in for the StaffAlertWithLinkComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.generic.alerts;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class StaffAlertWithLinkComposer extends MessageComposer {
    private final String message;

    public StaffAlertWithLinkComposer(String message, String link) {
        this.message = message;
    }

    @Override
    public ServerMessage compose() {
        return new ServerMessage("staff alert: " + this.message);
    }
}
