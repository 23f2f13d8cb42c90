/*
 * Stores or clears the user's fixed furniture state in the stats cache, accepting 0 to 100 and
 * confirming each change by whisper.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.pridaza.javascriptbuilderstool.JavascriptBuildersTool;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;

public class SetStateEvent extends IncomingWebMessage<SetStateEvent.JSONSetStateEvent> {

    public SetStateEvent() {
        super(JSONSetStateEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONSetStateEvent message) {
        if(!message.enabled){
            // Once the key is removed, snapshots report state 0 with stateOn false.
            client.getHabbo().getHabboStats().cache.remove(JavascriptBuildersTool.SETSTATE_KEY);
        return;
        }

        // Both ends are inclusive, so 0 and 100 are accepted while -1 or 101 return without a
        // reply or a change.
        if(message.state > 100 || message.state < 0){
            return;
        }

        // The state is stored as an Integer, matching the (int) cast used when snapshots are
        // built.
        client.getHabbo().getHabboStats().cache.put(JavascriptBuildersTool.SETSTATE_KEY, message.state);
        client.getHabbo().whisper(Emulator.getTexts().getValue("setstate.cmd_setstate.changed").replace("%state%", message.state + ""));
    }

    public static class JSONSetStateEvent{
        public int state;
        public boolean enabled;
    }
}
