// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Map;

/** One evaluation: the service parameters and the audio to evaluate. */
public class OralEvaluationRequest {
    private final Map<String, Object> apiParams;
    private final TAIPcmDataSource pcmAudioDataSource;

    public OralEvaluationRequest(Map<String, Object> apiParams, TAIPcmDataSource pcmAudioDataSource) {
        this.apiParams = apiParams;
        this.pcmAudioDataSource = pcmAudioDataSource;
    }

    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    public TAIPcmDataSource getPcmAudioDataSource() {
        return pcmAudioDataSource;
    }
}
