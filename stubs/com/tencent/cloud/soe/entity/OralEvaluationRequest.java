/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One evaluation: where its audio comes from and the evaluation parameters sent with it.
 */
public class OralEvaluationRequest {

    private final TAIPcmDataSource pcmAudioDataSource;
    private final Map<String, Object> apiParams;

    public OralEvaluationRequest(TAIPcmDataSource pcmAudioDataSource, Map<String, Object> apiParams) {
        this.pcmAudioDataSource = pcmAudioDataSource;
        this.apiParams = apiParams == null ? Collections.<String, Object>emptyMap() : new LinkedHashMap<>(apiParams);
    }

    public TAIPcmDataSource getPcmAudioDataSource() {
        return pcmAudioDataSource;
    }

    public Map<String, Object> getApiParams() {
        return Collections.unmodifiableMap(apiParams);
    }
}
