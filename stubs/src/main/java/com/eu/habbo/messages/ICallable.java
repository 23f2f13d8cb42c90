// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.messages;

import com.eu.habbo.messages.incoming.MessageHandler;

/** Called with each packet of the id it is registered for. */
public interface ICallable
{
    void call(MessageHandler handler);
}
