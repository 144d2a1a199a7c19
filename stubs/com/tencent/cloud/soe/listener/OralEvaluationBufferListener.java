/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.task.AudioPcmData;

/**
 * Takes each finished slice of audio; false when it was not taken.
 */
public interface OralEvaluationBufferListener {
    boolean onSliceComplete(AudioPcmData audioPcmData);
}
