/*
 * Turns each object of a paper's section wrapper into a list row with its title, its id and the
 * listening icon, keeping the wrapper's order.
 */
package com.solvilix.biz.exam.plan.paper.listen.section.mapper

import android.content.Context
import androidx.core.content.ContextCompat
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.model.PaperSectionWrapper
import com.solvilix.biz.exam.plan.paper.listen.section.components.section.VModelSection

/**
 * 试卷的 section 转成列表的展示数据，顺序不变，每行带听力图标。
 */
object SectionItemMapper {

    fun map(wrapper: PaperSectionWrapper, context: Context): List<VModelSection> =
        wrapper.objects.map {
            // The !! turns a drawable that cannot be loaded into an exception rather than a row
            // with a null icon.
            VModelSection(it.title, ContextCompat.getDrawable(context, R.drawable.biz_exam_plan_icon_listen_section)!!, it.id)
        }
}
