// Stand-in of the hotel emulator, not the emulator.
package com.eu.habbo;

import com.eu.habbo.core.ConfigurationManager;
import com.eu.habbo.core.Logging;
import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.ClientMessage;
import com.eu.habbo.networking.GameServer;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserEnterRoomEvent;
import com.eu.habbo.plugin.events.users.UserExecuteCommandEvent;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import com.eu.habbo.threading.ThreadPooling;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in of the hotel emulator, not the emulator: one hotel with one room owned by the user
 * "owner", played from standard input a line an action.
 */
public final class Emulator
{
    public static boolean isReady = false;
    private static ConfigurationManager config;
    private static TextsManager texts;
    private static Logging logging;
    private static ThreadPooling threading;
    private static GameServer gameServer;
    private static PluginManager pluginManager;
    private static final Database database = new Database();
    private static Room room;
    private static Map<String, Habbo> habbos;

    /** A new hotel with these settings and texts, and no plug-in loaded yet. */
    public static void create(Properties settings, Properties hotelTexts)
    {
        isReady = false;
        config = new ConfigurationManager(settings);
        texts = new TextsManager(hotelTexts);
        logging = new Logging();
        threading = new ThreadPooling();
        gameServer = new GameServer();
        pluginManager = new PluginManager();
        room = new Room("owner");
        habbos = new HashMap<>();
    }

    /** Loads and enables the plug-ins, then tells them that the emulator is loaded. */
    public static void start()
    {
        pluginManager.loadPlugins();
        isReady = true;
        pluginManager.fireEvent(new EmulatorLoadedEvent());
    }

    /** The user of that name, made the first time it is named. */
    public static Habbo getHabbo(String username)
    {
        return habbos.computeIfAbsent(username, Habbo::new);
    }

    /** One line of input: "enter NAME", "exit NAME", "NAME :word args..." or "NAME {json}". */
    public static void play(String line)
    {
        String[] words = line.trim().split("\\s+", 2);
        if (words.length < 2)
            return;
        if (words[0].equals("enter"))
        {
            Habbo habbo = getHabbo(words[1]);
            room.enter(habbo);
            pluginManager.fireEvent(new UserEnterRoomEvent(habbo, room));
        }
        else if (words[0].equals("exit"))
        {
            Habbo habbo = getHabbo(words[1]);
            room.leave(habbo);
            pluginManager.fireEvent(new UserExitRoomEvent(habbo));
        }
        else if (words[1].startsWith(":"))
        {
            String[] params = words[1].split("\\s+");
            pluginManager.fireEvent(new UserExecuteCommandEvent(getHabbo(words[0]), new Command("cmd_" + params[0].substring(1)), params));
        }
        else
        {
            // Any line that is not enter, exit or a command goes in as a packet with id 314 from
            // that user's client, whereas the real emulator takes packets only from network
            // connections.
            gameServer.getPacketManager().handlePacket(getHabbo(words[0]).getClient(), new ClientMessage(314, words[1]));
        }
    }

    public static void main(String[] args) throws IOException
    {
        // Settings and texts come from two property files on the class path, while the real
        // emulator reads a configuration file and loads its settings and texts from the database.
        create(load("settings.properties"), load("texts.properties"));
        start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            try
            {
                play(line);
            }
            catch (RuntimeException e)
            {
                System.err.println("[" + line + "] " + e);
            }
        }
        threading.shutDown();
        pluginManager.disablePlugins();
    }

    private static Properties load(String resource) throws IOException
    {
        Properties properties = new Properties();
        try (InputStream stream = Emulator.class.getClassLoader().getResourceAsStream(resource))
        {
            properties.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }
        return properties;
    }

    public static ConfigurationManager getConfig() { return config; }

    public static TextsManager getTexts() { return texts; }

    public static Logging getLogging() { return logging; }

    public static ThreadPooling getThreading() { return threading; }

    public static GameServer getGameServer() { return gameServer; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static Database getDatabase() { return database; }

    public static int getIntUnixTimestamp() { return (int) (System.currentTimeMillis() / 1000); }
}
