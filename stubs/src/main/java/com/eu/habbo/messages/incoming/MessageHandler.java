// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.ClientMessage;

/** A packet and the client it came from. */
public class MessageHandler
{
    public final GameClient client;
    public final ClientMessage packet;

    public MessageHandler(GameClient client, ClientMessage packet)
    {
        this.client = client;
        this.packet = packet;
    }
}
