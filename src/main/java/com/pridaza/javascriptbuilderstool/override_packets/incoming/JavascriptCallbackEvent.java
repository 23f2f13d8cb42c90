/*
 * Routes each web-client packet to one of seven handlers: the constructor fills a
 * header-to-handler map once, and each call parses the packet's one string as a JSON object, looks
 * up its header exactly, converts its data member into the class that handler was built with, and
 * calls handle with the sending client.
 */
package com.pridaza.javascriptbuilderstool.override_packets.incoming;

import com.eu.habbo.messages.ICallable;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.google.gson.JsonObject;
import com.pridaza.javascriptbuilderstool.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptbuilderstool.communication.incoming.builderstool.*;
import com.pridaza.javascriptbuilderstool.utils.JsonFactory;

import java.util.HashMap;

/**
 * Reads the web client's JSON message {"header": "...", "data": {...}} and hands its data to the
 * handler kept under its header; a header without a handler is ignored.
 */
public class JavascriptCallbackEvent implements ICallable {

    /**
     * Raw-typed so that the data converted to webMessage.type can be passed to handle without a
     * cast; after the constructor the map is only read.
     */
    private final HashMap<String, IncomingWebMessage> incomingMessages = new HashMap<>();

    public JavascriptCallbackEvent() {
        this.incomingMessages.put("open_builders_tool", new OpenBuildersToolEvent());
        this.incomingMessages.put("set_height", new SetHeightEvent());
        this.incomingMessages.put("set_state", new SetStateEvent());
        this.incomingMessages.put("set_rotation", new SetRotationEvent());
        this.incomingMessages.put("freeze", new FreezeEvent());
        this.incomingMessages.put("hide_wired", new HideWiredEvent());
        this.incomingMessages.put("habbo_page", new HabboPageEvent());
    }

    @Override
    public void call(MessageHandler handler) {
        JsonObject message = JsonFactory.getInstance().fromJson(handler.packet.readString(), JsonObject.class);
        IncomingWebMessage webMessage = this.incomingMessages.get(message.get("header").getAsString());

        if(webMessage == null){
            return;
        }

        webMessage.handle(handler.client, JsonFactory.getInstance().fromJson(message.get("data"), webMessage.type));
    }
}
