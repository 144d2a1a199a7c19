// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;

/** Told about an evaluation's messages, volume, end and failure. */
public interface TAIListener {
    void onMessage(String message);

    void onVad();

    void onVolumeDb(float volume);

    void onFinish(String response);

    void onError(OralEvaluationRequest request, ClientException clientError, ServerException serverError,
                 String message);
}
