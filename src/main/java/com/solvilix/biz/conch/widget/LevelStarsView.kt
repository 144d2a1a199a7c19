/*
 * Shows a row of star images for a fractional level, and each setter rebuilds all stars from the
 * stored level and the optional fixed count. Stars are full up to the level's integer part. One
 * half star follows when there is a fraction, and any remaining slots are blank.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import app.res2.R
import kotlin.math.ceil
import kotlin.math.floor

class LevelStarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * StarKind = "full_star" | "half_star" | "blank_star"
     */
    private enum class StarKind {
        FULL,
        HALF,
        BLANK;
    }

    private var level: Float = 0f
    /**
     * When null, the count follows the level rounded up, with at least one star.
     */
    private var starCount: Int? = null
    private val _starSize = resources.getDimensionPixelSize(R.dimen.conch_star_size)
    private val _starMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
    ).toInt()

    init {
        orientation = HORIZONTAL
    }

    private fun refreshStars() {
        removeAllViews()
        // Example: level 2.5 with no count gives 3 stars: full, full, half. With a count of 5, two
        // blank stars follow. Level 0 gives one blank star.
        val count = starCount ?: ceil(level).toInt().coerceAtLeast(1)
        val fullCount = floor(level).toInt()
        val halfExist = level - fullCount > 0
        repeat(count) {
            val iv = ImageView(context)
            val p = LayoutParams(_starSize, _starSize).apply { if (it > 0) marginStart = _starMargin }
            iv.layoutParams = p
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            // The description string also picks the drawable below, through toStar.
            iv.contentDescription = if (it < fullCount) "full_star"
            else if (it == fullCount && halfExist) "half_star"
            else "blank_star"
            iv.setImageResource(
                when ((iv.contentDescription as String).toStar()) {
                    StarKind.FULL -> R.drawable.conch_task_icon_full_star
                    StarKind.HALF -> R.drawable.conch_task_icon_half_star
                    StarKind.BLANK -> R.drawable.conch_task_icon_blank_star
                }
            )
            addView(iv)
        }
    }

    fun setLevel(level: Float, starCount: Int?) {
        this.level = level.coerceAtLeast(0f)
        this.starCount = starCount
        refreshStars()
    }

    /**
     * Keeps the stored level and only changes how many stars are drawn.
     */
    fun setStarCount(starCount: Int) {
        this.starCount = starCount
        refreshStars()
    }

    private fun String.toStar(): StarKind =
        if (this == "full_star") StarKind.FULL else if (this == "half_star") StarKind.HALF else StarKind.BLANK
}
