// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages;

/** A packet from a client: its id and one string. */
public class ClientMessage
{
    private final int messageId;
    private final String body;

    public ClientMessage(int messageId, String body)
    {
        this.messageId = messageId;
        this.body = body;
    }

    public int getMessageId()
    {
        return this.messageId;
    }

    public String readString()
    {
        return this.body;
    }
}
