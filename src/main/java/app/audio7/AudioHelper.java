/*
 * Turns a vocabulary entry's UK and US pronunciation data into a DualAccentAudioSource, or returns
 * null when nothing can be played. createVocabPlayer unpacks the entry's sound block and passes
 * the four name and URL values to createPlayer. createPlayer builds a player only when
 * hasAudioSource finds a usable accent, and the entry id and first sense's dictionary id are then
 * attached to it.
 */
package app.audio7;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import app.audio3.DualAccentAudioSource;

import java.util.List;

public final class AudioHelper {

    /**
     * Returns null rather than a player with no source, so callers must null-check the result.
     */
    @Nullable
    private static DualAccentAudioSource createPlayer(
            Context context, String ukName, List<String> ukUrls,
            String usName, List<String> usUrls, String dir) {
        DualAccentAudioSource player = null;
        if (hasAudioSource(ukName, ukUrls, usName, usUrls)) {
            player = new DualAccentAudioSource(context, ukName, ukUrls, usName, usUrls, dir);
        }
        return player;
    }

    @Nullable
    public static DualAccentAudioSource createVocabPlayer(
            Context context, VocabApi.VocabData vocabData, String dir) {
        if (vocabData != null && vocabData.sound != null) {
            DualAccentAudioSource player = createPlayer(
                    context,
                    vocabData.sound.audioUkName,
                    vocabData.sound.audioUkUrls,
                    vocabData.sound.audioUsName,
                    vocabData.sound.audioUsUrls,
                    dir);
            // The extra keys come from the first sense only; with an empty sense list the player
            // is returned without them.
            if (player != null && vocabData.senses.size() > 0) {
                player.setExtraKeys(vocabData.id, vocabData.senses.get(0).dictionaryId);
            }
            return player;
        }
        return null;
    }

    /**
     * One complete accent is enough: a UK name with an empty URL list still passes if the US name
     * and US URLs are both non-empty.
     */
    private static boolean hasAudioSource(String ukName, List<String> ukUrls,
                                           String usName, List<String> usUrls) {
        return (!TextUtils.isEmpty(ukName) && ukUrls != null && !ukUrls.isEmpty())
                || (!TextUtils.isEmpty(usName) && usUrls != null && !usUrls.isEmpty());
    }

}
