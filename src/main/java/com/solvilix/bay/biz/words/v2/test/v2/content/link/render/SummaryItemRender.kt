/*
 * Renders one word in the summary list. Each row shows an index badge tinted by whether the word
 * was answered wrongly, the word with its US phonetic, and up to two senses, each with its part of
 * speech and Chinese definition. Fonts are set on every bind, so a recycled row takes the current
 * typefaces.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.render

import android.graphics.Color
import android.view.View
import app.ui.text.FontHelper
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkSummaryItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class SummaryItemRender(binding: BizWordsTestLinkSummaryItemBinding) :
    BaseRenderer<BizWordsTestLinkSummaryItemBinding, SummaryItemRender.SummaryItemData>(binding) {

    /**
     * 选词item model
     *
     * @param index item 序号
     * @param word 单词
     * @param error 是否为错词
     */
    @BindRenderer(SummaryItemRender::class)
    data class SummaryItemData(
        val index: Int,
        val word: VocabApi.VocabData,
        val error: Boolean
    ) : BookItem()

    /**
     * Every text view is written on each bind, blanks included, so a recycled row never shows text
     * left over from a previous word.
     */
    override fun bindData(wordItemData: SummaryItemData) {
        binding.blWordIndex.visibility = View.VISIBLE
        binding.tvWordIndex.text = wordItemData.index.toString()
        /**
         * error selects the badge colour: one colour for wrong words, another for the rest.
         */
        binding.blWordIndex.setBackgroundColor(
            if (wordItemData.error) Color.parseColor("#E6F1AC") else Color.parseColor("#47A2DCB6")
        )
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)
        binding.tvWord.text = wordItemData.word.word
        /**
         * The phonetic is wrapped in slashes only when present: an ipaUs of "kæt" shows /kæt/, and
         * an empty ipaUs shows nothing instead of //.
         */
        binding.tvPhonetic.text =
            if (wordItemData.word.sound.ipaUs.isNotEmpty()) "/${wordItemData.word.sound.ipaUs}/" else ""
        binding.tvSensePart1.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
        /**
         * senses[0] is read without a guard, so every word needs at least one sense.
         */
        binding.tvSensePart1.text = wordItemData.word.senses[0].pos
        binding.tvSense1.text = wordItemData.word.senses[0].definitionCn
        /**
         * The second sense appears only when the list holds two or more entries; otherwise both of
         * its text views are cleared.
         */
        if (wordItemData.word.senses.size > 1 && wordItemData.word.senses[1] != null) {
            binding.tvSensePart2.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
            binding.tvSensePart2.text = wordItemData.word.senses[1].pos
            binding.tvSense2.text = wordItemData.word.senses[1].definitionCn
        } else {
            binding.tvSensePart2.text = ""
            binding.tvSense2.text = ""
        }
    }
}
