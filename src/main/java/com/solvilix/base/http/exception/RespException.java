package com.solvilix.base.http.exception;

/**
 * A failed call of the v2 API, as SBRespHandler hands it to onFailure.
 */
public class RespException extends Exception {

    public RespException(String message, Throwable cause) {
        super(message, cause);
    }
}
