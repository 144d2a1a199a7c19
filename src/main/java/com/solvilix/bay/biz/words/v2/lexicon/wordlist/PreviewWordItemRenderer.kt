/*
 * Fills one preview row of a word list from a WordData item: the word, a phonetic spelling picked
 * by the user's UK or US audio setting, the first sense's part of speech and definitionCn, and an
 * audio button. Each bindData call sets every text view in both branches, so a reused row keeps
 * nothing from the word it showed before.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.widget.ImageView
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconPreviewWordItemBinding
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.ui.text.FontHelper
import renderer.BaseRenderer
import renderer.BookItem

class PreviewWordItemRenderer(binding: BizWordsLexiconPreviewWordItemBinding) :
    BaseRenderer<BizWordsLexiconPreviewWordItemBinding, PreviewWordItemRenderer.WordData>(binding) {

    @BindRenderer(PreviewWordItemRenderer::class)
    data class WordData(
        val parentIndex: Int,
        val vocabData: PrileVikInnerApi.BookItemListWithVocabSenses,
        var audioClick: (WordData, ImageView) -> Unit,
    ) : BookItem()

    override fun bindData(data: WordData) {
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
        binding.tvWord.text = data.vocabData.word
        binding.tvPhonetic.typeface = FontUtils.getTypeface(context, "Lato-Regular.otf")

        // 音标
        val ipa =
            if (BdcSettingUtils.getAudioType(context) == AudioType.UK) {
                data.vocabData.sound.ipaUk
            } else {
                data.vocabData.sound.ipaUs
            }
        /**
         * ipa must be non-null here or !! throws; a value such as abc shows as /abc/, and an empty
         * one clears the view.
         */
        if (ipa!!.isNotEmpty()) {
            binding.tvPhonetic.text = "/$ipa/"
        } else {
            binding.tvPhonetic.text = ""
        }
        /**
         * Only the first sense is shown; with no senses both views are blanked so earlier text is
         * not left behind.
         */
        if (data.vocabData.senses.isNotEmpty()) {
            binding.tvPos.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
            binding.tvPos.text = data.vocabData.senses[0].pos
            binding.tvSense.text = data.vocabData.senses[0].definitionCn
        } else {
            binding.tvPos.text = ""
            binding.tvSense.text = ""
        }

        /**
         * Replaces any earlier listener on this view. audioClick is read from the item at tap
         * time, so reassigning that var after binding changes what a tap does; the callback gets
         * the item and the tapped icon view.
         */
        binding.ivAudio.setOnClickListener {
            data.audioClick(data, binding.ivAudio)
        }
    }
}
