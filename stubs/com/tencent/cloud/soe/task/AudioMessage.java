// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.task;

/** An item of the send queue: a slice of audio, or with end 1 the end of the recording. */
public class AudioMessage {
    public final int end;
    private final AudioPcmData pcmData;

    public AudioMessage(int end, AudioPcmData pcmData) {
        this.end = end;
        this.pcmData = pcmData;
    }

    public byte[] getBytePcmData() {
        return pcmData == null ? null : pcmData.toBytes();
    }
}
