package com.solvilix.base.http.exception;

/**
 * No answer came: the connection failed or timed out.
 */
public class NetworkRespException extends RespException {

    public NetworkRespException(String message, Throwable cause) {
        super(message, cause);
    }
}
