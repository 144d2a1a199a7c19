package com.solvilix.tp.entrance.common.api

import com.solvilix.biz.tp.entrance.common.api.model.TpEntranceInfo
import com.solvilix.biz.tp.entrance.common.api.model.TpEntranceInfoWrapper

// Maps the wrapper to its first entry.
internal val fetchTpCourseInfoMapper: (TpEntranceInfoWrapper) -> TpEntranceInfo? = {
    it.objects?.firstOrNull()
}
