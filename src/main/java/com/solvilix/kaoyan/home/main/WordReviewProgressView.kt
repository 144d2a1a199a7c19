/*
 * Builds its two children in code, a horizontal ProgressBar stacked above a text label, and bind
 * fills both from StudyParams.
 */
package com.solvilix.kaoyan.home.main

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 单词卡片上的复习进度条（Bar A）：进度条加 "今日复习 x/y"。
 */
class WordReviewProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * With max at 100, progress is a whole percentage.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
    }
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(params: StudyParams) {
        // toInt truncates, so 2 of 3 gives 0.666… times 100, which is 66.
        progressBar.progress = (params.getRatio() * 100).toInt()
        label.text = "今日复习 ${params.reviewed}/${params.total}"
    }
}
