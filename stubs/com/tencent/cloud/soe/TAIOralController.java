// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.ClientExceptionType;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

/** Runs oral evaluations. The scoring service can't be had, so each start reports that it is not available. */
public class TAIOralController {
    private final TAIConfig config;

    public TAIOralController(TAIConfig config) {
        this.config = config;
    }

    public void startOralEvaluation(TAIListener listener, OralEvaluationStateListener stateListener) {
        if (listener != null) {
            listener.onError(config.newRequest(),
                    new ClientException(ClientExceptionType.WEBSOCKET_NETWORK_FAILED, "not available"), null,
                    "not available");
        }
    }

    public boolean stopOralEvaluation() {
        return false;
    }

    public boolean cancelOralEvaluation() {
        return false;
    }

    public void release() {
    }
}
