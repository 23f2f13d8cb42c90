/*
 * Handles a request to freeze or unfreeze the user's own avatar while building. It first collects
 * the user's cached builder settings (state, rotation, height) and the avatar's current walk flag.
 * If the user is in no room or lacks rights there, it returns that snapshot to the page through a
 * JavascriptCallbackComposer and stops. Only a user with rights in the current room gets the walk
 * flag changed.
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

public class FreezeEvent extends IncomingWebMessage<FreezeEvent.JSONFreezeEvent> {

    public FreezeEvent() {
        super(JSONFreezeEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONFreezeEvent message) {

        // Each "On" flag becomes true only when its cache key exists, so the page can tell a
        // chosen value from a default.
        boolean stateOn = false;
        boolean rotationOn = false;
        boolean buildHeightOn = false;
        boolean freeze = false;
        boolean hideWired = false;

        // These defaults are sent whenever the matching key is absent: state 0, rotation 1, height
        // 0.0.
        int state = 0;
        int rotation = 1;
        double height = 0.0;

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.SETSTATE_KEY)){
            // The cast unboxes an Integer, which matches the int that SetStateEvent stores under
            // this key.
            state = (int) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.SETSTATE_KEY);
            stateOn = true;
        }

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.SET_ROTATION_KEY)){
            rotation = (int) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.SET_ROTATION_KEY);
            rotationOn = true;
        }

        if(client.getHabbo().getHabboStats().cache.containsKey(JavascriptBuildersTool.BUILD_HEIGHT_KEY)){
            // SetHeightEvent stores a double under this key, so this cast matches it.
            height = (double) client.getHabbo().getHabboStats().cache.get(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
            buildHeightOn = true;
        }

        RoomUnit roomUnit = client.getHabbo().getRoomUnit();

        // freeze reports the avatar's state before this request, not the state the request asks
        // for.
        if(roomUnit != null){
            if(!roomUnit.canWalk()){
                freeze = true;
            }
        }

        Room room = client.getHabbo().getHabboInfo().getCurrentRoom();

        // With no room, hideWired stays false because there is no room setting to read.
        if(room == null){

            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            client.sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
            return;
        }

        if(room.isHideWired()){
            hideWired = true;
        }

        // Without rights, the avatar's walk flag is left unchanged and only the snapshot goes
        // back.
        if(!room.hasRights(client.getHabbo())){
            BuildersToolDataComposer buildersToolDataComposer = new BuildersToolDataComposer(height, state, rotation, Emulator.getConfig().getInt("building.cmd_buildheight.min_height"), Emulator.getConfig().getInt("building.cmd_buildheight.max_height"), buildHeightOn, stateOn, rotationOn, freeze, hideWired);
            client.sendResponse(new JavascriptCallbackComposer(buildersToolDataComposer));
            return;
        }

        // With rights, enabled true stops walking and false allows it again; no packet is sent
        // back on this path.
        if(roomUnit != null){
            if(!message.enabled){
                roomUnit.setCanWalk(true);
            }else{
                roomUnit.setCanWalk(false);
            }
        }
    }

    public static class JSONFreezeEvent{
        public boolean enabled;
    }
}
