package com.pridaza.javascriptbuilderstool.override_packets.outgoing;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;
import com.pridaza.javascriptbuilderstool.communication.outgoing.OutgoingWebMessage;
import com.pridaza.javascriptbuilderstool.utils.JsonFactory;

/**
 * Sends an OutgoingWebMessage to the web client as JSON, on the same channel id as its messages
 * come in.
 */
public class JavascriptCallbackComposer extends MessageComposer {

    public static final int OUTGOING_ID = 314;

    private final OutgoingWebMessage message;

    public JavascriptCallbackComposer(OutgoingWebMessage message) {
        this.message = message;
    }

    @Override
    public ServerMessage compose() {
        ServerMessage response = new ServerMessage(OUTGOING_ID);
        response.appendString(JsonFactory.getInstance().toJson(this.message));
        return response;
    }
}
