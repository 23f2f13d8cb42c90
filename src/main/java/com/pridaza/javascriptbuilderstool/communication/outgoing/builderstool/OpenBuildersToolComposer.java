/*
 * Builds an open_builders_tool message whose single show flag tells the receiver whether to open
 * the builders tool.
 */
package com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool;

import com.pridaza.javascriptbuilderstool.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonPrimitive;

public class OpenBuildersToolComposer extends OutgoingWebMessage {
    public OpenBuildersToolComposer(boolean show){
        super("open_builders_tool");

        this.data.add("show", new JsonPrimitive(show));
    }
}
