/*
 * Fills the container with one clickable row per section and drops the rows of any earlier call;
 * each row's click passes the same id and title lists plus its own index to the callback.
 */
package com.solvilix.biz.exam.plan.paper.listen.section.components.section

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.biz.exam.plan.R

/**
 * 一套试卷的听力 section 列表：每个 section 一行（图标和标题）；点一行把全部 section 的 id、标题
 * 和被点的位置交给 [onSectionClick]。
 */
class SectionListComponent(
    private val activity: Activity,
    private val container: LinearLayout,
    private val onSectionClick: (sectionIds: ArrayList<String>, titleList: ArrayList<String>, position: Int) -> Unit
) {

    fun setSections(sections: List<VModelSection>) {
        // Clearing first keeps a repeated call from stacking the old rows under the new ones.
        container.removeAllViews()
        // Both lists are built once and shared by all rows; with three sections, a tap on the
        // second sends three ids, three titles and position 1.
        val ids = ArrayList(sections.map { it.sectionId })
        val titles = ArrayList(sections.map { it.sectionLabel })
        sections.forEachIndexed { position, section ->
            val row = LayoutInflater.from(activity).inflate(R.layout.biz_exam_plan_item_listen_section, container, false)
            row.findViewById<TextView>(R.id.tv_section_title).text = section.sectionLabel
            row.findViewById<ImageView>(R.id.iv_section_logo).setImageDrawable(section.sectionLogo)
            row.setOnClickListener { onSectionClick(ids, titles, position) }
            container.addView(row)
        }
    }
}
