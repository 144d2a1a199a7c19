/*
 * An IOException that carries only a message. DualChannelDataSource throws its own nested class of
 * the same name, not this one.
 */
package com.solvilix.tools.media.network;

import java.io.IOException;

public class SwitchDataSourceException extends IOException {

    public SwitchDataSourceException(String message) {
        super(message);
    }
}
