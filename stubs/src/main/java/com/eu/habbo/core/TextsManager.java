// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.core;

import java.util.Properties;

/** The hotel's texts. */
public class TextsManager
{
    private final Properties texts;

    public TextsManager(Properties texts)
    {
        this.texts = texts;
    }

    public String getValue(String key)
    {
        return this.texts.getProperty(key, "");
    }
}
