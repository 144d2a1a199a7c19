package com.solvilix.biz.common.api;

import com.solvilix.base.http.Model;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The example sentences of a v3 dictionary word, by its vocabulary id.
 */
public interface V3ExampleSentenceApi {

    @GET("/abc/examples")
    Observable<List<ExampleData>> fetchExampleSentence(@Query("vocabulary_id") String vocabularyId);

    class ExampleData extends Model {
        public String id;
        public long idInt;
        public String contentEn;
        public String contentCn;
        /** Where the sentence comes from: CRAWLER for a scene, empty for a film, else the dictionary. */
        public String sourceType;
        public Source source;
        public String vocabularyId;
        public String senseId;
        public Audios audio;
    }

    class Source extends Model {
        public String name;
    }

    class Audios extends Model {
        public AudioData us;
        public AudioData uk;
    }

    class AudioData extends Model {
        public String name;
        public List<String> url;
    }
}
