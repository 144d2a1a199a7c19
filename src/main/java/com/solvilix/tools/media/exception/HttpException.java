package com.solvilix.tools.media.exception;

import java.io.IOException;

/**
 * Media could not be fetched: the server answered with an error status (0 when no answer came).
 */
public class HttpException extends IOException {

    private final int code;

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
