/*
 * Answers a page request by sending a NuxAlertComposer built from the "builders_tool.habbopage"
 * config value.
 */
package com.pridaza.javascriptbuilderstool.communication.incoming.builderstool;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.outgoing.habboway.nux.NuxAlertComposer;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;

public class HabboPageEvent extends IncomingWebMessage<HabboPageEvent.JSONHabboPageEvent> {

    public HabboPageEvent() {
        super(JSONHabboPageEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONHabboPageEvent message) {
        client.sendResponse(new NuxAlertComposer(Emulator.getConfig().getValue("builders_tool.habbopage")));
    }

    public static class JSONHabboPageEvent{
        /**
         * handle never reads this field, so any payload value gives the same reply.
         */
        public boolean idk;
    }
}
