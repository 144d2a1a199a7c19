package com.solvilix.biz.phoneme.overview

import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.data.model.Unit

/**
 * Overview 页面的数据源抽象
 */
interface OverviewDataSource {

    /** 获取全量单元数据（含课程） */
    suspend fun getUnits(): List<Unit>

    /** 获取指南卡片数据 */
    suspend fun getGuide(): GuideModel
}
