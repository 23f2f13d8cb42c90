// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks after a delay. */
public class ThreadPooling
{
    private final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    public void run(Runnable task, long delayMs)
    {
        this.service.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Lets the tasks already given finish, then stops. */
    public void shutDown()
    {
        this.service.shutdown();
        try
        {
            this.service.awaitTermination(1, TimeUnit.MINUTES);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
