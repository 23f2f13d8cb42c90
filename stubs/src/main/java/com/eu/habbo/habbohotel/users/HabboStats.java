// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.habbohotel.users;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HabboStats
{
    /** Values kept for the user's session. */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
}
