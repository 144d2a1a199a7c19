/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

public enum ClientExceptionType {
    UNKNOWN_ERROR(-1, "unknown error"),
    AUDIO_EVALUTION_REQUEST_NULL(-101, "oral evaluation request is null"),
    AUDIO_SOURCE_DATA_NULL(-102, "audio data source is null"),
    AUDIO_RECORD_FAILED(-103, "audio record failed"),
    ORAL_EVALUATION_CANCEL(-104, "oral evaluation is cancelled"),
    WEBSOCKET_NETWORK_FAILED(-105, "websocket network failed");

    private final int code;
    private final String message;

    ClientExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
