package com.solvilix.biz.base.components.space

import androidx.annotation.Keep
import com.solvilix.biz.base.media.audio.player.AudioData

/**
 * 留白- 任务页 - 填空题，答案音频span
 */
@Keep
class HollowAudioSpan(val audioData: AudioData) : ISpan
