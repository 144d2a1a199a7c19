/*
 * View holder for the blank-filling answer item of the task page; HollowAnswerAction reads its
 * audio, image and slot fields.
 */
package com.solvilix.biz.base.components.space

import android.widget.ImageView
import com.solvilix.biz.base.media.audio.player.AudioData
import dk.BaseViewHolder

/**
 * 留白- 任务页 - 填空题item
 */
class HollowAnswerItem protected constructor() :
    BaseViewHolder<VModelHollowAnswer>(null, null, 0, null, false) {

    internal val audioData: AudioData? = null

    internal val imageView: ImageView? = null

    internal val slot: Slot? = null

    inner class Slot
}
