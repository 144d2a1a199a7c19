/*
 * Retrofit declaration of a recommendation questionnaire service. A GET on the recommend_questions
 * path returns the question set for a tag, and a POST to the same path uploads the chosen answers
 * and returns one recommendation. The nested classes are the request and response bodies. A
 * question set starts at firstQuestionId and each choice names the question that follows it, so a
 * client moves through questions by id rather than by list order.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.api;

import com.solvilix.bay.biz.words.api.ApiModel;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Both calls return cold RxJava 1 Observables, so the HTTP request is sent only when one is
 * subscribed.
 */
public interface MelroRiaApi {

    /**
     * 获取推荐题目列表的数据
     *
     * @param tag_id 标签id
     */
    @GET("/wordsapp/material_books/recommend_questions")
    Observable<RecommendQuestionData> getMelroRiaQuestions(@Query("tag_id") String tag_id);

    /**
     * 上报推荐问题的答案
     */
    @POST("/wordsapp/material_books/recommend_questions")
    Observable<RecommendResult> uploadAnswers(@Body RecommendUploadData request);

    /**
     * 推荐问题展示页的数据结构
     */
    class RecommendQuestionData extends ApiModel {
        /**
         * 问题组列表
         */
        public List<RecommendQuestionWrapper> questionWithChoice;


        /**
         * 首问题
         */
        public String firstQuestionId;
    }

    /**
     * One entry of questionWithChoice: a question together with its choices and the grouping and
     * ordering fields the server sends with it.
     */
    class RecommendQuestionWrapper extends ApiModel {
        public RecommendQuestion question;
        /**
         * 答案列表
         */
        public List<RecommendChoice> choices;
        public String group;
        public String groupSubtitle;
        public String groupTitle;
        public RecommendShowIf showIf;
        /**
         * Boxed, so it stays null when the server omits it, unlike the int style field on
         * RecommendQuestion, which falls back to 0.
         */
        public Integer sequence;
    }

    class RecommendQuestion extends ApiModel {
        /**
         * 问题id
         */
        public String id;

        /**
         * 问题描述
         */
        public String name;

        /**
         * 问题副描述
         */
        public String description;

        /**
         * 问题渲染样式
         */
        public int style;
    }


    class RecommendChoice extends ApiModel {

        /**
         * 选项id
         */
        public String id;

        /**
         * 选项描述
         */
        public String description;

        /**
         * 选项可能关联的 书id
         */
        public String prileVikId;

        /**
         * 选项选中时展示的图片url
         */
        public String iconSelectedUrl;

        /**
         * 选项未被选中时展示的图片url
         */
        public String iconUnselectedUrl;

        /**
         * 选项点击后指向的下一道问题id
         */
        public String nextQuestionId;

        /**
         * 选项类型
         */
        public int choiceType;

        public String coverUrl; // 封面图
        public String label; // 标签
        public String name;
        public String version;
    }

    class RecommendShowIf extends ApiModel {
        public String choiceId;
        public String questionId;
    }

    /**
     * One answer as sent upstream: the id of a question and the id of the choice picked for it.
     */
    class RecommendAnswerData extends ApiModel {
        public String choiceId;
        public String questionId;
    }

    /**
     * POST body, wrapping the answer list in its data field.
     */
    class RecommendUploadData extends ApiModel {
        public List<RecommendAnswerData> data;
    }

    /**
     * Response to the answer upload; prileVik reuses the book model from PrileVikApi.
     */
    class RecommendResult extends ApiModel {
        public RecommendFeatureUrl featureUrl;
        public PrileVikApi.PrileVikData prileVik;
        public String description;
        public String sourceName;
    }

    /**
     * Two URL variants keyed day and night.
     */
    class RecommendFeatureUrl extends ApiModel {
        public String day;
        public String night;
    }
}
