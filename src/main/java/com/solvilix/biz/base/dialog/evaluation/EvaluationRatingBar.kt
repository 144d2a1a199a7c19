package com.solvilix.biz.base.dialog.evaluation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * A row of five stars; tapping the n-th star sets the rating to n. The stars up to the rating show the filled
 * picture, the others the empty one.
 */
class EvaluationRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnRatingBarChangeListener {
        fun onRatingChanged(bar: EvaluationRatingBar, rating: Float, fromUser: Boolean)
    }

    private val stars = List(5) { ImageView(context) }
    private var listener: OnRatingBarChangeListener? = null
    // The platform's stars until the page sets its own.
    @DrawableRes private var emptyRes = android.R.drawable.btn_star_big_off
    @DrawableRes private var filledRes = android.R.drawable.btn_star_big_on

    var rating: Float = 0f
        private set

    init {
        orientation = HORIZONTAL
        stars.forEachIndexed { index, star ->
            addView(star, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            star.setOnClickListener {
                rating = (index + 1).toFloat()
                refresh()
                listener?.onRatingChanged(this, rating, true)
            }
        }
        refresh()
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) {
        this.listener = listener
    }

    fun setEmptyDrawable(@DrawableRes res: Int) {
        emptyRes = res
        refresh()
    }

    fun setFilledDrawable(@DrawableRes res: Int) {
        filledRes = res
        refresh()
    }

    private fun refresh() {
        stars.forEachIndexed { index, star -> star.setImageResource(if (index < rating) filledRes else emptyRes) }
    }
}
