package com.solvilix.biz.exam.plan.common.api.model

import com.solvilix.biz.base.media.audio.player.AudioData

/** A listening section as the audio that the exam plan's playlist plays. */
object ListenSectionMapper {
    fun map(section: ListenSection) = AudioData("exam_plan", "listen_section_${section.id}.mp3", section.audioUrls)
}
