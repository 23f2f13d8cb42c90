// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.users.Habbo;

/** A user typed a command; params are the words typed, the command's own first. */
public class UserExecuteCommandEvent
{
    public final Habbo habbo;
    public final Command command;
    public final String[] params;

    public UserExecuteCommandEvent(Habbo habbo, Command command, String[] params)
    {
        this.habbo = habbo;
        this.params = params;
        this.command = command;
    }
}
