// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.networking;

import com.eu.habbo.messages.PacketManager;

public class GameServer
{
    private final PacketManager packetManager = new PacketManager();

    public PacketManager getPacketManager()
    {
        return this.packetManager;
    }
}
