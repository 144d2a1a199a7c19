package com.solvilix.biz.conch.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.solvilix.biz.conch.common.CourseLevel
import com.solvilix.kaoyan.R

/**
 * Home tab of the conch main screen: one card per course level, titled from the level's string. A tap hands the course id to the
 * listener, which checks access and opens the task list.
 */
class HomePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView = ProgressBar(context)
    private var onCourseClick: ((String) -> Unit)? = null

    init {
        val cards = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = 16.dp()
            setPadding(pad, pad, pad, pad)
        }
        CourseLevel.values().forEachIndexed { index, level ->
            cards.addView(createCard(level, index), LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 96.dp()
            ).apply { if (index > 0) topMargin = 12.dp() })
        }
        addView(cards, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadingView.visibility = View.GONE
    }

    fun setOnCourseClickListener(listener: (String) -> Unit) {
        onCourseClick = listener
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun createCard(level: CourseLevel, index: Int): TextView = TextView(context).apply {
        text = resources.getStringArray(R.array.conch_course_level_titles)[level.ordinal]
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(20.dp(), 0, 20.dp(), 0)
        background = GradientDrawable().apply {
            cornerRadius = 12.dp().toFloat()
            setColor(COLORS.getOrElse(index) { COLORS[0] })
        }
        setOnClickListener { onCourseClick?.invoke(level.id) }
    }

    private fun Int.dp(): Int = (this * resources.displayMetrics.density).toInt()

    private companion object {
        val COLORS = listOf(0xFF6D93F3.toInt(), 0xFF505CC2.toInt(), 0xFF09B3B6.toInt())
    }
}
