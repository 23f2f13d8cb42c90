package com.pridaza.javascriptbuilderstool.communication.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;

/**
 * Base for messages from the web client; the JSON data of each is read into the class given to
 * the constructor and handed to handle.
 */
public abstract class IncomingWebMessage<T> {

    public final Class<T> type;

    public IncomingWebMessage(Class<T> type) {
        this.type = type;
    }

    public abstract void handle(GameClient client, T message);
}
