/*
 * Turns vocabulary records into rows for the book detail word list. For each word it picks the UK
 * or US phonetic spelling from the user's audio setting and wraps a non-empty one in slashes. It
 * builds a styled definition from the first sense only and attaches an audio player keyed by the
 * word's id.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import app.audio7.AudioHelper
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import app.words.search.BookDetailVocabAdapter

object VocabItemMapper {
    @JvmStatic
    fun toVocabItems(
        list: List<VocabApi.VocabData>,
        context: Context
    ): List<BookDetailVocabAdapter.ViewModel> {
        return list.map {
            // Any audio setting other than UK falls back to the US pronunciation.
            val pron = if (BdcSettingUtils.getAudioType(context) == AudioType.UK) {
                it.sound.ipaUk
            } else it.sound.ipaUs
            // An empty pronunciation gives an empty string instead of a bare pair of slashes; for
            // example, ipa kæt becomes /kæt/.
            val pronItem = if (pron.isNotEmpty()) "/$pron/" else ""
            val wordItem = it.word
            val definitionItem = if (it.senses.isNotEmpty()) {
                // Part of speech in italics, followed by the Chinese definition
                val pos = SpannableStringBuilder()
                val spans = arrayOf<Any>(StyleSpan(Typeface.ITALIC))
                val start = pos.length
                pos.append(it.senses[0].pos)
                // INCLUSIVE_EXCLUSIVE keeps the italic span from growing over text appended at its
                // end, so with pos n. followed by the Chinese definition only n. is italic.
                pos.setSpan(spans[0], start, pos.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                pos.append(it.senses[0].definitionCn)
                // The text is copied into an immutable SpannedString; a word with no senses gets
                // an empty definition.
                SpannedString(pos)
            } else ""
            BookDetailVocabAdapter.ViewModel(
                wordItem,
                pronItem,
                definitionItem,
                AudioHelper.createVocabPlayer(context, it, "book_detail_${it.id}")
            )
        }
    }
}
