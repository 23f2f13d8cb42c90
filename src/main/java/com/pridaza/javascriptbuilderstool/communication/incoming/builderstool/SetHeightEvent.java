/*
 * Stores or clears the user's build height in the stats cache, where FreezeEvent and
 * HideWiredEvent read it back.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.pridaza.javascriptbuilderstool.JavascriptBuildersTool;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;

public class SetHeightEvent extends IncomingWebMessage<SetHeightEvent.JSONSetHeightEvent> {

    public SetHeightEvent() {
        super(JSONSetHeightEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONSetHeightEvent message) {
        // Disabling removes the key, so later snapshots report buildHeightOn false and height 0.0.
        if(!message.enabled){
            client.getHabbo().getHabboStats().cache.remove(JavascriptBuildersTool.BUILD_HEIGHT_KEY);
            return;
        }

        // Both bounds are inclusive, and the double is compared against the int config values.
        // With a maximum of 40, a height of 40.5 is rejected silently and the cache keeps its old
        // value.
        if(message.height > Emulator.getConfig().getInt("building.cmd_buildheight.max_height")
                || message.height < Emulator.getConfig().getInt("building.cmd_buildheight.min_height")){
            return;
        }

        // The value is stored as a Double, which matches the (double) cast on read. The whisper
        // prints it as a Java double string, for example "3.0".
        client.getHabbo().getHabboStats().cache.put(JavascriptBuildersTool.BUILD_HEIGHT_KEY, message.height);
        client.getHabbo().whisper(Emulator.getTexts().getValue("building.cmd_buildheight.changed").replace("%height%", message.height + ""));
    }

    public static class JSONSetHeightEvent{
        public double height;
        public boolean enabled;
    }
}
