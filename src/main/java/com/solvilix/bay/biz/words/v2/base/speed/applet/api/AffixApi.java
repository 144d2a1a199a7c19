/*
 * Declares Retrofit calls for word-family data keyed by a vocabulary_ids string, and the model
 * tree the JSON maps into. Each AffixData carries wordTree nodes, each an optional prefix, a word
 * and an optional suffix plus a nodeParent string, and flat wordBranch entries with id and
 * parentId. AffixApiClient uses the two-argument getAffixes and the CDN call.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AffixApi {
    /**
     * One-argument form sends only vocabulary_ids, with no limited-access flag.
     */
    @GET("/abc/applets/affixes")
    rx.Observable<List<AffixData>> getAffixes(
        @Query("vocabulary_ids") String wordIds
    );

    /**
     * use_cdn=redirect and allow_limited_access=true are fixed in the path, so callers supply only
     * the ids.
     */
    @GET("/abc/applets/affixes?use_cdn=redirect&allow_limited_access=true")
    rx.Observable<List<AffixData>> getAffixesFromCdn(
        @Query("vocabulary_ids") String wordIds
    );

    /**
     * Overload that also sends allow_limited_access as a query value; AffixApiClient always passes
     * true.
     */
    @GET("/abc/applets/affixes")
    rx.Observable<List<AffixData>> getAffixes(
        @Query("vocabulary_ids") String wordIds,
        @Query("allow_limited_access") boolean allowLimitedAccess
    );

    /**
     * One entry per requested vocabulary, identified by vocabularyId.
     */
    class AffixData extends ApiModel {
        /**
         * 单词 id
         */
        public String vocabularyId;

        /**
         * 词汇的总数
         */
        public int total;

        public int basewordStatus;

        /**
         * 词族数据
         */
        public List<WordTreeData> wordTree;

        /**
         * Flat entries whose parentId is a separate field from the nested nodeParent in wordTree.
         */
        public List<WordBranchData> wordBranch;
    }

    /**
     * 词族树
     */
    class WordTreeData extends ApiModel {
        public NodeAffixData nodePrefix;
        public NodeWordData nodeWord;
        public NodeAffixData nodeSuffix;
        public String nodeParent;
    }

    /**
     * 词族词
     */
    class WordBranchData extends ApiModel{
        public String id;
        public String parentId;
        public String word;
    }

    /**
     * 词族节点前后缀
     */
    class NodeAffixData extends ApiModel {
        public String meaningCn;
        public String content;
    }

    /**
     * 词族节点词汇
     */
    class NodeWordData extends ApiModel {
        public String id;
        public String tagName;
        public String word;
        public String definition;
        /**
         * Holds the uk and us pronunciation strings as sent.
         */
        public PronunciationData pronunciations;
        public List<Definition> definitions;
        public List<CommonModel.AppletAudioWrapper> audios;
    }

    /**
     * 发音
     */
    class PronunciationData extends ApiModel {
        public String uk;
        public String us;
    }

    /**
     * RootApi declares its own Definition with the same two fields, but the types are separate and
     * cannot be swapped.
     */
    class Definition extends ApiModel {
        public String pos;
        public String definitionCn;
    }

}
