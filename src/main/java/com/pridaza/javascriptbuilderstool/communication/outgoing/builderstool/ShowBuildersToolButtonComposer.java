/*
 * Builds a show_builders_tool_button message carrying one boolean show property, under the same
 * key as the open tool message.
 */
package com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool;

import com.pridaza.javascriptbuilderstool.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonPrimitive;

public class ShowBuildersToolButtonComposer extends OutgoingWebMessage {
    public ShowBuildersToolButtonComposer(boolean show){
        super("show_builders_tool_button");
        this.data.add("show", new JsonPrimitive(show));
    }
}
