/*
 * Binds one easy word in the vocabulary test list: the checkbox image and text color follow the
 * item's selection, and long words are shrunk once to fit their row. bindData reapplies the stored
 * size on every bind. The first time an item is bound, it calls autoSizeText, which posts
 * shrinkTextToFit to run after layout, when the view's width is known. The fitted size is written
 * back into the item's data, so later binds of a recycled view reuse it instead of measuring
 * again.
 */
package com.solvilix.bay.biz.words.v2.book.renderer

import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookItemVocabularyTestEasyWordBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.resources.ColorRes2
import app.resources.DimenRes
import app.ui.text.FontHelper
import renderer.BaseRenderer
import renderer.BookItem

class VocabularyTestEasyWordRenderer(binding: BizWordsBookItemVocabularyTestEasyWordBinding) :
        BaseRenderer<BizWordsBookItemVocabularyTestEasyWordBinding, VocabularyTestEasyWordRenderer.EasyWordRendererData>(binding) {

    // The layout's text size, restored for items that have no measured size.
    private val defaultTextSize = binding.tvWord.textSize

    override fun bindData(data: EasyWordRendererData) {
        binding.ivCheckbox.setImageResource(
                if (data.isSelected) BookDrawables.biz_words_book_icon_vocabulary_test_word_checked
                else
                    BookDrawables.biz_words_book_icon_vocabulary_test_word_unchecked
        )

        binding.tvWord.text = data.vocab.vocabContent
        binding.tvWord.typeface = FontHelper.getTypeface(getContext(), FontHelper.INTER_REGULAR)

        if (data.isSelected) {
            binding.tvWord.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.color_999999))
        } else {
            binding.tvWord.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.color_666666))
        }

        // Views are recycled, so the size measured earlier for this item, or the layout's size,
        // is reapplied on every bind.
        binding.tvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.currentSize ?: defaultTextSize)

        // The flag is set before the posted measurement runs, so each data object schedules at
        // most one measurement even if it is bound again in the meantime.
        if (!data.isAutoSize) {
            autoSizeText(data, binding.tvWord)
            data.isAutoSize = true
        }
    }

    private fun autoSizeText(data: EasyWordRendererData, textView: TextView) {
        val text = textView.text.toString()
        if (text.isEmpty()) {
            return
        }
        // Words of up to 7 characters keep their current size; an 8-letter word such as "abundant"
        // goes on to be measured.
        if (text.length <= 7) {
            return
        }
        // The size is read before the post so it can be compared with the fitted size later. Both
        // dimensions come back in px, matching the px unit passed to setTextSize.
        val textSize = textView.textSize
        val minSize = getContext().resources.getDimension(DimenRes.textsize10)
        val maxSize = getContext().resources.getDimension(DimenRes.textsize15)
        // Posting defers the measurement until the view has been laid out and has a width.
        textView.post {
            shrinkTextToFit(textView, maxSize, text, minSize, textSize, data)
        }
    }

    // Steps the size down from maxSize until the text fits the view's content width or minSize is reached.
    private fun shrinkTextToFit(
            textView: TextView,
            maxSize: Float,
            text: String,
            minSize: Float,
            textSize: Float,
            data: EasyWordRendererData
    ) {
        // A zero or negative width means the view has no usable space yet, so nothing is changed
        // or stored.
        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
        if (availableWidth <= 0) {
            return
        }
        val paint = Paint()
        paint.typeface = textView.typeface
        var size = maxSize
        paint.textSize = size
        // The size drops by 1 px per step. Example: with maxSize 45, minSize 30, and text 300 px
        // wide at 45 in 270 px of room, the loop tries 44, 43 and so on. It stops at the first
        // size where the text fits, about 40 here, or at 30. With a fractional minSize such as
        // 30.5, the loop can stop at 30.0, just below it.
        while (paint.measureText(text) > availableWidth && size > minSize) {
            size -= 1f
            paint.textSize = size
        }
        // The view is resized only when the result differs from the size it had before the post,
        // but the result is stored either way.
        if (size != textSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        data.currentSize = size
    }

    /**
     * The mutable fields carry view state across binds: isSelected starts true, isAutoSize records
     * that measuring has been scheduled, and currentSize stays null until a fitted size is stored.
     */
    @BindRenderer(VocabularyTestEasyWordRenderer::class)
    data class EasyWordRendererData(
            val vocab: VocabularyTestApi.EasyWord,
            /**
             * current vocab selected state
             */
            var isSelected: Boolean = true,
            /*
            * is auto size text
            * */
            var isAutoSize: Boolean = false,
            /**
             * current text size in px
             */
            var currentSize: Float? = null
    ) : BookItem()
}
