/*
 * Registers as an event listener for the emulator and pushes builder-tool settings to each game
 * client through a JavaScript callback packet. Config keys and the incoming packet 314 handler are
 * registered once the emulator is ready, either at enable time or from the loaded event. Entering
 * a room sends the user's cached state, rotation and build height, plus frozen and hidden-wired
 * flags, then shows or hides the tool button after a delay. Leaving hides the button. The
 * build-height, rotation, state and hide-wired commands resend the same data with the command's
 * own value taken from its parameters.
 */
package com.pridaza.javascriptbuilderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserEnterRoomEvent;
import com.eu.habbo.plugin.events.users.UserExecuteCommandEvent;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool.BuildersToolDataComposer;
import com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool.ShowBuildersToolButtonComposer;
import com.pridaza.javascriptbuilderstool.override_packets.incoming.JavascriptCallbackEvent;
import com.pridaza.javascriptbuilderstool.override_packets.outgoing.JavascriptCallbackComposer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Both instance handlers and the static onEmulatorLoaded handler are picked up by registerEvents;
 * the static one reaches the plugin only through INSTANCE.
 */
public class JavascriptBuildersTool extends HabboPlugin implements EventListener
{
    /**
     * Assigned in onEnable; onEmulatorLoaded dereferences it, so onEnable must have run before
     * that event fires.
     */
    public static JavascriptBuildersTool INSTANCE = null;
    /**
     * Keys into each habbo's stats cache. State and rotation entries are cast to int and height to
     * double, so a stored value of another boxed type makes the cast throw ClassCastException.
     */
    public static String SETSTATE_KEY = "setstate.cmd_setstate";
    public static String BUILD_HEIGHT_KEY = "building.build_height";
    public static String SET_ROTATION_KEY = "setrot.set_rotation";

    @Override
    public void onEnable()
    {
        // Set before registerEvents so the static handler can find this instance as soon as events
        // are delivered.
        JavascriptBuildersTool.INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);
        // If the emulator is already ready, setup runs here; otherwise it is left to
        // onEmulatorLoaded, so each enable takes one of the two paths.
        if (Emulator.isReady)
        {
            this.checkDatabase();
        }
        Emulator.getLogging().logStart("[JavascriptBuildsTool] Started Javascript Builders Tool Plugin!");
    }

    @Override
    public void onDisable()
    {
        Emulator.getLogging().logShutdownLine("[JavascriptBuildsTool] Stopped Javascript Builders Tool Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        // Static handler, so it calls the private setup through the stored instance.
        JavascriptBuildersTool.INSTANCE.checkDatabase();
    }

    /**
     * Returns false for every habbo and key.
     */
    public boolean hasPermission(Habbo habbo, String key)
    {
        return false;
    }

    private void checkDatabase()
    {
        //Config Stuff
        Emulator.getConfig().register("hide_wired.toggle.cooldown", "2");
        // Delay handed to the threading scheduler before the delayed button packet is sent on room
        // entry.
        Emulator.getConfig().register("builders_tool.enter_room.delay", "50");
        // Registered with an empty default.
        Emulator.getConfig().register("builders_tool.habbopage", "");
        //Register packets
        // Incoming packet id 314 is routed to JavascriptCallbackEvent. This runs only from the
        // ready paths, where the game server's packet manager exists.
        Emulator.getGameServer().getPacketManager().registerCallable(314, new JavascriptCallbackEvent());
    }

    /**
     * Adds a column named key to the permissions table, typed as an ENUM over options with
     * defaultValue as its default. Key, options and defaultValue are spliced into the SQL text, so
     * options must already be an SQL value list such as '0','1'. Returns true after the statement
     * runs and defaultReturn on any SQLException.
     */
    private boolean registerPermission(String key, String options, String defaultValue, boolean defaultReturn)
    {
        // Try-with-resources closes the statement and connection on both the success and the
        // exception path.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + key + "` ENUM(  " + options + " ) NOT NULL DEFAULT  '" + defaultValue + "'"))
            {
                statement.execute();
                return true;
            }
        }
        catch (SQLException e)
        {
            return defaultReturn;
        }
    }

    @EventHandler
    public void onUserEnterRoomEvent(UserEnterRoomEvent e)
    {
        // No client or room means there is nowhere to send the packets.
        if (e.habbo == null || e.habbo.getClient() == null || e.room == null)
            return;

        boolean freeze = false;
        boolean hideWired = false;
        RoomUnit roomUnit = e.habbo.getRoomUnit();
        // Without a room unit, neither the data packet nor the button packet is sent.
        if (roomUnit == null)
            return;
        // The client is told the user is frozen whenever the room unit cannot walk.
        if (!roomUnit.canWalk())
            freeze = true;

        if (e.room.isHideWired())
            hideWired = true;

        // Defaults used when the cache has no entry: height 0.0, state 0, rotation 1, with the
        // matching on-flag left false.
        boolean stateOn = false;
        boolean rotationOn = false;
        boolean buildHeightOn = false;
        double height = 0.0;
        int state = 0;
        int rotation = 1;

        if (e.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY))
        {
            state = (int) e.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
            stateOn = true;
        }

        if (e.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY))
        {
            rotation = (int) e.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
            rotationOn = true;
        }

        if (e.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY))
        {
            height = (double) e.habbo.getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
            buildHeightOn = true;
        }

        // Argument order, repeated at every construction below: height, state, rotation,
        // configured minimum and maximum height, build-height, state and rotation on-flags,
        // freeze, hidden wired.
        BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
        // The data packet goes out at once, wrapped in the callback composer; only the button
        // packet is delayed.
        e.habbo.getClient().sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));

        // Room rights decide whether the delayed packet shows (true) or hides (false) the button.
        if (e.room.hasRights(e.habbo))
        {
            final ShowBuildersToolButtonComposer showBuildersToolButton = new ShowBuildersToolButtonComposer(true);
            // Runs later on the scheduler, so the client is looked up again when it fires and the
            // task returns if it is null; any exception inside the task is caught and dropped.
            Emulator.getThreading().run(() -> {
                try
                {
                    if (e.habbo.getClient() == null)
                        return;
                    e.habbo.getClient().sendResponse(new JavascriptCallbackComposer(showBuildersToolButton));
                }
                catch (Exception e1)
                {

                }
            }, Emulator.getConfig().getInt("builders_tool.enter_room.delay"));
        } else
        {
            // Users without rights get the same delayed packet with false.
            final ShowBuildersToolButtonComposer showBuildersToolButton = new ShowBuildersToolButtonComposer(false);
            Emulator.getThreading().run(() -> {
                try
                {
                    if (e.habbo.getClient() == null)
                        return;
                    e.habbo.getClient().sendResponse(new JavascriptCallbackComposer(showBuildersToolButton));
                }
                catch (Exception e1)
                {

                }
            }, Emulator.getConfig().getInt("builders_tool.enter_room.delay"));
        }
    }

    @EventHandler
    public void onUserExitRoomEvent(UserExitRoomEvent e)
    {
        if (e.habbo == null || e.habbo.getClient() == null)
            return;

        // On exit the button is hidden whatever the user's rights were.
        ShowBuildersToolButtonComposer showBuildersToolButton = new ShowBuildersToolButtonComposer(false);
        e.habbo.getClient().sendResponse(new JavascriptCallbackComposer(showBuildersToolButton));
    }

    @EventHandler
    public void onUserCommandExecute(UserExecuteCommandEvent event)
    {
        if (event.habbo == null || event.habbo.getClient() == null)
            return;

        if (event.command == null)
            return;

        // Dispatch below compares the command's permission string, so a command with no permission
        // produces no packet.
        if (event.command.permission == null)
            return;

        boolean freeze = false;
        boolean hideWired = false;
        // Uses the room the habbo is currently in, since the event carries no room.
        Room room = event.habbo.getHabboInfo().getCurrentRoom();
        if (room == null)
            return;
        RoomUnit roomUnit = event.habbo.getRoomUnit();
        if (roomUnit == null)
            return;
        if (!roomUnit.canWalk())
            freeze = true;

        if (room.isHideWired())
            hideWired = true;

        // The new height comes from the first parameter, while state and rotation are read from
        // the cache.
        if (event.command.permission.equals("cmd_buildheight"))
        {
            boolean buildHeightOn = true;
            // Sentinel kept if parsing fails: with a configured minimum of 0, -999999.0 fails the
            // range check below and nothing is sent.
            double height = -999999.0;

            if (event.params.length > 1)
            {
                try
                {
                    height = Double.valueOf(event.params[1]);
                } catch (Exception e)
                {

                }
                // Bounds are inclusive, and the int config values are compared against a double:
                // with min 0 and max 40, "40" is sent but "40.5" returns.
                if (height > Emulator.getConfig().getInt("building.cmd_buildheight.max_height") || height < Emulator.getConfig().getInt("building.cmd_buildheight.min_height"))
                    return;
            }
            else
            {
                // No argument turns build height off and reports 0.0.
                height = 0.0;
                buildHeightOn = false;
            }

            boolean stateOn = false;
            boolean rotationOn = false;
            int state = 0;
            int rotation = 1;

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY))
            {
                state = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
                stateOn = true;
            }

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY))
            {
                rotation = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
                rotationOn = true;
            }

            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
        }

        // Rotation branch. A parameter that is not an integer returns at once, so no packet is
        // sent.
        if (event.command.permission.equals("cmd_setrotation"))
        {
            boolean rotationOn = true;
            int rotation = -1;

            if (event.params.length > 1)
            {
                try
                {
                    rotation = Integer.parseInt(event.params[1]);
                } catch (Exception e)
                {
                    return;
                }
                // Only -1, 0, 2, 4 and 6 pass. "3" gives 3 % 2 = 1 and returns; "-1" gives -1 % 2
                // = -1 in Java, which is not > 0, so it passes.
                if (rotation > 7 || rotation < -1 || rotation % 2 > 0)
                    return;
            }
            else
            {
                // No argument reports rotation 1 with its flag off.
                rotation = 1;
                rotationOn = false;
            }

            boolean buildHeightOn = false;
            boolean stateOn = false;
            int state = 0;
            double height = 0.0;

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY))
            {
                state = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
                stateOn = true;
            }

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY))
            {
                height = (double) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
                buildHeightOn = true;
            }

            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
        }

        // State branch, taking the new state from the first parameter and the other two values
        // from the cache.
        if (event.command.permission.equals("cmd_setstate"))
        {
            boolean stateOn = true;
            int state = -1;

            if (event.params.length > 1)
            {
                try
                {
                    // If parsing fails, state stays -1 and the state < 0 check returns, so
                    // non-numeric input sends nothing.
                    state = Integer.parseInt(event.params[1]);
                } catch (Exception e)
                {

                }
                // Accepted range is 0 to 100 inclusive.
                if (state > 100 || state < 0)
                    return;
            }
            else
            {
                // No argument turns state off and reports 0.
                state = 0;
                stateOn = false;
            }

            boolean buildHeightOn = false;
            boolean rotationOn = false;
            int rotation = 1;
            double height = 0.0;

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY))
            {
                rotation = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
                rotationOn = true;
            }

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY))
            {
                height = (double) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
                buildHeightOn = true;
            }

            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
        }

        // Hide-wired branch. All three values come from the cache, and the packet goes out only
        // when the caller has rights in the room.
        if (event.command.permission.equals("cmd_hidewired")) {
            boolean stateOn = false;
            boolean rotationOn = false;
            boolean buildHeightOn = false;
            double height = 0.0;
            int state = 0;
            int rotation = 1;

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY))
            {
                state = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
                stateOn = true;
            }

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY))
            {
                rotation = (int) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
                rotationOn = true;
            }

            if (event.habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY))
            {
                height = (double) event.habbo.getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
                buildHeightOn = true;
            }

            if (room.hasRights(event.habbo))
            {
                // Sends the inverse of the room's hide-wired flag as read earlier in this handler:
                // if isHideWired() was false, true is sent.
                BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, !hideWired);
                event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));

                // Every habbo in the room gets a packet built from their own cached values and
                // their own freeze state, but all share the same inverted wired flag.
                for (Habbo habbo : room.getHabbos())
                {
                    boolean hstateOn = false;
                    boolean hrotationOn = false;
                    boolean hbuildHeightOn = false;
                    double hheight = 0.0;
                    int hstate = 0;
                    int hrotation = 1;

                    if (habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY))
                    {
                        hstate = (int) habbo.getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
                        hstateOn = true;
                    }

                    if (habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY))
                    {
                        hrotation = (int) habbo.getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
                        hrotationOn = true;
                    }

                    if (habbo.getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY))
                    {
                        hheight = (double) habbo.getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
                        hbuildHeightOn = true;
                    }

                    boolean hfreeze = false;
                    RoomUnit hroomUnit = habbo.getRoomUnit();
                    // Users without a room unit are skipped, and the loop goes on with the rest.
                    if (hroomUnit == null)
                        continue;
                    if (!hroomUnit.canWalk())
                        hfreeze = true;
                    BuildersToolDataComposer hbuildersToolDataComposer = new BuildersToolDataComposer(hheight, hstate, hrotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), hbuildHeightOn, hstateOn, hrotationOn, hfreeze, !hideWired);
                    habbo.getClient().sendResponse(new JavascriptCallbackComposer(hbuildersToolDataComposer));
                }
            }


        }
    }

    /**
     * Prints a message and does nothing else; the class runs only as a plugin.
     */
    public static void main(String[] args){
        System.out.println("Don't run this seperately");
    }
}
