/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

/**
 * How the recording is cut and watched: volume callbacks at most every minVolumeCallbackTime ms, a slice of audio
 * every sliceTime ms, silence (below vadDBThreshold dB for silentDetectTimeOut ms, checked every vadInterval ms)
 * reported as VAD and, when silentDetectTimeOutAutoStop, ending the recording.
 */
public class OralEvaluationConfiguration {

    private int minVolumeCallbackTime = 80;
    private int silentDetectTimeOut = 3000;
    private int sliceTime = 40;
    private boolean silentDetectTimeOutAutoStop = false;
    private int vadDBThreshold = 20;
    private int vadInterval = 200;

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

    public int getVadDBThreshold() {
        return vadDBThreshold;
    }

    public int getVadInterval() {
        return vadInterval;
    }
}
