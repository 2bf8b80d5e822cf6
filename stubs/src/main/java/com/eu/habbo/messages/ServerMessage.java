// Stand-in for a packet: no client is there, so it holds the text that is printed instead.
package com.eu.habbo.messages;

public class ServerMessage {
    private final String text;

    public ServerMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() { return this.text; }
}
