/*
 * Builds a two-accent audio source for a word, from either a book item or a vocabulary record.
 * Both public factories take the UK and US names and URL lists from the record's sound field and
 * pass them to create. create returns null unless at least one accent has both a name and a URL.
 * When a source is built and the record has senses, the record id and the first sense's dictionary
 * id are attached as extra keys.
 */
package sound;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import app.audio3.DualAccentAudioSource;

import java.util.List;

public class SoundUtils {

    @Nullable
    private static DualAccentAudioSource create(
            Context context,
            String audioUkName,
            List<String> audioUkUrls,
            String audioUsName,
            List<String> audioUsUrls,
            String trackId) {
        if (hasAudio(audioUkName, audioUkUrls, audioUsName, audioUsUrls)) {
            return new DualAccentAudioSource(
                    context, audioUkName, audioUkUrls, audioUsName, audioUsUrls, trackId);
        }
        return null;
    }

    @Nullable
    public static DualAccentAudioSource createForBook(
            Context context, PrileVikInnerApi.BookItemListWithVocabSenses data, String trackId) {
        DualAccentAudioSource source = null;
        // A null record or a missing sound field gives null rather than a source.
        if (data != null && data.sound != null) {
            source = create(context, data.sound.audioUkName, data.sound.audioUkUrls,
                    data.sound.audioUsName, data.sound.audioUsUrls, trackId);
            if (source != null && data.senses.size() > 0) {
                source.setExtraKeys(data.id, data.senses.get(0).dictionaryId);
            }
        }
        return source;
    }

    @Nullable
    public static DualAccentAudioSource createForVocab(
            Context context, VocabApi.VocabData data, String trackId) {
        if (data != null && data.sound != null) {
            DualAccentAudioSource source = create(context, data.sound.audioUkName, data.sound.audioUkUrls,
                    data.sound.audioUsName, data.sound.audioUsUrls, trackId);
            if (source != null && data.senses.size() > 0) {
                source.setExtraKeys(data.id, data.senses.get(0).dictionaryId);
            }
            return source;
        }
        return null;
    }

    /**
     * An empty UK name together with a US name and one US URL is enough; a name with an empty or
     * null URL list is not.
     */
    private static boolean hasAudio(
            String audioUkName,
            List<String> audioUkUrls,
            String audioUsName,
            List<String> audioUsUrls) {
        return (!TextUtils.isEmpty(audioUkName) && audioUkUrls != null && !audioUkUrls.isEmpty()) ||
                (!TextUtils.isEmpty(audioUsName) && audioUsUrls != null && !audioUsUrls.isEmpty());
    }
}
