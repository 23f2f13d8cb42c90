// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo.plugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Loads the plug-ins and calls their event handlers. */
public class PluginManager
{
    private final List<HabboPlugin> plugins = new ArrayList<>();
    private final Map<Method, EventListener> handlers = new ConcurrentHashMap<>();

    /** Makes and enables the plug-in that each plugin.json on the class path names as main. */
    public void loadPlugins()
    {
        try
        {
            // Plug-ins are found as plugin.json resources on the class path, unlike the real
            // emulator, which opens each jar in its plugins folder and reads the plugin.json
            // inside it.
            for (URL url : Collections.list(this.getClass().getClassLoader().getResources("plugin.json")))
            {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
                {
                    JsonObject description = JsonParser.parseReader(reader).getAsJsonObject();
                    HabboPlugin plugin = (HabboPlugin) Class.forName(description.get("main").getAsString()).getConstructor().newInstance();
                    this.plugins.add(plugin);
                    plugin.onEnable();
                }
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("a plug-in could not be loaded", e);
        }
    }

    public void disablePlugins()
    {
        for (HabboPlugin plugin : this.plugins)
        {
            plugin.onDisable();
        }
    }

    /** Registers every @EventHandler method of the listener, static ones too. */
    public void registerEvents(HabboPlugin plugin, EventListener listener)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                this.handlers.put(method, listener);
        }
    }

    /** Calls each handler whose parameter the event is. */
    public void fireEvent(Object event)
    {
        for (Map.Entry<Method, EventListener> handler : this.handlers.entrySet())
        {
            Method method = handler.getKey();
            if (!method.getParameterTypes()[0].isInstance(event))
                continue;
            try
            {
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : handler.getValue(), event);
            }
            catch (IllegalAccessException | InvocationTargetException e)
            {
                throw new IllegalStateException("the handler " + method + " failed", e);
            }
        }
    }
}
