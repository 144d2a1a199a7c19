/*
 * Declares one Retrofit call that returns synonym data per vocabulary. Each SynonymsData lists
 * SynonymWords entries carrying a senseId, part of speech and Chinese definition. Each entry then
 * lists its synonym vocabularies by id and word.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SynonymApi {
    /**
     * Has no CDN or limited-access variant, so both client methods reach this one endpoint.
     */
    @GET("/abc/applets/synonym_words")
    rx.Observable<List<SynonymsData>> fetchSynonyms(
            @Query("vocabulary_ids") String vocabularyIds
    );

    class SynonymsData extends ApiModel {
        public int total;
        public String vocabularyId;
        public String word;
        /**
         * One entry per sense, with its own list of synonym vocabularies.
         */
        public List<SynonymWords> synonymWords;
    }

    class SynonymWords extends ApiModel {
        public String senseId;
        public String pos;
        public String definitionCn;
        public List<SynonymVocabularies> synonymVocabularies;
    }

    class SynonymVocabularies extends ApiModel {
        public String id;
        public String word;
    }
}
