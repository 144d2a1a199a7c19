/*
 * A Selector whose content is a single text label inside a wrapper that takes one fixed color when
 * selected and another when not. The base Selector drives it: parseAttributes stores the text
 * attribute, createContentView inflates the binding, and onSelectedChanged recolors the wrapper.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.summary

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.res4.Styleable
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyViewShelterSelectorBinding
import com.solvilix.biz.wg.base.selector.Selector

class ShelterSelector(context: Context, attrs: AttributeSet? = null) : Selector(context, attrs) {

    private var mStrContent: String = ""

    /**
     * Set only in createContentView, so onSelectedChanged would throw if it ran before that.
     */
    private lateinit var mBinging: BizWordsStudyViewShelterSelectorBinding

    override fun createContentView(): View {
        // The view is inflated against this parent for layout params but not attached; the root is
        // returned to the base class.
        mBinging = BizWordsStudyViewShelterSelectorBinding.inflate(LayoutInflater.from(context), this, false)

        // Shows the text attribute found by parseAttributes, or an empty string when none was
        // given.
        mBinging.tvContent.text = mStrContent

        return mBinging.root
    }

    override fun parseAttributes(typedArray: TypedArray) {
        // A missing attribute yields null, which leaves the earlier value in place.
        typedArray.getString(Styleable.WgSelector_text)?.let {
            mStrContent = it
        }
    }

    override fun onSelectedChanged(selected: Boolean) {
        if (selected) {
            mBinging.wrapperContent.setBackgroundColor(Color.parseColor("#00c389"))
        } else {
            mBinging.wrapperContent.setBackgroundColor(Color.parseColor("#cccccc"))
        }
    }
}
