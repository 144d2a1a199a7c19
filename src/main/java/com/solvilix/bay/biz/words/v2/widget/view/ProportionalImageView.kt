/*
 * Image view whose height follows a stored height-to-width ratio. setBitmapWithRatio records the
 * ratio, and onMeasure and getActualHeight apply it to the width.
 */
package com.solvilix.bay.biz.words.v2.widget.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.content.Context
import android.util.AttributeSet
import com.solvilix.ui.cview.iv.ImageView

@SuppressLint("AppCompatCustomView")
class ProportionalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private var aspectRatio: Float = 0f

    fun setBitmapWithRatio(bitmap: Bitmap?, width: Int, height: Int) {
        // For example, an 800x600 bitmap gives a ratio of 0.75. A width of 0 makes this float
        // division give infinity or NaN.
        aspectRatio = height.toFloat() / width // 根据图片宽高计算比例
        super.setImageBitmap(bitmap)
    }

    fun getActualHeight(): Int {
        // Uses the view's current laid-out width, so it returns 0 before the first layout.
        return (width * aspectRatio).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (drawable != null) {
            // 宽度使用父布局指定的宽度，高度按比例调整
            val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Takes the width from the parent's measure spec and scales it; a width of 1080 with
            // ratio 0.75 measures 810 high.
            val desiredHeight = (desiredWidth * aspectRatio).toInt()
            setMeasuredDimension(desiredWidth, desiredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
