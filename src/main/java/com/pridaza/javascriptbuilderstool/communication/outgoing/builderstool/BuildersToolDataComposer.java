/*
 * Builds a builder_data message carrying the builders tool settings: build height, state,
 * rotation, height limits and five on/off flags.
 */
package com.pridaza.javascriptbuilderstool.communication.outgoing.builderstool;

import com.pridaza.javascriptbuilderstool.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonPrimitive;

public class BuildersToolDataComposer extends OutgoingWebMessage {

    public BuildersToolDataComposer(double buildHeight, int state, int rotation, double minHeight, double maxHeight, boolean buildHeightButton, boolean stateButton, boolean rotationButton, boolean freezeButton, boolean hideWiredButton) {

        super("builder_data");
        // Each parameter becomes one JSON property, but the boolean keys differ from the parameter
        // names (buildHeightOn, stateOn, rotationOn, freeze, hideWired), so receivers must read
        // these keys.
        this.data.add("buildHeight", new JsonPrimitive(buildHeight));
        this.data.add("state", new JsonPrimitive(state));
        this.data.add("rotation", new JsonPrimitive(rotation));
        // minHeight and maxHeight are passed through unchecked; nothing here keeps buildHeight
        // between them.
        this.data.add("minHeight", new JsonPrimitive(minHeight));
        this.data.add("maxHeight", new JsonPrimitive(maxHeight));
        this.data.add("buildHeightOn", new JsonPrimitive(buildHeightButton));
        this.data.add("stateOn", new JsonPrimitive(stateButton));
        this.data.add("rotationOn", new JsonPrimitive(rotationButton));
        this.data.add("freeze", new JsonPrimitive(freezeButton));
        this.data.add("hideWired", new JsonPrimitive(hideWiredButton));
    }

}
