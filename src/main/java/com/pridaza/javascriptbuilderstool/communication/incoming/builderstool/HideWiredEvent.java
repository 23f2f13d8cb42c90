/*
 * Handles a request to show or hide wired in the user's current room. It gathers the same settings
 * snapshot as FreezeEvent (cached state, rotation, height, the frozen flag, and the room's current
 * hide-wired setting). When the user has no room, lacks rights, or is still inside the toggle
 * cooldown, it sends that snapshot back through a JavascriptCallbackComposer and changes nothing.
 * Otherwise it records the time of the toggle and applies the requested value to the room.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.pridaza.javascriptbuilderstool.JavascriptBuildersTool;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool.BuildersToolDataComposer;
import com.pridaza.javascriptbuilderstool.override_packets.outgoing.JavascriptCallbackComposer;

public class HideWiredEvent extends IncomingWebMessage<HideWiredEvent.JSONHideWiredEvent> {

    public HideWiredEvent() {
        super(JSONHideWiredEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONHideWiredEvent message) {
        // Each "On" flag is set only when its key is in the cache; the values below are the
        // defaults sent otherwise.
        boolean stateOn = false;
        boolean rotationOn = false;
        boolean buildHeightOn = false;
        boolean freeze = false;
        boolean hideWired = false;

        int state = 0;
        int rotation = 1;
        double height = 0.0;

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY)){
            state = (int) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
            stateOn = true;
        }

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY)){
            rotation = (int) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
            rotationOn = true;
        }

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY)){
            height = (double) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
            buildHeightOn = true;
        }

        RoomUnit roomUnit = client.getHabbo().getRoomUnit();

        if(roomUnit != null){
            // A unit that cannot walk is reported as frozen.
            if(!roomUnit.canWalk()){
                freeze = true;
            }
        }

        Room room = client.getHabbo().getHabboInfo().getCurrentRoom();

        // With no room, hideWired is still false when the snapshot is sent.
        if(room == null){
            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            client.sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
            return;
        }

        // This reflects the room's setting before the request, so a rejected toggle shows the page
        // the unchanged state.
        if(room.isHideWired()){
            hideWired = true;
        }

        if(!room.hasRights(client.getHabbo())){
            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            client.sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
            return;
        }

        // The cooldown is kept in the user's stats cache, so it applies per user across rooms, not
        // per room.
        if (client.getHabbo().getHabboStats().cache.containsKey("hidewired.cooldown.key")) {
            // The last toggle time plus the configured cooldown must not be in the future. For
            // example, with a last toggle at 1000 and a cooldown of 5, a request at 1003 is
            // refused (1005 > 1003), while one at 1005 passes.
            if(((int) client.getHabbo().getHabboStats().cache.get("hidewired.cooldown.key")) + Emulator.getConfig().getInt("hide_wired.toggle.cooldown") > Emulator.getIntUnixTimestamp()){
                BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
                client.sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
                return;
            }
        }

        // The timestamp is written only for an accepted toggle, so refused requests do not extend
        // the cooldown.
        client.getHabbo().getHabboStats().cache.put("hidewired.cooldown.key", Emulator.getIntUnixTimestamp());
        // No packet is sent back after a successful toggle.
        room.setHideWired(message.enabled);
    }

    public static class JSONHideWiredEvent{
        public boolean enabled;
    }
}
