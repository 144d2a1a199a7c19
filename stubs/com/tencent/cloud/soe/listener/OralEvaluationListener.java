// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;

/** The recorder's events: start, samples, volume, silence, end and failure. */
public interface OralEvaluationListener {
    void onStart();

    void audioDatas(short[] datas, int length);

    void onVoiceDb(float db);

    void onVad();

    void onFinish();

    void onError(ClientException exception);
}
