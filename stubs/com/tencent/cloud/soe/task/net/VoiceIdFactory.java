/*
 * Stand-in for the Tencent Cloud oral-evaluation (SOE) Android SDK, which no registry serves: written from the
 * calls of this project (TaskManager, OralEvaluationTask, TencentSoeEngine), not from the SDK.
 */
package com.tencent.cloud.soe.task.net;

import java.util.UUID;

public final class VoiceIdFactory {

    private VoiceIdFactory() {
    }

    /**
     * A fresh ID for one evaluation.
     */
    public static String voiceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
