// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.task.net;

import java.util.UUID;

/** Makes the id of one evaluation. */
public final class VoiceIdFactory {
    private VoiceIdFactory() {
    }

    public static String voiceId() {
        return UUID.randomUUID().toString();
    }
}
