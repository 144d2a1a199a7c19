/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

/**
 * A failure on this side: recording, request or network.
 */
public class ClientException extends Exception {

    private final ClientExceptionType type;

    public ClientException(ClientExceptionType type) {
        this(type, type.getMessage());
    }

    public ClientException(ClientExceptionType type, String message) {
        super(message);
        this.type = type;
    }

    public int getCode() {
        return type.getCode();
    }

    public ClientExceptionType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + getCode() + ", message=" + getMessage() + "}";
    }
}
