// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

/** How recording is cut and watched: slice length, volume callbacks and silence detection. */
public class OralEvaluationConfiguration {
    private int minVolumeCallbackTime = 80;
    private int silentDetectTimeOut = 3000;
    private int sliceTime = 100;
    private boolean silentDetectTimeOutAutoStop = true;
    private float vadDBThreshold = 20f;
    private int vadInterval = 3000;

    public int getMinVolumeCallbackTime() {
        return minVolumeCallbackTime;
    }

    public int getSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public int getSliceTime() {
        return sliceTime;
    }

    public boolean isSilentDetectTimeOutAutoStop() {
        return silentDetectTimeOutAutoStop;
    }

    public float getVadDBThreshold() {
        return vadDBThreshold;
    }

    public int getVadInterval() {
        return vadInterval;
    }
}
