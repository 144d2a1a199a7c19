/*
 * A text view subclass that adds only a nested enum naming three color kinds, with no behavior of
 * its own.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HighlightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    enum class ColorKind {
        STRESS,
        LINK,
        WEAK;
    }
}
