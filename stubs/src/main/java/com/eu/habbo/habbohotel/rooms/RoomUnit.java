// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.rooms;

/** A user's figure in a room, which can walk or is held still. */
public class RoomUnit
{
    private boolean canWalk = true;

    public boolean canWalk()
    {
        return this.canWalk;
    }

    public void setCanWalk(boolean canWalk)
    {
        this.canWalk = canWalk;
    }
}
