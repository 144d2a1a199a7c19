package com.solvilix.biz.exam.plan.paper.listen.detail.mapper

import com.solvilix.biz.exam.plan.common.api.model.ListenSection
import com.solvilix.biz.exam.plan.paper.listen.detail.components.bottom.VModelBottom

/** The section's original text ids, comma-separated as the text page's text_ids takes them. */
object BottomSectionMapper {
    fun map(section: ListenSection) = VModelBottom(section.listeningTextIds.joinToString(","))
}
