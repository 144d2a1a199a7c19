/*
 * Binds one row of the simple-word list, showing the word, its IPA, the first sense's part of
 * speech and Chinese definition, plus a selected or unselected icon. Taps on the row and on the
 * audio icon go to the callbacks stored in the item. The renderer never changes isSimple itself;
 * the owner of the data updates it, and the row shows the new state only when bound again.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.view.View
import android.widget.ImageView
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconSimpleWordItemBinding
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem
import app.lexicon.resource.LexiconDrawableIds
import app.ui.text.FontHelper

class SimpleWordRenderer(binding: BizWordsLexiconSimpleWordItemBinding) :
    BaseRenderer<BizWordsLexiconSimpleWordItemBinding, SimpleWordRenderer.SimpleWordData>(binding) {

    /**
     * isSimple is mutable so the list owner can flip it in place before rebinding.
     */
    @BindRenderer(SimpleWordRenderer::class)
    data class SimpleWordData(
        val vocabData: VocabApi.VocabData,
        val ipa: String,
        var isSimple: Boolean,
        val simpleClick: (SimpleWordData, Boolean) -> Unit,
        val audioClick: (SimpleWordData, ImageView) -> Unit,
    ) : BookItem() {

        override fun toString(): String {
            return "SimpleWordData(" +
                    "vocabData=$vocabData, " +
                    "ipa=$ipa, " +
                    "isSimple=$isSimple, " +
                    "simpleClick=$simpleClick, " +
                    "audioClick=$audioClick" +
                    ")"
        }
    }

    /**
     * Passes the requested state, the opposite of the current one: a row with isSimple false
     * reports true.
     */
    private fun handleSelectClick(data: SimpleWordData, view: View) {
        data.simpleClick.invoke(data, !data.isSimple)
    }

    /**
     * Always hands over the audio icon view, whichever view received the click.
     */
    private fun handleAudioClick(data: SimpleWordData, view: View) {
        data.audioClick.invoke(data, binding.ivAudio)
    }

    override fun bindData(data: SimpleWordData) {
        binding.tvWord.typeface = FontHelper.getTypeface(context, FontHelper.INTER_BOLD)
        binding.tvWord.text = data.vocabData.word
        binding.tvPhonetic.typeface = FontUtils.getTypeface(context, "Lato-Regular.otf")
        binding.tvPhonetic.text = data.ipa

        // Only the first sense is used. A null or empty senses list, or a null or empty pos, hides
        // the part-of-speech label, and a missing definition leaves the sense text blank.
        val senses = data.vocabData.senses
        val firstSense = senses?.firstOrNull()
        val pos = firstSense?.pos
        if (pos.isNullOrEmpty()) {
            binding.tvPos.visibility = View.GONE
        } else {
            binding.tvPos.visibility = View.VISIBLE
            binding.tvPos.typeface = FontHelper.getTypeface(context, FontHelper.INTER_ITALIC)
            binding.tvPos.text = pos
        }
        binding.tvSense.text = firstSense?.definitionCn ?: ""

        if (data.isSimple) {
            binding.ivSelectIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_simple_selected)
        } else {
            binding.ivSelectIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_simple_unselected)
        }

        // Listeners are set again on every bind so they capture the item now bound, not one from
        // an earlier use of this row.
        binding.root.setOnClickListener { view ->
            handleSelectClick(data, view)
        }
        binding.ivAudio.setOnClickListener { view ->
            handleAudioClick(data, view)
        }
    }
}
