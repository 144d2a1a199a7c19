// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.task;

/** A slice of recorded 16-bit PCM samples. */
public class AudioPcmData {
    private final short[] samples;

    public AudioPcmData(short[] samples) {
        this.samples = samples;
    }

    /** The samples as little-endian bytes. */
    public byte[] toBytes() {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[i * 2] = (byte) (samples[i] & 0xFF);
            bytes[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xFF);
        }
        return bytes;
    }
}
