// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.incoming.MessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the callables registered for each incoming message id. */
public class PacketManager
{
    private final Map<Integer, List<ICallable>> callables = new HashMap<>();

    public void registerCallable(int id, ICallable callable)
    {
        this.callables.computeIfAbsent(id, key -> new ArrayList<>()).add(callable);
    }

    /** A packet arrived from the client: each callable of its id is called. */
    public void handlePacket(GameClient client, ClientMessage packet)
    {
        for (ICallable callable : this.callables.getOrDefault(packet.getMessageId(), Collections.emptyList()))
        {
            callable.call(new MessageHandler(client, packet));
        }
    }
}
