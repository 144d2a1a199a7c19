/*
 * Binds a fixed list of result rows into a RecyclerView, one inflated summary item per row. Each
 * item shows a badge with the row's 1-based position, styled by whether the word was answered
 * wrong. It also shows the word, its phonetic wrapped in slashes, and the part of speech and
 * Chinese definition taken from the word's first sense only.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.WordsTestDrawables
import app.ui.WordsTestResources

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestGameSummaryItemBinding

class SummaryAdapter(private val rows: List<Row>) : RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder =
        SummaryViewHolder(BizWordsTestGameSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val row = rows[position]
        val binding = holder.binding
        val context = binding.root.context
        // The badge number is 1-based: position 0 shows "1".
        binding.tvIndex.text = "${position + 1}"
        // Background and text color follow the same wrong flag, so both switch together between
        // the bad and ok styles.
        binding.tvIndex.setBackgroundResource(
            if (row.wrong) WordsTestDrawables.biz_words_test_game_bg_idx_bad else WordsTestDrawables.biz_words_test_game_bg_idx_ok,
        )
        binding.tvIndex.setTextColor(
            ContextCompat.getColor(
                context,
                if (row.wrong) WordsTestResources.biz_words_test_game_summary_idx_bad_text
                else WordsTestResources.biz_words_test_game_summary_idx_ok_text,
            ),
        )

        binding.tvWord.text = row.vocab.word
        binding.tvIpa.text = formatIpa(row.vocab)

        // A word with no senses shows blank part-of-speech and definition fields.
        val firstSense = row.vocab.senses.firstOrNull()
        binding.tvPos.text = firstSense?.pos.orEmpty()
        binding.tvDefinition.text = firstSense?.definitionCn.orEmpty()
    }

    private fun formatIpa(data: VocabApi.VocabData): String {
        // With no sound data the phonetic field is left empty.
        val sound = data.sound ?: return ""
        // The US phonetic is preferred. UK is used when US is null or empty: ipaUs "" and ipaUk
        // "x" give "/x/".
        val ipa = sound.ipaUs?.takeIf { it.isNotEmpty() } ?: sound.ipaUk
        return if (ipa.isNullOrEmpty()) "" else "/$ipa/"
    }

    class SummaryViewHolder(val binding: BizWordsTestGameSummaryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** 结算列表的一行：单词数据，以及这个词是否答错过。 */
    data class Row(val vocab: VocabApi.VocabData, val wrong: Boolean)
}
