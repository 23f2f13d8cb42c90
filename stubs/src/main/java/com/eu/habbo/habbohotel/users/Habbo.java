// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomUnit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A user, with its client, its session cache and its room unit. */
public class Habbo
{
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();
    private final RoomUnit roomUnit = new RoomUnit();
    private final GameClient client = new GameClient(this);
    /** What the user was whispered, in order. */
    public final List<String> whispers = new CopyOnWriteArrayList<>();

    public Habbo(String username)
    {
        this.habboInfo = new HabboInfo(username);
    }

    public HabboInfo getHabboInfo()
    {
        return this.habboInfo;
    }

    public HabboStats getHabboStats()
    {
        return this.habboStats;
    }

    public RoomUnit getRoomUnit()
    {
        return this.roomUnit;
    }

    public GameClient getClient()
    {
        return this.client;
    }

    public void whisper(String message)
    {
        this.whispers.add(message);
        System.out.println(this.habboInfo.getUsername() + " whispers: " + message);
    }
}
