package com.solvilix.biz.common.api;

import com.solvilix.base.http.Model;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A word of the v3 dictionary, looked up by its text: its senses in English and Chinese, the audio of each
 * sense and its labels.
 */
public interface V3VocabularyApi {

    @GET("/abc/words/search/senses")
    Observable<VocData> fetchVocabulary(@Query("vocabulary_content") String word);

    class VocData extends Model {
        public String id;
        public String idInt;
        /** The word that this one is another form of. */
        public String refId;
        /** WORD, IDIOM, PHRASE or SLANG. */
        public String vocabType;
        public String content;
        public Definitions definitions;
        public List<Audio> audios;
        public List<Integer> labels;
    }

    class Definitions extends Model {
        public List<Def> en;
        public List<Def> cn;
    }

    class Def extends Model {
        public String senseId;
        public String pos;
        public String dictId;
        public String def;
    }

    /** The pronunciations of one sense; an empty sense id stands for every sense. */
    class Audio extends Model {
        public String senseId;
        public AudioData uk;
        public AudioData us;
    }

    class AudioData extends Model {
        public String ipa;
        public String name;
        public List<String> urls;
    }
}
