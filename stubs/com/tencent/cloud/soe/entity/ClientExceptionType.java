// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

/** The kinds of client-side failure, each with its code and message. */
public enum ClientExceptionType {
    AUDIO_EVALUTION_REQUEST_NULL(-100, "the evaluation request is null"),
    AUDIO_SOURCE_DATA_NULL(-101, "the audio data source is null"),
    ORAL_EVALUATION_CANCEL(-102, "the evaluation was cancelled"),
    WEBSOCKET_NETWORK_FAILED(-103, "the connection to the evaluation service failed"),
    UNKNOWN_ERROR(-1, "unknown error");

    final int code;
    final String message;

    ClientExceptionType(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
