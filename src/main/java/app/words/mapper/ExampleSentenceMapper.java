/*
 * Converts one example-sentence API record into the app's ExampleSentence model. It fills the id,
 * English text and translation, and picks a type and source from the record's sourceType. It also
 * links a Vocabulary and an Interpretation that carry only their ids. When the record has audio,
 * only its US variant is turned into a Pronunciation by toPronunciation.
 */
package app.words.mapper;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.model.Audio;
import com.solvilix.bay.biz.words.model.ExampleSentence;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.model.Movie;
import com.solvilix.bay.biz.words.model.Pronunciation;
import com.solvilix.bay.biz.words.model.User;
import com.solvilix.bay.biz.words.model.Vocabulary;
import com.solvilix.biz.common.api.V3ExampleSentenceApi;

import java.util.ArrayList;
import java.util.List;

public final class ExampleSentenceMapper {

    @Nullable
    public static ExampleSentence toExampleSentence(V3ExampleSentenceApi.ExampleData data) {
        if (data == null) {
            return null;
        }

        ExampleSentence exampleSentence = new ExampleSentence();
        exampleSentence.setId(data.id);
        exampleSentence.setNumberId(Long.valueOf(data.idInt));
        exampleSentence.setContent(data.contentEn);
        exampleSentence.setCnTranslation(data.contentCn);

        // Exactly one branch sets the type. "CRAWLER" gives SCENE with no source set. The second
        // marker gives MOVIE with a Movie source named from data.source, so data.source must be
        // non-null there. Every other value, null included, gives NORMAL with a fixed User whose
        // number id is 1.
        if ("CRAWLER".equals(data.sourceType)) {
            exampleSentence.setType(ExampleSentence.Type.SCENE);
        } else if ("".equals(data.sourceType)) {
            exampleSentence.setType(ExampleSentence.Type.MOVIE);
            Movie movie = new Movie();
            movie.setName(data.source.name);
            exampleSentence.setSource(movie);
        } else {
            exampleSentence.setType(ExampleSentence.Type.NORMAL);
            User user = new User();
            user.setNumberId(1L);
            user.setUsername("Vocabia");
            user.setNickname("Vocabia");
            exampleSentence.setSource(user);
        }

        // These two objects hold only ids; none of their other fields is filled here.
        Vocabulary vocabulary = new Vocabulary();
        vocabulary.setId(data.vocabularyId);
        exampleSentence.setVocabulary(vocabulary);

        Interpretation interpretation = new Interpretation();
        interpretation.setId(data.senseId);
        exampleSentence.setInterpretation(interpretation);

        // Without audio the pronunciation list is left unset rather than set to an empty list.
        if (data.audio != null) {
            List<Pronunciation> pronunciationList = new ArrayList<>();
            pronunciationList.add(toPronunciation(data.audio.us, Pronunciation.Type.US));
            exampleSentence.setPronunciationList(pronunciationList);
        }
        return exampleSentence;
    }

    private static Pronunciation toPronunciation(V3ExampleSentenceApi.AudioData audioData,
            Pronunciation.Type type) {
        // Always returns a Pronunciation. A null audioData still yields one wrapping an empty
        // Audio, so the list never holds null.
        Pronunciation pronunciation = new Pronunciation();
        pronunciation.setType(type);
        Audio audio = new Audio();
        if (null != audioData) {
            audio.setName(audioData.name);
            audio.setUrlList(audioData.url);
        }
        pronunciation.setAudio(audio);
        return pronunciation;
    }
}
