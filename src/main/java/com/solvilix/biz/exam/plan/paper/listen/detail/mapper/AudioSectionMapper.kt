package com.solvilix.biz.exam.plan.paper.listen.detail.mapper

import com.solvilix.biz.exam.plan.common.api.model.ListenSection
import com.solvilix.biz.exam.plan.paper.listen.detail.components.audio.VModelAudioPlayer

/** A listening section's audio for the player bar, named after the section. */
object AudioSectionMapper {
    fun map(section: ListenSection) = VModelAudioPlayer(section.audioUrls, "listen_section_${section.id}.mp3")
}
