/*
 * Binds one word row in a unit's word list. It shows the word, the phonetic for the user's chosen
 * accent wrapped in slashes, the first sense's part of speech and Chinese definition, and a
 * selected or unselected mark taken from isSimple. Taps are not handled here. A row tap passes the
 * requested new flag, and an audio tap passes the icon view, to callbacks carried in the data, so
 * the owner changes state and rebinds.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.widget.ImageView
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconSimpleWordItemBinding
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.lexicon.resource.LexiconDrawableIds
import app.ui.text.FontHelper
import renderer.BaseRenderer
import renderer.BookItem

/**
 * 单词列表中的单词单元渲染器
 */
class SimpleWordUnitRenderer(binding: BizWordsLexiconSimpleWordItemBinding) :
    BaseRenderer<BizWordsLexiconSimpleWordItemBinding, SimpleWordUnitRenderer.SimpleWordUnitData>(binding) {

    /**
     * isSimple is the only mutable field. The renderer reads it for the mark but never writes it,
     * so after simpleClick the owner must update it and rebind before the icon changes.
     */
    @BindRenderer(SimpleWordUnitRenderer::class)
    data class SimpleWordUnitData(
        val parentIndex: Int,
        val vocabData: PrileVikInnerApi.BookItemListWithVocabSenses,
        var isSimple: Boolean,
        val simpleClick: (SimpleWordUnitData, Boolean) -> Unit,
        val audioClick: (SimpleWordUnitData, ImageView) -> Unit
    ) : BookItem()

    override fun bindData(data: SimpleWordUnitData) {
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
        binding.tvWord.text = data.vocabData.word
        binding.tvPhonetic.typeface = FontUtils.loadTypeface(context, "Lato-Regular.otf")
        // 选择音标类型
        val text = if (BdcSettingUtils.getAudioType(context) == AudioType.UK) {
            // Only the UK setting picks ipaUk; every other audio type falls through to ipaUs.
            data.vocabData.sound.ipaUk
        } else {
            data.vocabData.sound.ipaUs
        }
        // 拼接音标字符串
        if (text.isNotEmpty()) {
            // For example, ipa text ˈæpəl becomes /ˈæpəl/. Empty text clears the view instead, so
            // a reused row shows neither a stale phonetic nor a bare "//".
            val phonetic = "/$text/"
            binding.tvPhonetic.text = phonetic
        } else {
            binding.tvPhonetic.text = ""
        }
        /**
         * Only the first sense is shown. Both fields are reset when there are no senses because
         * row views are reused.
         */
        if (data.vocabData.senses.isNotEmpty()) {
            binding.tvPos.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
            binding.tvPos.text = data.vocabData.senses[0].pos
            binding.tvSense.text = data.vocabData.senses[0].definitionCn
        } else {
            binding.tvPos.text = ""
            binding.tvSense.text = ""
        }
        if (data.isSimple) {
            binding.ivSelectIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_selected)
        } else {
            binding.ivSelectIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_mark_unselected)
        }

        binding.root.setOnClickListener {
            // Sends the inverted flag as a request and leaves data itself unchanged.
            data.simpleClick(data, !data.isSimple)
        }

        binding.ivAudio.setOnClickListener {
            data.audioClick(data, binding.ivAudio)
        }
    }
}
