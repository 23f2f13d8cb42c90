// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.core;

import java.util.Properties;

/** The hotel's settings. */
public class ConfigurationManager
{
    private final Properties values;

    public ConfigurationManager(Properties values)
    {
        this.values = values;
    }

    public String getValue(String key)
    {
        return this.values.getProperty(key, "");
    }

    public int getInt(String key)
    {
        String value = this.getValue(key);
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    /** Sets the default value of a key, and keeps the value the hotel already set. */
    public void register(String key, String value)
    {
        this.values.putIfAbsent(key, value);
    }
}
