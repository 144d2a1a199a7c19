/*
 * Renders one tab of a tab strip from a TabItem. createView inflates the tab layout, and bindView
 * fills in the title and styles the tab as selected or unselected. Right padding and indicator
 * gravity come from the constructor, so different instances can lay out their tabs differently.
 * With the defaults, a tab gets 36 dp of right padding and its indicator sits bottom-centre.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorRes2
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.ui.cview.tl.TabRenderer
import density.DensityUtil

/**
 * paddingDp is applied only as right padding on the container, and gravity is used only for the
 * indicator.
 */
class BookTabView(
    private val context: Context,
    private val paddingDp: Int = 36,
    private val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
) : TabRenderer<TabRenderer.TabItem>(context) {

    override fun createView(
        layoutInflater: LayoutInflater,
        viewRoot: ViewGroup?
    ): View {
        // attachToRoot is false, so viewRoot only supplies layout params and the caller decides
        // where the returned view is added.
        return layoutInflater.inflate(
            BookLayoutIds.biz_words_book_my_book_tab,
            viewRoot,
            false
        )
    }

    override fun bindView(
        rootView: View,
        data: TabItem
    ) {
        // The dp value is converted to pixels on every bind, so the padding scales with screen
        // density.
        rootView.findViewById<FrameLayout>(WordBookViewIds.container).setPadding(
            0, 0, DensityUtil.dpToPx(context, paddingDp), 0
        )
        val text = rootView.findViewById<TextView>(WordBookViewIds.text)
        text.text = data.title
        val indicator = rootView.findViewById<View>(WordBookViewIds.indicator)
        // These params replace any set in the layout file, so the indicator is always wrap-content
        // in both directions.
        indicator.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
        // When selected, the tab uses a bold face, a colour resource and a visible indicator.
        // Otherwise it uses a fixed colour literal, and the indicator is INVISIBLE rather than
        // GONE so it still takes space and the tab keeps the same height in both states.
        if (data.selected) {
            text.typeface = Typeface.DEFAULT_BOLD
            text.setTextColor(
                ContextCompat.getColor(
                    rootView.context,
                    ColorRes2.biz_base_color_333333_ffffff
                )
            )
            indicator.visibility = View.VISIBLE
        } else {
            text.typeface = Typeface.DEFAULT
            text.setTextColor(-6710887)
            indicator.visibility = View.INVISIBLE
        }
    }
}
