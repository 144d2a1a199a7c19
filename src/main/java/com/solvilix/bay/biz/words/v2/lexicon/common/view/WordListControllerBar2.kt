/*
 * Inflates a second controller-bar layout into this frame and fills its total-count label. It also
 * holds a highlight guide reference and an options builder that frames the inner container with a
 * rounded rectangle.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlistControllerBar2Binding
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape

import app.lexicon.resource.ViewIds
import app.model2.HighlightGuideOptions

import kotlin.jvm.JvmOverloads

class WordListControllerBar2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: BizWordsLexiconLayoutWordlistControllerBar2Binding =
        BizWordsLexiconLayoutWordlistControllerBar2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Found after the binding has inflated with attachToRoot true, so the container is already in
     * this view's tree.
     */
    private val container: ViewGroup = findViewById(ViewIds.container)

    private var highlight: HighlightGuide? = null

    private fun startHighlight() {
        highlight?.show()
    }

    /**
     * A size of 120 is shown as "120 词".
     */
    fun setTotal(size: Int?) {
        binding.tvTotalCount.text = "$size 词"
    }

    // Builds the highlight options around the container
    private class HighlightOptionsAction(private val bar: WordListControllerBar2) : () -> HighlightGuideOptions {
        override fun invoke(): HighlightGuideOptions {
            return HighlightGuideOptions.Builder().targetView(bar.container)
                .shape(RoundRectShape())
                .build()
        }
    }
}
