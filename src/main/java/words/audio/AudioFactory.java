/*
 * Static helpers that turn the audio fields of several API models into a DualAccentAudioSource.
 * Each public method returns null when the model is null or carries no playable audio. Each reads
 * the model's UK and/or US name and URL list and passes them to createAudio, which builds a source
 * only when hasAudio accepts at least one accent. Most methods then tag the result with
 * setExtraKeys. The class keeps no state.
 */
package words.audio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.audio3.DualAccentAudioSource;

import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi;
import com.solvilix.bay.biz.words.speed.vocabsizetest.api.VocabSizeTestInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds {@link DualAccentAudioSource} instances from the various API models.
 */
public class AudioFactory {


    /**
     * Single point where sources are built; it returns null instead of a source with no usable
     * accent, so callers need only one null check.
     */
    @Nullable
    private static DualAccentAudioSource createAudio(Context context, String ukName, List<String> ukUrls,
            String usName, List<String> usUrls, String intent) {
        if (hasAudio(ukName, ukUrls, usName, usUrls)) {
            return new DualAccentAudioSource(context, ukName, ukUrls, usName, usUrls, intent);
        }
        return null;
    }

    @Nullable
    public static DualAccentAudioSource fromFilmExample(Context context, EasyReviewApi.FilmExample example,
            String intent) {
        // Only the US URL is read, and the same string is also passed as the US name, so a URL
        // a.mp3 gives a source with name a.mp3 and urls [a.mp3].
        if (example == null || example.getAudioUsUrl().isEmpty()) {
            return null;
        }
        List<String> us = new ArrayList<>();
        us.add(example.getAudioUsUrl());
        return createAudio(context, null, null, example.getAudioUsUrl(), us, intent);
    }

    @Nullable
    public static DualAccentAudioSource fromVocabSizeTest(Context context, VocabSizeTestInnerApi.VocabData vocabData,
            String intent) {
        if (vocabData == null) {
            return null;
        }
        return createAudio(context, vocabData.ukAudioName, vocabData.ukAudioUrls, vocabData.usAudioName,
                vocabData.usAudioUrls, intent);
    }

    @Nullable
    public static DualAccentAudioSource fromExample(Context context, VocabApi.ExampleData example, String intent) {
        if (example == null) {
            return null;
        }
        // Only the US accent of this model is used; the UK slots are passed as null.
        DualAccentAudioSource audioSource = AudioFactory.createAudio(context, null, null, example.audioUsName,
                example.audioUsUrls, intent);
        if (audioSource != null) {
            audioSource.setExtraKeys(example.vocabularyId, example.dictionaryId);
        }
        return audioSource;
    }

    @Nullable
    public static DualAccentAudioSource fromExtExample(Context context, VocabApi.ExtExampleData example, String intent) {
        if (example == null || example.audios == null || example.audios.us == null) {
            return null;
        }

        // singletonList always gives a one-item list, even for a null url, so whether a source is
        // built rests on the US name being non-empty.
        DualAccentAudioSource audioSource = createAudio(context, null, null,
                example.audios.us.name, Collections.singletonList(example.audios.us.url), intent);
        if (audioSource != null) {
            // The second extra key is passed as an empty string rather than a dictionary id.
            audioSource.setExtraKeys(example.vocabularyId, "");
        }
        return audioSource;
    }

    @Nullable
    public static DualAccentAudioSource fromOriginalExample(Context context, VocabApi.OriginalExample originalExample, String intent) {
        if (originalExample == null) {
            return null;
        }
        // Requiring both a non-empty URL and a non-empty name up front means createAudio's own
        // check is always met for the US slot here.
        if (originalExample.audioUrl == null || originalExample.audioUrl.isEmpty()
                || originalExample.audioName == null || originalExample.audioName.isEmpty()) {
            return null;
        }
        DualAccentAudioSource audioSource = createAudio(context, null, null,
                originalExample.audioName, Collections.singletonList(originalExample.audioUrl),
                intent);
        if (audioSource != null) {
            audioSource.setExtraKeys(originalExample.vocabularyId, "");
        }
        return audioSource;
    }

    @Nullable
    public static DualAccentAudioSource fromVocabData(Context context, VocabApi.VocabData vocab, String intent) {
        if (vocab == null || vocab.sound == null) {
            return null;
        }
        DualAccentAudioSource audioSource = AudioFactory.createAudio(context, vocab.sound.audioUkName,
                vocab.sound.audioUkUrls, vocab.sound.audioUsName, vocab.sound.audioUsUrls, intent);

        // Extra keys are set only when there is at least one sense, using the first sense's
        // dictionary id; with no senses the source is returned without them.
        if (audioSource != null && vocab.senses.size() > 0) {
            audioSource.setExtraKeys(vocab.id, vocab.senses.get(0).dictionaryId);
        }

        return audioSource;
    }


    /**
     * True when either accent has a non-empty name and a non-null, non-empty URL list. For
     * example, UK name "" with urls [u] and US name "n" with urls [] gives false, since neither
     * side is complete.
     */
    private static boolean hasAudio(String ukAudioName, List<String> ukAudios, String usAudioName, List<String> usAudios) {

        return (!TextUtils.isEmpty(ukAudioName) && ukAudios != null && !ukAudios.isEmpty())
                ||
                (!TextUtils.isEmpty(usAudioName) && usAudios != null && !usAudios.isEmpty());

    }
}
