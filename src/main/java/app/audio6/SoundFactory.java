/*
 * Builds a two-accent audio source from vocabulary data, or returns null when nothing is playable.
 * fromVocabData unpacks the sound block and passes it to createSoundIfValid, which builds a source
 * only if hasAudioSource approves. The new source is then tagged with the vocabulary id and the
 * first sense's dictionary id.
 */
package app.audio6;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import app.audio3.DualAccentAudioSource;

import java.util.List;

public final class SoundFactory {

    @Nullable
    private static DualAccentAudioSource createSoundIfValid(Context context, String ukAudioName,
                                                            List<String> ukAudioUrls, String usAudioName, List<String> usAudioUrls,
                                                            String dbName) {
        // Construction needs at least one accent that has both a name and a URL; otherwise the
        // caller gets null.
        if (hasAudioSource(ukAudioName, ukAudioUrls, usAudioName, usAudioUrls)) {
            return new DualAccentAudioSource(context, ukAudioName, ukAudioUrls, usAudioName,
                    usAudioUrls, dbName);
        }
        return null;
    }

    @Nullable
    public static DualAccentAudioSource fromVocabData(Context context, VocabApi.VocabData vocabData,
                                                      String dbName) {
        if (vocabData != null && vocabData.sound != null) {
            VocabApi.SoundData soundData = vocabData.sound;
            DualAccentAudioSource audioSource =
                    createSoundIfValid(context, soundData.audioUkName, soundData.audioUkUrls,
                            soundData.audioUsName, soundData.audioUsUrls, dbName);
            // Extra keys are set only when a source was built and there is at least one sense;
            // with no senses the source is returned untagged.
            if (audioSource != null && vocabData.senses.size() > 0) {
                audioSource.setExtraKeys(vocabData.id, vocabData.senses.get(0).dictionaryId);
            }
            return audioSource;
        }
        return null;
    }

    private static boolean hasAudioSource(String ukAudioName, List<String> ukAudioUrls,
                                          String usAudioName, List<String> usAudioUrls) {
        // Either accent is enough. For example, an empty UK name with a US name and one US URL
        // returns true. A name whose URL list is null or empty does not count.
        return (!TextUtils.isEmpty(ukAudioName) && ukAudioUrls != null && !ukAudioUrls.isEmpty())
                || (!TextUtils.isEmpty(usAudioName) && usAudioUrls != null && !usAudioUrls.isEmpty());
    }
}
