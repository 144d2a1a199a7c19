/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.task;

/**
 * An item of the send queue: a slice of audio, or (end = 1) the end of the recording.
 */
public class AudioMessage {

    public final int end;
    private final AudioPcmData data;

    public AudioMessage(int end, AudioPcmData data) {
        this.end = end;
        this.data = data;
    }

    public byte[] getBytePcmData() {
        return data == null ? null : data.toBytes();
    }
}
