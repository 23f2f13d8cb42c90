// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.Habbo;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** A room with an owner, who alone has rights in it, and the users in it. */
public class Room
{
    private final String owner;
    private final Collection<Habbo> habbos = new CopyOnWriteArrayList<>();
    private boolean hideWired = false;

    public Room(String owner)
    {
        this.owner = owner;
    }

    public void enter(Habbo habbo)
    {
        this.habbos.add(habbo);
        habbo.getHabboInfo().setCurrentRoom(this);
    }

    public void leave(Habbo habbo)
    {
        this.habbos.remove(habbo);
        habbo.getHabboInfo().setCurrentRoom(null);
    }

    public boolean hasRights(Habbo habbo)
    {
        return this.owner.equals(habbo.getHabboInfo().getUsername());
    }

    public Collection<Habbo> getHabbos()
    {
        return this.habbos;
    }

    public boolean isHideWired()
    {
        return this.hideWired;
    }

    public void setHideWired(boolean hideWired)
    {
        this.hideWired = hideWired;
    }
}
