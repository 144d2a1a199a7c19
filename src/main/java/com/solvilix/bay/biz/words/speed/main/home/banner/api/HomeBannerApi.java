/*
 * Declares the Retrofit endpoints behind the home banners, each returning an RxJava 1 Observable,
 * plus the response models Gson fills from their JSON. Paths starting with a slash resolve from
 * the host root rather than from the base URL path. The repository wraps these calls so that
 * failures become null or ResultPair values instead of errors.
 */
package com.solvilix.bay.biz.words.speed.main.home.banner.api;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeBannerApi {
    @GET("/wordsutils/continuous_checkin")
    Observable<ContinuousCheckIn> fetchContinuousCheckIn();

    @GET("/wordsutils/continuous_checkin_reward")
    Observable<CheckInReward> fetchCheckReward();

    @GET("/wordsapp/banner/countdown")
    Observable<CountDown> fetchCountDown();

    @GET("/wordsutils/consecutive_goal/banner")
    Observable<ConsecutiveGoalBanner> fetchConsecutiveGoalBanner();

    /**
     * Returns raw JSON so the caller can read optional fields such as source and created_at
     * itself.
     */
    @GET("/vocabtest/uservocabsizelog/current")
    Observable<JsonElement> fetchUserVocabSizeLog(@Query("test_type") int testType);

    /**
     * Keep stops shrinking from removing or renaming fields that only reflection fills.
     */
    @Keep
    class ContinuousCheckIn {
        @SuppressWarnings("WeakerAccess")
        public int continuousCheckinDays;
        @SuppressWarnings("WeakerAccess")
        public int maxContinuousCheckinDays;
    }

    @Keep
    class CheckInReward {
        @SuppressWarnings("WeakerAccess")
        public int checkinDays;
        @SuppressWarnings("WeakerAccess")
        public int rewardType;
        @SuppressWarnings("WeakerAccess")
        public String noticeImage;
        @SuppressWarnings("WeakerAccess")
        public String noticeTitle;
        @SuppressWarnings("WeakerAccess")
        public boolean showRewardNoticeV2;
    }

    @Keep
    class CountDown {
        @SuppressWarnings("WeakerAccess")
        public int countdown;
        @SuppressWarnings("WeakerAccess")
        public String title;
    }

    /**
     * Holds a result and an error side by side. getCountDown fills only the value on success, only
     * the error on an HTTP failure, and neither on other failures.
     */
    class ResultPair<V, E> {
        private final V value;
        private final E error;

        @SuppressWarnings("WeakerAccess")
        public ResultPair(V value, E error) {
            this.value = value;
            this.error = error;
        }

        public E getError() {
            return error;
        }

        public V getValue() {
            return value;
        }
    }

    @Keep
    class CountDownError {
        @SuppressWarnings("WeakerAccess")
        public String msg;
    }

    @Keep
    class ConsecutiveGoalBanner {
        @SuppressWarnings("WeakerAccess")
        public boolean display;
        @SuppressWarnings("WeakerAccess")
        public String noticeImage;
    }
}
