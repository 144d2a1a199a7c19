/*
 * Declares Retrofit calls for phrase data per vocabulary. Both take a vocab_ids string and an
 * allow_limited_access flag. UserPhraseWords wraps one UserPhraseWord per vocabulary, each listing
 * its Phrases, and each Phrase lists its Senses.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhraseApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of from the host root.
     */
    @GET("apollo/phrase/user_phrase_words/vocab_ids")
    rx.Observable<UserPhraseWords> fetchUserPhraseWords(@Query("vocab_ids") String vocab_ids,
                                                 @Query("allow_limited_access") boolean allow_limited_access);

    /**
     * Same call with use_cdn=redirect fixed in the path.
     */
    @GET("apollo/phrase/user_phrase_words/vocab_ids?use_cdn=redirect")
    rx.Observable<UserPhraseWords> fetchUserPhraseWordsFromCdn(@Query("vocab_ids") String vocab_ids,
                                                        @Query("allow_limited_access") boolean allow_limited_access);

    /**
     * total is a separate count sent beside the phrases list.
     */
    class UserPhraseWord extends ApiModel {
        public String vocabularyId;
        public String content;
        public List<Phrase> phrases;
        public int total;
    }

    class Phrase extends ApiModel {
        public String vocabularyId;
        public String content;
        public List<String> tags;
        public List<Sense> senses;
    }

    class Sense extends ApiModel {
        public String id;
        public String vocabularyId;
        public String pos;
        public String definitionCn;
    }

    class UserPhraseWords extends ApiModel {
        public List<UserPhraseWord> objects;
    }
}
