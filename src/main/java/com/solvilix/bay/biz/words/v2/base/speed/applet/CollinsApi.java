package com.solvilix.bay.biz.words.v2.base.speed.applet;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Batch lookups. Each call sends several ids as one ids query value, and CollinsManager builds
 * that value with IdsJoiner.joinList.
 */
public interface CollinsApi {
    @GET("/abc/applets/collins/batch/vocabulary_freqs")
    Observable<List<CollinsWordFreqData>> getCollinsFreqs(
            @Query("ids") String vocabularyIds
    );

    /**
     * Same request as getCollinsFreqs, with use_cdn=redirect fixed in the path. Retrofit appends
     * ids after it, giving "...?use_cdn=redirect&ids=<joined ids>".
     */
    @GET("/abc/applets/collins/batch/vocabulary_freqs?use_cdn=redirect")
    Observable<List<CollinsWordFreqData>> getCollinsFreqsFromCdn(
            @Query("ids") String vocabularyIds
    );

    /**
     * Despite the parameter name, CollinsManager passes vocabulary ids here.
     */
    @GET("/abc/applets/collins/batch/vocabulary_senses")
    Observable<List<CollinsSenseData>> getCollinsSense(
            @Query("ids") String ids
    );

    @GET("/abc/applets/collins/batch/vocabulary_senses?use_cdn=redirect")
    Observable<List<CollinsSenseData>> getCollinsSenseFromCdn(
            @Query("ids") String ids
    );

    /**
     * Examples take whatever ids the caller passes to CollinsManager.getCollinsExamples. They are
     * sent unchanged after joining.
     */
    @GET("/abc/applets/collins/batch/vocabulary_examples")
    Observable<List<CollinsExampleData>> getCollinsExamples(
            @Query("ids") String ids
    );

    @GET("/abc/applets/collins/batch/vocabulary_examples?use_cdn=redirect")
    Observable<List<CollinsExampleData>> getCollinsExamplesFromCdn(
            @Query("ids") String ids
    );

    class CollinsWordFreqData extends ApiModel {
        /**
         * 单词 id
         */
        public String id;

        public int freq;
    }

    /**
     * 单词的定义
     */
    class CollinsSenseData extends ApiModel {
        /**
         * 描述单词定义的唯一 id
         */
        public String id;

        /**
         * A separate JSON field from the string id. Nothing here keeps the two in step.
         */
        public int idInt;

        /**
         * 该词典的文本
         */
        public String content;

        /**
         * 对该 sense 的引用
         */
        public String refId;

        /**
         * 该词汇的英英解释, 中英解释, 英文解释
         */
        public DefinitionData definitions;

        /**
         * 该 sense 的标注音频
         */
        public List<CommonModel.AppletAudioWrapper> audios;

        /** The type of this vocabulary under the section of collins applet. */
        public String vocabType;
    }

    class DefinitionData extends ApiModel{
        /**
         * 该词定义的 v1 版本
         */
        public List<MonoLingualSenseData> en;
        /**
         * 词汇的中文解释
         */
        public List<MonoLingualSenseData> cn;
        /**
         * v2 版本
         */
        public List<MonoLingualSenseData> enV2;
    }

    /**
     * 该词汇的一种含义
     */
    class MonoLingualSenseData extends ApiModel{
        /**
         * 表述该含义的唯一 id
         */
        public String senseId;

        /**
         * 含义内容
         */
        public String def;

        /**
         * 词汇的词性
         */
        public String pos;

        /**
         * 含义的内容 id
         */
        public String dictId;
    }

    /**
     * 该词汇的例句
     */
    class CollinsExampleData extends ApiModel{

        /**
         * 例句所属词汇
         */
        public String vocabularyId;

        /**
         * 例句所属词义
         */
        public String senseId;

        public String id;
        /**
         * Like CollinsSenseData, this type carries both a string id and an int id as independent
         * fields.
         */
        public int idInt;

        /**
         * 例句英文内容
         */
        public String contentEn;
        /**
         * v2 版本的英文内容
         */
        public String contentEnV2;
        /**
         * 例句中文内容
         */
        public String contentCn;
        /**
         * 例句音频
         */
        public CommonModel.AppletAudioWrapper audio;

        /**
         * 例句来源
         */
        public String sourceType;
        /**
         * 例句翻译引用的 id
         */
        public String dictId;
    }

}
