// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages.outgoing.habboway.nux;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

/** Tells the client to open the page of this name. */
public class NuxAlertComposer extends MessageComposer
{
    public static final int ID = 2;
    private final String link;

    public NuxAlertComposer(String link)
    {
        this.link = link;
    }

    @Override
    public ServerMessage compose()
    {
        return new ServerMessage(ID).appendString(this.link);
    }
}
