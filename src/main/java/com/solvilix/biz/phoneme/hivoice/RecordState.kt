/*
 * The sealed set of states RecordController publishes; Scored carries the star count, a file URL
 * for playback and the API result.
 */
package com.solvilix.biz.phoneme.hivoice

sealed class RecordState {
    /** 未录音 / 已重置 */
    object Idle : RecordState()
    /** 录音进行中 */
    data class Recording(val volume: Float = 0f) : RecordState()
    /** 正在请求接口评分 */
    object Evaluating : RecordState()
    /** 评分完成，可播放录音 */
    data class Scored(
        val stars: Int,
        val recordUrl: String?,
        val result: HiVoiceResult,
    ) : RecordState()
}
