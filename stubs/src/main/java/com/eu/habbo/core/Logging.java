// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Prints each line and keeps it. */
public class Logging
{
    public final List<String> lines = new CopyOnWriteArrayList<>();

    public void logStart(String line)
    {
        this.log(line);
    }

    public void logShutdownLine(String line)
    {
        this.log(line);
    }

    private void log(String line)
    {
        this.lines.add(line);
        System.out.println(line);
    }
}
