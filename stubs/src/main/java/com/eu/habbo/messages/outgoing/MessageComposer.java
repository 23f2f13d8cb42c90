// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages.outgoing;

import com.eu.habbo.messages.ServerMessage;

public abstract class MessageComposer
{
    public abstract ServerMessage compose();
}
