/*
 * Implements AudioProvider by mapping vocabulary, read-view, Collins and extended example models
 * to DualAccentAudioSource objects, using both UK and US audio where the model has them. Each
 * method null-checks its input and builds the source through createAudio, which returns null
 * unless hasAudio finds one accent with a non-empty name and URL list. It then attaches two
 * model-specific extra keys with setExtraKeys. fromOriginalExample and fromAppletWrappers are
 * static and outside the interface, so they are called on the class rather than through an
 * AudioProvider reference.
 */
package words.audiosource;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.audio3.DualAccentAudioSource;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;

import java.util.Collections;
import java.util.List;

public final class AppletAudioProvider implements AudioProvider {

    /**
     * A source is created only when at least one accent is complete; otherwise callers get null.
     */
    @Nullable
    private static DualAccentAudioSource createAudio(Context context, String ukAudioName, List<String> ukAudios,
            String usAudioName, List<String> usAudios, String intent) {
        if (hasAudio(ukAudioName, ukAudios, usAudioName, usAudios)) {
            return new DualAccentAudioSource(context, ukAudioName, ukAudios, usAudioName, usAudios, intent);
        }
        return null;
    }

    @Override
    @Nullable
    public DualAccentAudioSource fromExample(Context context, VocabApi.ExampleData vocabData, String intent) {
        if (vocabData == null) {
            return null;
        }
        // Both UK and US fields are passed, so a model with only UK audio still yields a source.
        DualAccentAudioSource audioSource = createAudio(context, vocabData.audioUkName, vocabData.audioUkUrls, vocabData.audioUsName, vocabData.audioUsUrls, intent);
        if (audioSource != null) {
            audioSource.setExtraKeys(vocabData.vocabularyId, vocabData.dictionaryId);
        }
        return audioSource;
    }

    @Override
    @Nullable
    public DualAccentAudioSource fromReadView(Context context, ReadView.ExampleData vocabData, String intent) {
        // A US entry is required; the UK entry is optional, and when it is null its name and URLs
        // are passed on as null.
        if (vocabData == null || vocabData.audioWrapper == null || vocabData.audioWrapper.us == null) {
            return null;
        }

        CommonModel.AppletAudio ukAudio = vocabData.audioWrapper.uk;
        CommonModel.AppletAudio usAudio = vocabData.audioWrapper.us;

        DualAccentAudioSource audioSource = createAudio(context, ukAudio == null ? null : ukAudio.name, ukAudio == null ? null : ukAudio.urls, usAudio.name, usAudio.urls, intent);

        if (audioSource != null) {
            // The extra keys here are sentenceCn and audioUrl rather than a vocabulary id and a
            // dictionary id.
            audioSource.setExtraKeys(vocabData.sentenceCn, vocabData.audioUrl);
        }
        return audioSource;
    }

    @Override
    @Nullable
    public DualAccentAudioSource fromCollinsExample(Context context, CollinsApi.CollinsExampleData exampleData, String intent) {
        // Same shape as fromReadView: US audio is mandatory and UK audio is optional.
        if (exampleData == null || exampleData.audio == null || exampleData.audio.us == null) {
            return null;
        }

        CommonModel.AppletAudio ukAudio = exampleData.audio.uk;
        CommonModel.AppletAudio usAudio = exampleData.audio.us;

        DualAccentAudioSource audioSource = createAudio(context, ukAudio == null ? null : ukAudio.name, ukAudio == null ? null : ukAudio.urls, usAudio.name, usAudio.urls, intent);

        if (audioSource != null) {
            // Tags the source with the Collins example's vocabularyId and dictId.
            audioSource.setExtraKeys(exampleData.vocabularyId, exampleData.dictId);
        }
        return audioSource;
    }

    @Override
    @Nullable
    public DualAccentAudioSource fromExtExample(Context context, VocabApi.ExtExampleData example, String intent) {
        if (example == null || example.audios == null || example.audios.us == null) {
            return null;
        }

        // Each single URL is wrapped in a one-item list; when there is no UK entry, both its name
        // and list are null, so hasAudio relies on the US side.
        DualAccentAudioSource audioSource = createAudio(context, example.audios.uk == null ? null : example.audios.uk.name,
                example.audios.uk == null ? null : Collections.singletonList(example.audios.uk.url),
                example.audios.us.name, Collections.singletonList(example.audios.us.url), intent);
        if (audioSource != null) {
            audioSource.setExtraKeys(example.vocabularyId, "");
        }
        return audioSource;
    }

    @Nullable
    public static DualAccentAudioSource fromOriginalExample(Context context, VocabApi.OriginalExample originalExample, String intent) {
        if (originalExample == null) {
            return null;
        }
        // Both the URL and the name must be non-empty; the example's one audio is passed in the US
        // slot.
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


    @Override
    @Nullable
    public DualAccentAudioSource fromVocabData(Context context, VocabApi.VocabData vocab, String intent) {
        if (vocab == null || vocab.sound == null) {
            return null;
        }
        DualAccentAudioSource audioSource = createAudio(context, vocab.sound.audioUkName, vocab.sound.audioUkUrls, vocab.sound.audioUsName, vocab.sound.audioUsUrls, intent);

        // Extra keys are attached only when senses has an entry, taking the dictionary id of the
        // first one.
        if (audioSource != null && vocab.senses.size() > 0) {
            audioSource.setExtraKeys(vocab.id, vocab.senses.get(0).dictionaryId);
        }

        return audioSource;
    }


    /**
     * Accepts when one accent has a non-empty name and a non-empty list; for example, a UK name
     * with a null list plus a null US name gives false.
     */
    private static boolean hasAudio(String ukAudioName, List<String> ukAudios, String usAudioName, List<String> usAudios) {

        return (!TextUtils.isEmpty(ukAudioName) && ukAudios != null && !ukAudios.isEmpty())
                ||
                (!TextUtils.isEmpty(usAudioName) && usAudios != null && !usAudios.isEmpty());

    }

    /**
     * Builds a source from the first wrapper only, reading both its uk and us entries; a null or
     * empty list yields null, and any further wrappers are ignored.
     */
    public static DualAccentAudioSource fromAppletWrappers(Context context, List<CommonModel.AppletAudioWrapper> wrappers, String intent) {
        if (wrappers != null && wrappers.size() != 0) {
            return createAudio(context, wrappers.get(0).uk.name, wrappers.get(0).uk.urls,
                    wrappers.get(0).us.name, wrappers.get(0).us.urls, intent);
        }
        return null;

    }
}
