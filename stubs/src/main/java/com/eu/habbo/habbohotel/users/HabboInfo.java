// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.rooms.Room;

/** A user's name and the room it is in, if any. */
public class HabboInfo
{
    private final String username;
    private Room currentRoom;

    public HabboInfo(String username)
    {
        this.username = username;
    }

    public String getUsername()
    {
        return this.username;
    }

    public Room getCurrentRoom()
    {
        return this.currentRoom;
    }

    public void setCurrentRoom(Room room)
    {
        this.currentRoom = room;
    }
}
