// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.commands;

/** A room command, known by the permission it needs. */
public class Command
{
    public final String permission;

    public Command(String permission)
    {
        this.permission = permission;
    }
}
