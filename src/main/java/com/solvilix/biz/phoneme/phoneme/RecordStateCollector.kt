/*
 * Links the recorder back to the page. Collected from observeRecorder while the activity lives, it
 * pushes every state to the mic button and, on Scored, stores the take in the view model.
 */
package com.solvilix.biz.phoneme.phoneme

import res.RawResources
import app.audio.AudioPlayer
import com.solvilix.biz.phoneme.hivoice.RecordState
import kotlinx.coroutines.flow.FlowCollector

/** 录音态路由：同步麦克风按钮状态，评分后保存分数，满星时播放提示音。 */
internal class RecordStateCollector(
    private val activity: PhonemePracticeActivity
) : FlowCollector<RecordState> {
    override suspend fun emit(value: RecordState) {
        activity.micButton.setRecordState(value)
        if (value is RecordState.Scored) {
            // A null recordUrl is stored as an empty string.
            activity.viewModel.setRecord(
                value.recordUrl.orEmpty(),
                value.stars
            )
            // Only exactly five stars plays the sound, and four does not.
            if (value.stars == 5) {
                AudioPlayer.playRaw(activity, RawResources.phoneme_great)
            }
        }
    }
}
