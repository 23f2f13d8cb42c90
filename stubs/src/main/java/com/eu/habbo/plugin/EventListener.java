// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.plugin;

/** A class whose @EventHandler methods are registered with the plug-in manager. */
public interface EventListener
{
}
