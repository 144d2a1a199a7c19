/*
 * Extension functions that turn lexicon and favourite word lists into vocab data, and vocab data
 * into rows for two word-list filter adapters. Each output keeps the order and length of its
 * input. The two row builders follow the same steps and differ only in item type and audio key
 * prefix.
 */
package app.word.mapping

import android.content.Context
import app.words.calendar.WordListFilterAdapter
import app.words.calendar.WordListFilterByCalendarAdapter
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import sound.SoundUtils

/**
 * Each word contributes its vocabWithSenses, and an empty list gives an empty list.
 */
fun List<LexiconApi.WordData>.lexiconToVocabs(): List<VocabApi.VocabData> = buildList {
    this@lexiconToVocabs.forEach { word ->
        add(word.vocabWithSenses)
    }
}

fun List<FavoriteApi.FavoriteWordData>.favoritesToVocabs(): List<VocabApi.VocabData> = buildList {
    this@favoritesToVocabs.forEach { word ->
        add(word.vocabulary)
    }
}

fun List<VocabApi.VocabData>.toFilterCalendarItems(context: Context)
        : List<WordListFilterByCalendarAdapter.CalendarWordItem> {
    val data = buildList {
        this@toFilterCalendarItems.forEach { vocab ->
            val sense = if (vocab.senses.isNotEmpty()) vocab.senses[0].definitionCn else ""
            val pos = if (vocab.senses.isNotEmpty()) vocab.senses[0].pos else ""
            // The key embeds the list name and vocab id, so each word in each list gets its own
            // key.
            val audio = SoundUtils.createForVocab(context, vocab, "word_list_filter_calendar_${vocab.id}")
            // The setting is read once per word. UK picks the UK transcription, and any other
            // value falls back to US.
            val ipaString = when (BdcSettingUtils.getAudioType(context)) {
                AudioType.UK -> vocab.sound.ipaUk
                else -> vocab.sound.ipaUs
            }
            // A null or empty transcription gives "", and "wɜːd" becomes "/wɜːd/".
            val ipa = ipaString.takeIf { it?.isNotEmpty() == true }?.let { "/$it/" } ?: ""

            val item = WordListFilterByCalendarAdapter.CalendarWordItem()
            item.wordId = vocab.id
            item.word = vocab.word
            item.ipa = ipa
            item.sense = sense
            item.pos = pos
            item.audio = audio

            add(item)
        }
    }
    return data
}

fun List<VocabApi.VocabData>.toFamiliarItems(context: Context)
        : List<WordListFilterAdapter.WordItem> {
    val data = buildList {
        this@toFamiliarItems.forEach { vocab ->
            val sense = if (vocab.senses.isNotEmpty()) vocab.senses[0].definitionCn else ""
            val pos = if (vocab.senses.isNotEmpty()) vocab.senses[0].pos else ""
            // The familiar prefix keeps these keys apart from the calendar keys for the same word.
            val audio = SoundUtils.createForVocab(context, vocab, "word_list_filter_familiar_${vocab.id}")
            val ipaString = when (BdcSettingUtils.getAudioType(context)) {
                AudioType.UK -> vocab.sound.ipaUk
                else -> vocab.sound.ipaUs
            }
            // Same slash wrapping as the calendar rows, with "" for a missing or empty
            // transcription.
            val ipa = ipaString.takeIf { it?.isNotEmpty() == true }?.let { "/$it/" } ?: ""
            val item = WordListFilterAdapter.WordItem()
            item.wordId = vocab.id
            item.word = vocab.word
            item.ipa = ipa
            item.sense = sense
            item.pos = pos
            item.audio = audio

            add(item)
        }
    }
    return data
}
