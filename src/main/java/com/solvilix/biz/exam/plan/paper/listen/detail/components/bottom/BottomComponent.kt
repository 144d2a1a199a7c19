package com.solvilix.biz.exam.plan.paper.listen.detail.components.bottom

import android.app.Activity
import android.view.View
import com.solvilix.biz.exam.plan.R

/**
 * 听力详情底栏：上一个、下一个 section（换 section 时交出它的 id 和标题），以及查看当前 section 的原文。
 */
class BottomComponent(
    activity: Activity,
    root: View,
    private var position: Int,
    private val sectionIds: List<String>,
    private val titleList: List<String>,
    init: BottomComponent.() -> Unit
) {

    private var sectionChanged: ((String, String) -> Unit)? = null
    private var originalTextClick: ((String) -> Unit)? = null
    private var originalTextIds = ""
    private val prevButton = root.findViewById<View>(R.id.btn_prev_section)
    private val nextButton = root.findViewById<View>(R.id.btn_next_section)
    private val originalTextButton = root.findViewById<View>(R.id.btn_original_text)

    init {
        init()
        prevButton.setOnClickListener { moveTo(position - 1) }
        nextButton.setOnClickListener { moveTo(position + 1) }
        originalTextButton.setOnClickListener { originalTextClick?.invoke(originalTextIds) }
        updateButtons()
    }

    fun onSectionChanged(listener: (sectionId: String, titleLabel: String) -> Unit) {
        sectionChanged = listener
    }

    fun onOriginalTextClick(listener: (originalTextIds: String) -> Unit) {
        originalTextClick = listener
    }

    fun render(model: VModelBottom) {
        originalTextIds = model.originalTextIds
        originalTextButton.isEnabled = originalTextIds.isNotEmpty()
    }

    private fun moveTo(target: Int) {
        if (target !in sectionIds.indices) return
        position = target
        updateButtons()
        sectionChanged?.invoke(sectionIds[target], titleList[target])
    }

    private fun updateButtons() {
        prevButton.isEnabled = position > 0
        nextButton.isEnabled = position < sectionIds.lastIndex
    }
}
