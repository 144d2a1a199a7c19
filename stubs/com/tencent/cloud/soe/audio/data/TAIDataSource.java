// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.audio.data;

/** The microphone as a PCM source; fromMic tells whether it records from the device's microphone. */
public class TAIDataSource implements TAIPcmDataSource {
    private final boolean fromMic;

    public TAIDataSource(boolean fromMic) {
        this.fromMic = fromMic;
    }
}
