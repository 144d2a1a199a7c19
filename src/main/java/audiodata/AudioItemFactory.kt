/*
 * Builds DualAccentAudioSource objects from several vocabulary and walkman data shapes. Each
 * public builder maps its input onto the UK and US name and URL-list slots of createAudio, then
 * tags the result with an id pair through setExtraKeys. createAudio returns null unless at least
 * one accent has both a name and URLs, so callers get null for null input or missing audio.
 * createSenseAudios runs the sense builder over a list and drops the nulls.
 */
package audiodata

import android.content.Context
import app.audio3.DualAccentAudioSource
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi

object AudioItemFactory {
    private fun createAudio(
        context: Context,
        audioUkName: String?,
        audioUkUrls: List<String>?,
        audioUsName: String?,
        audioUsUrls: List<String>?,
        poolKey: String
    ): DualAccentAudioSource? {
        return if (hasAudioSource(audioUkName, audioUkUrls, audioUsName, audioUsUrls)) {
            DualAccentAudioSource(
                context,
                audioUkName,
                audioUkUrls,
                audioUsName,
                audioUsUrls,
                poolKey
            )
        } else null
    }

    private fun hasAudioSource(
        audioUkName: String?,
        audioUkUrls: List<String>?,
        audioUsName: String?,
        audioUsUrls: List<String>?
    ): Boolean {
        // One complete accent is enough: a UK name with no URLs plus US name "b" with URLs ["u"]
        // still returns true through the US side.
        return (!audioUkName.isNullOrEmpty() && !audioUkUrls.isNullOrEmpty()) ||
                (!audioUsName.isNullOrEmpty() && !audioUsUrls.isNullOrEmpty())
    }

    fun createExampleAudio(context: Context, example: VocabApi.ExampleData?, owner: String): DualAccentAudioSource? {
        if (example == null) return null
        
        val audioSource = createAudio(
            context,
            example.audioUkName,
            example.audioUkUrls,
            example.audioUsName,
            example.audioUsUrls,
            owner
        )
        audioSource?.setExtraKeys(example.vocabularyId, example.dictionaryId)
        return audioSource
    }

    fun createExtExampleAudio(
        context: Context,
        extExample: VocabApi.ExtExampleData?,
        owner: String
    ): DualAccentAudioSource? {
        val audios = extExample?.audios
        val us = audios?.us

        // Returns null when the example, its audios or the US entry is missing.
        if (extExample == null || audios == null || us == null) return null

        val uk = audios.uk
        // Each URL is wrapped in a one-element list, which is never empty, so for this input only
        // the names decide whether a source is built.
        val audioSource = createAudio(
            context,
            uk.name,
            listOf(uk.url),
            audios.us.name,
            listOf(us.url),
            owner
        )
        audioSource?.setExtraKeys(extExample.vocabularyId, "")
        return audioSource
    }

    fun createVocabAudio(context: Context, vocab: VocabApi.VocabData?, owner: String): DualAccentAudioSource? {
        if (vocab == null || vocab.sound == null) return null
        
        val sound = vocab.sound
        val audioSource = createAudio(
            context,
            sound.audioUkName,
            sound.audioUkUrls,
            sound.audioUsName,
            sound.audioUsUrls,
            owner
        )
        
        // Extra keys are set only when the vocab has at least one sense, taking the first sense's
        // dictionary id; with no senses the source is returned untagged.
        audioSource?.let { source ->
            if (vocab.senses.isNotEmpty()) {
                source.setExtraKeys(vocab.id, vocab.senses[0].dictionaryId)
            }
        }
        return audioSource
    }

    fun createAiExplanationAudio(
        context: Context,
        explanation: WalkmanApi.AiExplanation?,
        owner: String
    ): DualAccentAudioSource? {
        // Only the US slot is filled. Its name is the vocabulary id plus a fixed suffix, for
        // example "v1" becomes "v1_ai_audio", so it is never empty. Once the URL passes this
        // check, createAudio always builds a source.
        if (explanation == null || explanation.audioUrl.isEmpty()) return null
        
        val audioSource = createAudio(
            context,
            null,
            null,
            "${explanation.vocabularyId}_ai_audio",
            listOf(explanation.audioUrl),
            owner
        )
        audioSource?.setExtraKeys(explanation.vocabularyId, "")
        return audioSource
    }

    fun createFilmAudio(context: Context, example: WalkmanApi.FilmExample?, owner: String): DualAccentAudioSource? {
        if (example == null) return null
        
        // An empty URL string becomes a null list, which fails that accent's check; when both URLs
        // are empty, null is returned even though both names are set.
        val audioSource = createAudio(
            context,
            "${example.vocabularyId}_film_uk",
            if (example.audioUkUrl.isNotEmpty()) listOf(example.audioUkUrl) else null,
            "${example.vocabularyId}_film_us",
            if (example.audioUsUrl.isNotEmpty()) listOf(example.audioUsUrl) else null,
            owner
        )
        audioSource?.setExtraKeys(example.vocabularyId, "")
        return audioSource
    }

    fun createSenseAudio(context: Context, sense: VocabApi.SenseData?, owner: String): DualAccentAudioSource? {
        if (sense == null || sense.sound == null) return null
        
        val sound = sense.sound
        // The sound's DefCn name and URL go in the US slot alone, so whether a source is built
        // depends only on that name being non-empty.
        val audioSource = createAudio(
            context,
            null,
            null,
            sound.audioDefCnName,
            listOf(sound.audioDefCnUrl),
            owner
        )
        audioSource?.setExtraKeys(sense.id, sense.dictionaryId)
        return audioSource
    }

    fun createSenseAudios(
        context: Context,
        pair: Pair<String, List<VocabApi.SenseData>>,
        affixOwner: String
    ): List<DualAccentAudioSource> {
        val audioList = ArrayList<DualAccentAudioSource>()
        
        for (sense in pair.second) {
            // The owner key joins the prefix and the sense id, for example "affix" and "s1" give
            // "affixs1", so each sense gets its own key.
            val key = affixOwner + sense.id
            createSenseAudio(context, sense, key)?.let {
                audioList.add(it)
            }
        }
        
        return audioList
    }
}
