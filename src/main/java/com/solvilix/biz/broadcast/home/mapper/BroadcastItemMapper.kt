package com.solvilix.biz.broadcast.home.mapper

import com.solvilix.biz.base.ktx.DateUtils
import com.solvilix.biz.broadcast.common.api.model.BroadcastWrapper
import com.solvilix.biz.broadcast.home.components.VModelBroadcastItem
import status.BroadcastStatusMapper

/** A page of live courses as list rows; the first row carries the list's head. */
fun BroadcastWrapper.toBroadcastItems(): List<VModelBroadcastItem> = objects.mapIndexed { index, item ->
    VModelBroadcastItem(
        item.id, item.title, DateUtils.timeRange(item.startDatetime, item.endDatetime), index == 0,
        BroadcastStatusMapper.toBroadcastStatus(item.status), item.liveUrl, item.evaluationUrl,
        item.showEvaluation == 1, item.recordedVideoUrls
    )
}
