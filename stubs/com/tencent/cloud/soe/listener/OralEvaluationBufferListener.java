// Stand-in for the Tencent Cloud SOE oral-evaluation SDK (not served by any registry; a remote scoring service that
// can't be had): an evaluation reports at once that the service is not available. Called members only.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.task.AudioPcmData;

/** Given each finished slice of recorded audio; true when the slice was taken. */
public interface OralEvaluationBufferListener {
    boolean onSliceComplete(AudioPcmData audioPcmData);
}
