/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.audio.data;

import com.tencent.cloud.soe.entity.ClientException;

/**
 * A source of 16 kHz mono 16-bit PCM samples.
 */
public interface TAIPcmDataSource {
    void start() throws ClientException;

    /**
     * Fills buffer with up to buffer.length samples; the count read, or -1 at the end.
     */
    int read(short[] buffer);

    void stop();
}
