// Stand-in for an outgoing message: composes the text that is printed instead of sent.
package com.eu.habbo.messages.outgoing;

import com.eu.habbo.messages.ServerMessage;

public abstract class MessageComposer {
    public abstract ServerMessage compose();
}
