/*
 * Declares the Retrofit endpoints for favorites kept by word text under non-exam-vocabs, plus two
 * study record posts. TpFavoriteManager builds the implementation and forwards to it. The nested
 * classes are ApiModel request and response types filled through their public fields.
 */
package com.solvilix.bay.biz.words.v2.study.favorite;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface TpFavoriteApi {
    @POST("/pg-app/study/records")
    Observable<JsonElement> postStudyRecords(@Body PostRecord body);

    @POST("/postgraduate/vocabs/non-exam-vocabs/collections")
    Observable<JsonElement> postWordToFavorites(@Body PostWordReq body);

    @GET("/postgraduate/vocabs/non-exam-vocabs/collections/status")
    Observable<FavoriteStatusResp> fetchFavoriteStatus(@Query("vocab_ids") String vocabIds);

    /**
     * Overload of the method above; for a List, Retrofit adds one vocab_ids query parameter per
     * element instead of a single value.
     */
    @GET("/postgraduate/vocabs/non-exam-vocabs/collections/status")
    Observable<FavoriteStatusResp> fetchFavoriteStatus(@Query("vocab_ids")List<String> vocabIds);

    @HTTP(method = "DELETE", path = "/postgraduate/vocabs/non-exam-vocabs/collections", hasBody = true)
    Observable<JsonElement> deleteWordsFromFavorites(@Body DeleteWordsReq body);

    @POST("/pg-app/study/words-records")
    Observable<JsonElement> postStudyTime(@Body TimeRecord body);

    class Scene extends ApiModel {
        public String type;
        public String name;
        public String code;
    }

    /**
     * duration and totalDuration are sent as separate integers for the Scene they describe.
     */
    class PostRecord extends ApiModel {
        public Scene scene;
        public int duration;
        public int totalDuration;
    }

    class PostWordReq extends ApiModel {

        // 业务类型
        public int biz;
        public String word;
    }

    class FavoriteStatusResp extends ApiModel {
        public List<WordAddedStatus> objects;
    }

    class DeleteWordsReq extends ApiModel {
        public String word;
    }

    /**
     * isCollected gives the saved state for the word named by vocabId, one entry per requested id.
     */
    class WordAddedStatus extends ApiModel {

        public String vocabId;
        public boolean isCollected;
    }

    class TimeRecord extends ApiModel {

        public String bookId;
        public String date;
        public int duration;
    }
}
