/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;

/**
 * What the recorder tells its task: volume, raw samples, start, end, silence and errors.
 */
public interface OralEvaluationListener {
    void onVoiceDb(float db);

    void audioDatas(short[] datas, int length);

    void onError(ClientException exception);

    void onStart();

    void onFinish();

    void onVad();
}
