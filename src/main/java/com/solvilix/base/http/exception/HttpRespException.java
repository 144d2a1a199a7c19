/*
 * Carries the HTTP status next to the message and cause, so that callers can branch on the code.
 */
package com.solvilix.base.http.exception;

/**
 * The server answered with an error status.
 */
public class HttpRespException extends RespException {

    private final int httpCode;

    public HttpRespException(int httpCode, String message, Throwable cause) {
        super(message, cause);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }
}
