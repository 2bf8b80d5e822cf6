// Stand-in for the ModToolIssueHandledComposer: its content as a line of text.
package com.eu.habbo.messages.outgoing.modtool;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

public class ModToolIssueHandledComposer extends MessageComposer {
    private final String message;

    public ModToolIssueHandledComposer(String message) {
        this.message = message;
    }

    @Override
    public ServerMessage compose() {
        return new ServerMessage("notice: " + this.message);
    }
}
