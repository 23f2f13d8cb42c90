/*
 * Stores or clears the user's fixed rotation in the stats cache, accepting only values 1 to 4 and
 * telling the user by whisper when it changes.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.pridaza.javascriptbuilderstool.JavascriptBuildersTool;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;

public class SetRotationEvent extends IncomingWebMessage<SetRotationEvent.JSONSetRotationEvent> {

    public SetRotationEvent() {
        super(JSONSetRotationEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONSetRotationEvent message) {
        if(!message.enabled){
            // Once the key is removed, snapshots fall back to rotation 1 with rotationOn false.
            client.getHabbo().getHabboStats().cache.remove(JavascriptBuildersTool.SET_ROTATION_KEY);
            return;
        }

        // Both ends are inclusive: 0 and 5 are rejected with no reply, and the previous cached
        // value stays.
        if(message.rotation > 4 || message.rotation < 1){
            return;
        }

        // The value is stored as an Integer, matching the (int) cast that FreezeEvent and
        // HideWiredEvent use.
        client.getHabbo().getHabboStats().cache.put(JavascriptBuildersTool.SET_ROTATION_KEY, message.rotation);
        client.getHabbo().whisper(Emulator.getTexts().getValue("building.cmd_setrotation.changed").replace("%rotation%", message.rotation + ""));
    }

    public static class JSONSetRotationEvent{
        public int rotation;
        public boolean enabled;
    }
}
