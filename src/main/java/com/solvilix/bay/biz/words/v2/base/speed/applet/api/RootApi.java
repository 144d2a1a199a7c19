/*
 * Declares Retrofit calls for word-root data and the models they map into. getRoots returns
 * RootData, whose root items list representative words. The single-root calls return
 * SingleRootData, whose items list same-group roots and same-root vocabularies.
 * fetchSingleRootVocabs is keyed by single-root ids rather than vocabulary ids, and the
 * personal-tag call returns one tag name with a list of item ids.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RootApi {
    /**
     * Uses the roots endpoint; RootApiClient does not call it.
     */
    @GET("/abc/applets/roots")
    rx.Observable<List<RootData>> getRoots(
            @Query("vocabulary_ids") String vocabularyIds
    );

    /**
     * One-argument overload sends only vocabulary_ids; RootApiClient uses the two-argument form.
     */
    @GET("/abc/applets/single_roots")
    rx.Observable<List<SingleRootData>> fetchSingleRoots(
        @Query("vocabulary_ids") String vocabularyIds
    );

    /**
     * use_cdn=redirect and allow_limited_access=true are fixed in the path, so only the ids vary.
     */
    @GET("/abc/applets/single_roots?use_cdn=redirect&allow_limited_access=true")
    rx.Observable<List<SingleRootData>> fetchSingleRootsFromCdn(
        @Query("vocabulary_ids") String vocabularyIds
    );

    /**
     * The value goes out under the vocabulary_ids name, and RootApiClient passes it unjoined.
     */
    @GET("/abc/applets/single_roots/personal_tag")
    rx.Observable<PersonalTagData> fetchSingleRootsPersonalTag(
            @Query("vocabulary_ids") String vocabId
    );

    /**
     * Overload that sends allow_limited_access as a query value.
     */
    @GET("/abc/applets/single_roots")
    rx.Observable<List<SingleRootData>> fetchSingleRoots(
        @Query("vocabulary_ids") String vocabularyIds,
        @Query("allow_limited_access") boolean allowLimitedAccess
    );

    /**
     * Keyed by single_root_ids; each SingleRootVocabsData in the reply names the singleRootId it
     * belongs to.
     */
    @GET("/abc/applets/single_root_vocabs")
    rx.Observable<List<SingleRootVocabsData>> fetchSingleRootVocabs(
            @Query("single_root_ids") String singleRootIds
    );

    /**
     * Response model of getRoots, one entry per vocabulary.
     */
    class RootData extends ApiModel {
        /**
         * 根词描述
         */
        public String defn;
        public String vocabularyId;
        public String word;

        /**
         * Nested root items, each with its own representatives list.
         */
        public List<RootItemData> roots;
    }

    /**
     * 根词数据
     */
    class RootItemData extends ApiModel {
        public String content;
        public String meaningCn;
        public String meaningEn;
        public String vocabulary;

        public List<RepresentativeData> representatives;
    }

    /**
     * rep 的定义
     */
    class RepresentativeData extends ApiModel {
        public String definition;
        public String note;
        public String vocabularyId;
        public String word;

        public List<CommonModel.AppletAudioWrapper> audios;
    }

    /**
     * Response model of the single-root calls. It is not the same type as RootData, so code
     * reading one cannot read the other.
     */
    class SingleRootData extends ApiModel {
        public String defn;
        public int total;
        public String vocabularyId;
        public String word;

        /**
         * Each item carries the same-group roots and same-root vocabularies as nested lists.
         */
        public List<SingleRootItemData> singleRoots;
    }

    class SingleRootItemData extends ApiModel {
        public String content;
        public String meaningCn;
        /**
         * Entries reference other roots by id, content and Chinese meaning only.
         */
        public List<SingleRootSameGroupData> sameGroupRoots;
        /**
         * Same item type that fetchSingleRootVocabs returns inside SingleRootVocabsData.
         */
        public List<SingleRootVocabItemData> sameRootVocabs;
        public String vocabulary;
        public String note;
        public String rootType;
    }

    class SingleRootSameGroupData extends ApiModel {
        public String id;
        public String content;
        public String meaningCn;
    }

    /**
     * Shared by the single-root items and fetchSingleRootVocabs, so a field change affects both
     * responses.
     */
    class SingleRootVocabItemData extends ApiModel {
        public String definition;
        public List<Definition> definitions;
        public String note;
        public String tagName;
        public boolean isMnemonic;
        public String word;
        public String vocabularyId;
        public List<CommonModel.AppletAudioWrapper> audios;
    }

    /**
     * Groups the returned vocabularies under the single-root id they were requested for.
     */
    class SingleRootVocabsData extends ApiModel {
        public String singleRootId;
        public List<SingleRootVocabItemData> vocabsInfo;
    }

    /**
     * Response of the personal-tag call: one tag name plus a list of item ids.
     */
    class PersonalTagData extends ApiModel {
        public List<String> itemIds;
        public String tagName;
    }

    /**
     * Same fields as AffixApi.Definition, but a separate type, so values cannot be passed between
     * the two.
     */
    class Definition extends ApiModel {
        public String definitionCn;
        public String pos;
    }
}
