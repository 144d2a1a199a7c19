package com.solvilix.base.http.exception;

/**
 * A download answered with a content type other than the one expected, so nothing was written.
 */
public class ContentTypeIllegalException extends RespException {

    public ContentTypeIllegalException(String message) {
        super(message, null);
    }
}
