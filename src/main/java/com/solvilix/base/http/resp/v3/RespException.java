package com.solvilix.base.http.resp.v3;

/**
 * A failed API call: the HTTP status (0 when no response came) and the parsed error body, if any.
 */
public class RespException extends Exception {

    private final int httpCode;
    private final ErrorBody errorBody;

    public RespException(int httpCode, String message, ErrorBody errorBody, Throwable cause) {
        super(message, cause);
        this.httpCode = httpCode;
        this.errorBody = errorBody;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public ErrorBody getErrorBody() {
        return errorBody;
    }
}
