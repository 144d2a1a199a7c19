// Stand-in for Anko (no longer served by any registry): the view colour properties that the app sets; called members
// only.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.linkTextColor: Int
    get() = linkTextColors?.defaultColor ?: 0
    set(value) = setLinkTextColor(value)

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)
