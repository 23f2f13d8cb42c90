/*
 * Drives the builders-tool plug-in end to end: each test rebuilds the hotel from fixed settings
 * and texts and starts it, so the plug-in is loaded and told the emulator is ready. Tests then
 * play user lines (entering, leaving, chat commands and JSON web messages on packet 314). They
 * check what each client was sent, the user's session cache, whispers, walking and the room's
 * wired state. Delayed entry messages are flushed by shutting the thread pool down, and send lists
 * are cleared before the action under test.
 */
package com.pridaza.javascriptbuilderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

/** The plug-in as the stand-in emulator loads it, played with the stand-in's input lines. */
class JavascriptBuildersToolTest
{
    /**
     * Compared as whole strings, so the field order of the button message matters.
     */
    private static final String SHOW = "{\"header\":\"show_builders_tool_button\",\"data\":{\"show\":true}}";
    private static final String HIDE = "{\"header\":\"show_builders_tool_button\",\"data\":{\"show\":false}}";

    private static void hotel()
    {
        // Min and max bound the height that set_height and :buildheight accept; the texts'
        // placeholders are filled in, so a height of 2.5 whispers "height 2.5".
        Properties settings = new Properties();
        settings.setProperty("building.cmd_buildheight.min_height", "0");
        settings.setProperty("building.cmd_buildheight.max_height", "10");
        settings.setProperty("hide_wired.toggle.cooldown", "60");
        settings.setProperty("builders_tool.habbopage", "help");
        Properties texts = new Properties();
        texts.setProperty("building.cmd_buildheight.changed", "height %height%");
        texts.setProperty("setstate.cmd_setstate.changed", "state %state%");
        texts.setProperty("building.cmd_setrotation.changed", "rotation %rotation%");
        // Replaces every hotel object, so plug-ins, registered handlers and users from an earlier
        // test are gone.
        Emulator.create(settings, texts);
    }

    @BeforeEach
    void start()
    {
        hotel();
        Emulator.start();
    }

    private static List<String> sent(String name)
    {
        List<String> bodies = new ArrayList<>();
        // Each body is the one string its composer appended, so a web message reads as its JSON
        // text.
        for (ServerMessage message : Emulator.getHabbo(name).getClient().sent)
            bodies.add(message.getBody());
        return bodies;
    }

    private static Map<String, Object> cache(String name)
    {
        return Emulator.getHabbo(name).getHabboStats().cache;
    }

    private static void web(String name, String header, String data)
    {
        // The line is split only at its first whitespace, so the JSON reaches packet 314 whole.
        Emulator.play(name + " {\"header\":\"" + header + "\",\"data\":" + data + "}");
    }

    /** The users enter the room; the delayed button messages are let through, then forgotten. */
    private static void entered(String... names)
    {
        for (String name : names)
            Emulator.play("enter " + name);
        // Shutting the pool down lets the delayed messages of each entry run before the lists are
        // cleared, so asserts see only what later actions send.
        Emulator.getThreading().shutDown();
        for (String name : names)
            Emulator.getHabbo(name).getClient().sent.clear();
    }

    @Test
    void enabledItLogsRegistersSettingsAndKeepsTheHotels()
    {
        assertTrue(Emulator.getLogging().lines.contains("[JavascriptBuildsTool] Started Javascript Builders Tool Plugin!"));
        // Not set in hotel(), so 50 is the plug-in's registered default; 60 and "help" show that
        // registering keeps values the hotel already had.
        assertEquals(50, Emulator.getConfig().getInt("builders_tool.enter_room.delay"));
        assertEquals(60, Emulator.getConfig().getInt("hide_wired.toggle.cooldown"));
        assertEquals("help", Emulator.getConfig().getValue("builders_tool.habbopage"));
    }

    @Test
    void enabledAfterTheEmulatorIsReadyItRoutesPacket314AndIgnoresUnknownHeaders()
    {
        // A second hotel with isReady already true and no start, so no EmulatorLoadedEvent fires:
        // packet 314 can then be routed only from what onEnable registers.
        hotel();
        Emulator.isReady = true;
        Emulator.getPluginManager().loadPlugins();
        entered("owner");
        web("owner", "no_such_header", "{}");
        assertEquals(Arrays.asList(), sent("owner"));
        web("owner", "open_builders_tool", "{}");
        assertEquals(Arrays.asList("{\"header\":\"open_builders_tool\",\"data\":{\"show\":true}}"), sent("owner"));
    }

    @Test
    void disabledItLogsTheStopLine()
    {
        Emulator.getPluginManager().disablePlugins();
        assertTrue(Emulator.getLogging().lines.contains("[JavascriptBuildsTool] Stopped Javascript Builders Tool Plugin!"));
    }

    @Test
    void enteringSendsCachedDataThenTheButtonByRights()
    {
        // Set before entering, so the entry data reads state 7 with only stateOn true, and freeze
        // true because the unit cannot walk. Rotation 1 and buildHeight 0.0 appear where nothing
        // is cached, and min and max 0.0 and 10.0 come from the settings.
        cache("owner").put(JavascriptBuildersTool.SETSTATE_KEY, 7);
        Emulator.getHabbo("owner").getRoomUnit().setCanWalk(false);
        Emulator.play("enter owner");
        Emulator.play("enter guest");
        Emulator.getThreading().shutDown();
        assertEquals(Arrays.asList("{\"header\":\"builder_data\",\"data\":{\"buildHeight\":0.0,\"state\":7,\"rotation\":1,\"minHeight\":0.0,\"maxHeight\":10.0,"
                + "\"buildHeightOn\":false,\"stateOn\":true,\"rotationOn\":false,\"freeze\":true,\"hideWired\":false}}", SHOW), sent("owner"));
        // The guest also gets builder data first and the hidden button second.
        assertEquals(HIDE, sent("guest").get(1));
    }

    @Test
    void leavingHidesTheButton()
    {
        entered("owner");
        Emulator.play("exit owner");
        // Leaving sends only the hidden button, no builder data.
        assertEquals(Arrays.asList(HIDE), sent("owner"));
    }

    @Test
    void commandsSendTheNewValue()
    {
        entered("owner", "guest");
        Emulator.play("owner :buildheight 4");
        Emulator.play("owner :setstate 100");
        Emulator.play("owner :setrotation 6");
        List<String> owner = sent("owner");
        // Each command answers with the whole builder data; after :buildheight 4, state reads 0
        // and rotation 1 since nothing else is cached.
        assertTrue(owner.get(0).contains("\"buildHeight\":4.0,\"state\":0,\"rotation\":1,"), owner.get(0));
        assertTrue(owner.get(1).contains("\"state\":100,"), owner.get(1));
        assertTrue(owner.get(2).contains("\"rotation\":6,"), owner.get(2));
        // After three commands only rotationOn is true, so each command leaves just its own
        // setting switched on.
        assertTrue(owner.get(2).contains("\"buildHeightOn\":false,\"stateOn\":false,\"rotationOn\":true"), owner.get(2));
    }

    @Test
    void commandArgumentsOutOfRangeOrUnreadableSendNothing()
    {
        entered("owner");
        // Heights 11 and -1 lie outside hotel()'s 0 to 10, 101 is above the state's highest 100,
        // and rotations 3 and 8 are refused like unreadable arguments.
        for (String line : new String[] {"owner :buildheight 11", "owner :buildheight -1", "owner :buildheight x",
                "owner :setstate 101", "owner :setstate x", "owner :setrotation 3", "owner :setrotation 8",
                "owner :setrotation x"})
            Emulator.play(line);
        assertEquals(Arrays.asList(), sent("owner"));
    }

    @Test
    void hideWiredCommandWithRightsGoesToEveryoneWithTheirOwnSettings()
    {
        entered("owner", "guest");
        cache("guest").put(JavascriptBuildersTool.SETSTATE_KEY, 5);
        Emulator.play("guest :hidewired");
        // Without rights the command sends nothing, not even to the user who typed it.
        assertEquals(Arrays.asList(), sent("guest"));
        Emulator.play("owner :hidewired");
        // The owner's toggle reaches each user in the room, each with their own cached values and
        // hideWired true.
        assertTrue(sent("guest").get(0).contains("\"state\":5,"), sent("guest").get(0));
        assertTrue(sent("guest").get(0).endsWith("\"hideWired\":true}}"), sent("guest").get(0));
        assertTrue(sent("owner").get(0).endsWith("\"hideWired\":true}}"), sent("owner").get(0));
    }

    @Test
    void openingTheToolNeedsRightsAndARoom()
    {
        entered("owner", "guest");
        web("owner", "open_builders_tool", "{}");
        web("guest", "open_builders_tool", "{}");
        // The outsider never entered the room, so nothing is sent, not even the hidden button the
        // guest gets.
        web("outsider", "open_builders_tool", "{}");
        assertEquals(Arrays.asList("{\"header\":\"open_builders_tool\",\"data\":{\"show\":true}}"), sent("owner"));
        assertEquals(Arrays.asList(HIDE), sent("guest"));
        assertEquals(Arrays.asList(), sent("outsider"));
    }

    /** Sets a value, then two out of its range, which are dropped; then disables the setting. */
    private static void assertKeptInRangeAndCleared(String header, String field, String value, String above, String below, String key, Object kept, String whisper)
    {
        for (String given : new String[] {value, above, below})
            web("owner", header, "{\"" + field + "\":" + given + ",\"enabled\":true}");
        // Compared with equals, so the cached type matters: heights are kept as Double 2.5, states
        // and rotations as Integer.
        assertEquals(kept, cache("owner").get(key));
        assertEquals(Arrays.asList(whisper), Emulator.getHabbo("owner").whispers);
        // Disabling removes the key whatever value comes with it.
        web("owner", header, "{\"" + field + "\":" + value + ",\"enabled\":false}");
        assertFalse(cache("owner").containsKey(key));
    }

    @Test
    void buildHeightIsKeptWithinMinAndMaxAndClearedWhenDisabled()
    {
        // 10.5 is above max_height 10 and -0.5 below min_height 0, so both are dropped.
        assertKeptInRangeAndCleared("set_height", "height", "2.5", "10.5", "-0.5", JavascriptBuildersTool.BUILD_HEIGHT_KEY, 2.5, "height 2.5");
    }

    @Test
    void stateIsKeptWithin0To100AndClearedWhenDisabled()
    {
        assertKeptInRangeAndCleared("set_state", "state", "0", "101", "-1", JavascriptBuildersTool.SETSTATE_KEY, 0, "state 0");
    }

    @Test
    void rotationIsKeptWithin1To4AndClearedWhenDisabled()
    {
        assertKeptInRangeAndCleared("set_rotation", "rotation", "4", "5", "0", JavascriptBuildersTool.SET_ROTATION_KEY, 4, "rotation 4");
    }

    @Test
    void freezeStopsAndStartsWalkingWithRightsAndIsEchoedWithout()
    {
        entered("owner", "guest");
        web("owner", "freeze", "{\"enabled\":true}");
        assertFalse(Emulator.getHabbo("owner").getRoomUnit().canWalk());
        web("owner", "freeze", "{\"enabled\":false}");
        assertTrue(Emulator.getHabbo("owner").getRoomUnit().canWalk());
        assertEquals(Arrays.asList(), sent("owner"));
        for (String name : new String[] {"guest", "outsider"})
        {
            // Without rights, or in no room, the user keeps walking and is sent builder data with
            // freeze false, the current state rather than the one asked for.
            web(name, "freeze", "{\"enabled\":true}");
            assertTrue(Emulator.getHabbo(name).getRoomUnit().canWalk());
            assertTrue(sent(name).get(0).contains("\"freeze\":false,"), sent(name).get(0));
        }
    }

    @Test
    void hideWiredNeedsRightsAndThePastCooldownAndIsEchoedOtherwise()
    {
        entered("owner", "guest");
        web("guest", "hide_wired", "{\"enabled\":true}");
        web("outsider", "hide_wired", "{\"enabled\":true}");
        web("owner", "hide_wired", "{\"enabled\":true}");
        // Straight after enabling, this falls within the 60-second cooldown, so wired stays
        // hidden.
        web("owner", "hide_wired", "{\"enabled\":false}");
        assertTrue(Emulator.getHabbo("owner").getHabboInfo().getCurrentRoom().isHideWired());
        assertTrue(sent("guest").get(0).endsWith("\"hideWired\":false}}"), sent("guest").get(0));
        assertTrue(sent("outsider").get(0).endsWith("\"hideWired\":false}}"), sent("outsider").get(0));
        assertTrue(sent("owner").get(0).endsWith("\"hideWired\":true}}"), sent("owner").get(0));
        // Moving this key's timestamp back by the configured 60 seconds lets the next toggle pass
        // and show wired again.
        cache("owner").put("hidewired.cooldown.key", Emulator.getIntUnixTimestamp() - 60);
        web("owner", "hide_wired", "{\"enabled\":false}");
        assertFalse(Emulator.getHabbo("owner").getHabboInfo().getCurrentRoom().isHideWired());
    }

    @Test
    void helpPageOpensTheConfiguredPage()
    {
        // The owner has not entered the room here and the page still opens, so this message needs
        // no room.
        web("owner", "habbo_page", "{}");
        ServerMessage page = Emulator.getHabbo("owner").getClient().sent.get(0);
        // The page goes out as a NuxAlert message carrying the builders_tool.habbopage setting.
        assertEquals(NuxAlertComposer.ID, page.getHeader());
        assertEquals("help", page.getBody());
    }
}
