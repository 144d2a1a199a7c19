package com.solvilix.biz.post.graduate.skill.mapper

import com.solvilix.biz.post.graduate.common.api.model.TrainData
import com.solvilix.biz.post.graduate.skill.part.item.PartItem

object PartMapper {
    fun toPartItems(data: TrainData): List<PartItem> = data.parts.map { PartItem(it.id, it.title, it.status, it.jumpUrl) }
}
