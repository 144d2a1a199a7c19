/*
 * Builds word-list rows from two server shapes, lexicon word data and favourite word data. Both go
 * through toDetail, which reduces a vocabulary to its id, word, the first sense's Chinese
 * definition and part of speech, one phonetic and its audio. resolveVocabData goes the other way
 * and gives back only the id and word for opening a detail page. The extension function at the end
 * forwards to wrap for Kotlin callers.
 */
package vocab

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabDetail
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import words.audio.AudioFactory

/** Turns the word-list responses into the word rows (view type 0) of the word-list adapter. */
object WordWrapFactory {

    /**
     * The caller supplies the source here, and only lexicon rows carry an unknown count; favourite
     * rows pass null for it.
     */
    @JvmStatic
    fun wrap(data: LexiconApi.WordData, context: Context, source: String?, config: DetailConfig): WordWrapper =
        WordWrapper(0, VocabWrapper(0, toDetail(data.vocabWithSenses, context), data.createdAt, data.familiarity,
            source, data.updatedAt, data.unknownCount), config)

    /** A favourite word; its source is the app that collected it. */
    @JvmStatic
    fun wrap(data: FavoriteApi.FavoriteWordData, context: Context, config: DetailConfig): WordWrapper =
        WordWrapper(0, VocabWrapper(0, toDetail(data.vocabulary, context), data.wordlog?.createdAt, data.familiarity,
            data.wordlog?.appName, data.wordlog?.updatedAt, null), config)

    /** The vocabulary that a word row stands for, enough to open its detail page by id. */
    @JvmStatic
    fun resolveVocabData(detail: VocabDetail?, context: Context): VocabApi.VocabData =
        VocabApi.VocabData().apply {
            // A null detail gives data whose id and word are both null.
            id = detail?.id
            word = detail?.word
        }

    private fun toDetail(vocab: VocabApi.VocabData?, context: Context): VocabDetail? {
        // No vocabulary means no detail at all, while the row still keeps its dates and
        // familiarity.
        vocab ?: return null
        // Only the first sense is shown; a vocabulary with no senses gets an empty definition and
        // part of speech.
        val sense = vocab.senses?.firstOrNull()
        // The US phonetic is preferred. An empty or missing one falls back to the UK phonetic,
        // which may itself be null and then becomes empty text below.
        val ipa = vocab.sound?.ipaUs?.takeIf { it.isNotEmpty() } ?: vocab.sound?.ipaUk
        return VocabDetail(vocab.id.orEmpty(), vocab.word.orEmpty(), sense?.definitionCn.orEmpty(), sense?.pos.orEmpty(),
            ipa.orEmpty(), AudioFactory.fromVocabData(context, vocab, "word_list"))
    }
}

fun LexiconApi.WordData.toWordWrapper(context: Context, source: String?, config: DetailConfig): WordWrapper =
    WordWrapFactory.wrap(this, context, source, config)
