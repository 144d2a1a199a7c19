/*
 * Stand-in for the controller of the Tencent Cloud oral-evaluation (SOE) SDK, written from this project's calls;
 * it lives beside the SDK classes the project keeps here (TaskManager, OralEvaluationTask), which it runs.
 */
package com.tencent.cloud.soe;

import com.tencent.cloud.soe.auth.AbsCredentialProvider;
import com.tencent.cloud.soe.entity.HttpConfig;
import com.tencent.cloud.soe.entity.OralEvaluationConfiguration;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;
import com.tencent.cloud.soe.task.TaskManager;

/**
 * Runs evaluations of one config through the project's TaskManager: start records and streams, stop ends the
 * recording and waits for the result, cancel drops it.
 */
public class TAIOralController {

    private final TAIConfig config;
    private final TaskManager taskManager;

    public TAIOralController(final TAIConfig config) {
        this.config = config;
        AbsCredentialProvider credentials = new AbsCredentialProvider() {
            @Override
            public String getSecretKey() {
                return config.getUserInfo().getSecretKey();
            }
        };
        taskManager = new TaskManager(config.getUserInfo(), new HttpConfig(10000, 10000), credentials);
    }

    public void startOralEvaluation(TAIListener listener, OralEvaluationStateListener stateListener) {
        OralEvaluationRequest request = new OralEvaluationRequest(config.getDataSource(), config.getApiParams());
        taskManager.startOralEvaluation(request, listener, stateListener, new OralEvaluationConfiguration());
    }

    public boolean stopOralEvaluation() {
        return taskManager.stopOralEvaluation();
    }

    public boolean cancelOralEvaluation() {
        return taskManager.cancelOralEvaluation();
    }

    public void release() {
        taskManager.release();
    }
}
