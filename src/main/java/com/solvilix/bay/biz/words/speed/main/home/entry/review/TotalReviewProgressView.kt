/*
 * Composite view with a review count, a four-part segment bar and four legend labels. init
 * inflates the layout, finds the children and gives each label a small rounded square in the bar's
 * matching color. updateProgress then fills in the count, formats each label with the stats value
 * at the same index, passes the stats to the bar and writes a combined content description.
 * Labels, string ids and colors are matched by index, so the three four-entry lists must keep the
 * same order.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.review

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsStringIds
import com.solvilix.bay.biz.words.WordsViewIds
import app.quota.DurationStats

class TotalReviewProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val segmentBar: ReviewSegmentBar
    private val countView: TextView
    private val labelViews: List<TextView>
    private val labelResIds = intArrayOf(
        WordsStringIds.biz_words_review_one_two,
        WordsStringIds.biz_words_review_three_four,
        WordsStringIds.biz_words_review_five,
        WordsStringIds.biz_words_review_simple
    )

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_layout_total_review_progress, this, true)
        segmentBar = findViewById(WordsViewIds.biz_words_review_bar)
        countView = findViewById(WordsViewIds.biz_words_review_count)
        labelViews = listOf(
            findViewById(WordsViewIds.biz_words_review_one_two),
            findViewById(WordsViewIds.biz_words_review_three_four),
            findViewById(WordsViewIds.biz_words_review_five),
            findViewById(WordsViewIds.biz_words_review_simple)
        )
        // Each marker is an 8dp square with 2dp corners and a 6dp gap; bounds must be set because
        // setCompoundDrawablesRelative draws with the drawable's own bounds.
        val density = resources.displayMetrics.density
        for ((position, label) in labelViews.withIndex()) {
            val d = GradientDrawable()
            d.setColor(ReviewSegmentBar.colors[position])
            d.cornerRadius = 2 * density
            val h = (8f * density).toInt()
            d.setBounds(0, 0, h, h)
            label.setCompoundDrawablesRelative(d, null, null, null)
            label.compoundDrawablePadding = (6f * density).toInt()
        }
        // Being focusable lets accessibility focus land on the whole view and read the description
        // built in updateProgress.
        isFocusable = true
    }

    fun updateProgress(progress: DurationStats, progressCount: String) {
        countView.text = progressCount
        // toArray must yield at least four values, since the labels and the description read
        // indexes 0 to 3.
        val result = progress.toArray()
        for ((position, label) in labelViews.withIndex()) {
            label.text = context.getString(labelResIds[position], result[position])
        }
        segmentBar.setProgress(progress)
        // Stats that are all zero draw nothing, and INVISIBLE rather than GONE keeps the bar's
        // space in the layout.
        segmentBar.visibility = if (progress.isZero()) View.INVISIBLE else View.VISIBLE
        contentDescription = context.getString(
            WordsStringIds.biz_words_review_accessibility,
            progressCount,
            result[0],
            result[1],
            result[2],
            result[3]
        )
    }
}
