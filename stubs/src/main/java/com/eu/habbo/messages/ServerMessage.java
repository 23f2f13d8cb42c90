// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages;

/** A message to a client: its id and the strings written into it. */
public class ServerMessage
{
    private final int header;
    private final StringBuilder body = new StringBuilder();

    public ServerMessage(int header)
    {
        this.header = header;
    }

    public ServerMessage appendString(String value)
    {
        this.body.append(this.body.length() == 0 ? "" : " ").append(value);
        return this;
    }

    public int getHeader()
    {
        return this.header;
    }

    public String getBody()
    {
        return this.body.toString();
    }
}
