/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.task;

/**
 * One slice of 16-bit PCM samples.
 */
public class AudioPcmData {

    private final short[] samples;

    public AudioPcmData(short[] samples) {
        this.samples = samples;
    }

    public short[] getSamples() {
        return samples;
    }

    /**
     * The samples as little-endian bytes, as the server takes them.
     */
    public byte[] toBytes() {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) (samples[i] & 0xff);
            bytes[2 * i + 1] = (byte) ((samples[i] >> 8) & 0xff);
        }
        return bytes;
    }
}
