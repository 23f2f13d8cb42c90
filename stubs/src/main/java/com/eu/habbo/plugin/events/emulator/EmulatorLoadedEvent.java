// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.plugin.events.emulator;

/** The emulator has loaded and is ready. */
public class EmulatorLoadedEvent
{
}
