// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

/** A failure on this side of the evaluation: recording, request or connection. */
public class ClientException extends Exception {
    private final int code;

    public ClientException(ClientExceptionType type) {
        this(type, type.message);
    }

    public ClientException(ClientExceptionType type, String message) {
        super(message);
        this.code = type.code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
