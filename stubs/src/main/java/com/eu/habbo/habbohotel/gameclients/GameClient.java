// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A user's connection: what is sent to it is printed and kept. */
public class GameClient
{
    private final Habbo habbo;
    public final List<ServerMessage> sent = new CopyOnWriteArrayList<>();

    public GameClient(Habbo habbo)
    {
        this.habbo = habbo;
    }

    public Habbo getHabbo()
    {
        return this.habbo;
    }

    public void sendResponse(MessageComposer composer)
    {
        ServerMessage message = composer.compose();
        this.sent.add(message);
        System.out.println(this.habbo.getHabboInfo().getUsername() + " <- [" + message.getHeader() + "] " + message.getBody());
    }
}
