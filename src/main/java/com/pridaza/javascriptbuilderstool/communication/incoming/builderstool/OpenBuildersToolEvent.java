/*
 * Responds to a request to open the builders tool, based on whether the user has rights in the
 * current room. Users with rights get an OpenBuildersToolComposer(true), users without rights get
 * a ShowBuildersToolButtonComposer(false), and both are wrapped in a JavascriptCallbackComposer.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool.OpenBuildersToolComposer;
import com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool.ShowBuildersToolButtonComposer;
import com.pridaza.javascriptbuilderstool.override_packets.outgoing.JavascriptCallbackComposer;

public class OpenBuildersToolEvent extends IncomingWebMessage<OpenBuildersToolEvent.JSONOpenBuildersTool> {

    public OpenBuildersToolEvent() {
        super(JSONOpenBuildersTool.class);
    }

    @Override
    public void handle(GameClient client, JSONOpenBuildersTool message) {
        Room room = client.getHabbo().getHabboInfo().getCurrentRoom();

        // Outside a room, nothing is sent back.
        if(room == null){
            return;
        }

        // Without rights, the tool is not opened and only the button composer is sent, with false.
        if(!room.hasRights(client.getHabbo())){
            ShowBuildersToolButtonComposer showBuildersToolButton = new ShowBuildersToolButtonComposer(false);
            client.sendResponse(new JavascriptCallbackComposer(showBuildersToolButton));
            return;
        }

        OpenBuildersToolComposer openBuildersToolComposer = new OpenBuildersToolComposer(true);
        client.sendResponse(new JavascriptCallbackComposer(openBuildersToolComposer));
    }

    public static class JSONOpenBuildersTool{
        /**
         * handle never reads this field.
         */
        public boolean idk;
    }
}
