// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;

public class UserEnterRoomEvent
{
    public final Habbo habbo;
    public final Room room;

    public UserEnterRoomEvent(Habbo habbo, Room room)
    {
        this.habbo = habbo;
        this.room = room;
    }
}
