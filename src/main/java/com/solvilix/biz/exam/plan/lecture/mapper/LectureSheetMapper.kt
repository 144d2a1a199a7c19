package com.solvilix.biz.exam.plan.lecture.mapper

import android.content.Context
import androidx.core.content.ContextCompat
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.model.LectureSheetWrapper
import com.solvilix.biz.exam.plan.lecture.components.sheets.VModelLectureSheet

/**
 * 讲义接口数据转成列表的展示数据，顺序不变，每份讲义配上讲义图标。
 */
object LectureSheetMapper {

    fun toModel(wrapper: LectureSheetWrapper, context: Context): List<VModelLectureSheet> {
        val icon = ContextCompat.getDrawable(context, R.drawable.biz_exam_plan_icon_lecture_sheet)!!
        return wrapper.objects.map { VModelLectureSheet(it.title, it.urls, icon) }
    }
}
