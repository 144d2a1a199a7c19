/*
 * Turns the banner API calls into streams that end in a value instead of an error, and decides
 * whether the vocabulary-test banner should show. The check-in, reward and goal calls emit null on
 * failure; the countdown call emits a ResultPair. The vocabulary-test check first reads per-user
 * preference flags and a stored date. It asks the server only when none of them rules the banner
 * out, and checkVocabTestRecent then writes the flags that cut later calls short.
 */
package com.solvilix.bay.biz.words.speed.main.home.banner.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.common.UserUtils;

import app.error2.ErrorChecker;

import okhttp3.ResponseBody;

import prefs.PrefsHelper;

import repository.BaseRepository;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

public class HomeBannerRepository extends BaseRepository {
    private static HomeBannerRepository instance;
    private final Context context;
    private final HomeBannerApi api;

    private HomeBannerRepository(Context context, HomeBannerApi api) {
        this.context = context.getApplicationContext();
        this.api = api;
    }

    /**
     * Lazily creates one shared instance; the context from the first call is the one kept, and
     * later contexts are ignored.
     */
    public static synchronized HomeBannerRepository getInstance(Context context) {
        if (instance == null) {
            instance = new HomeBannerRepository(context, SBClient.getInstanceV3(context).getClient().create(HomeBannerApi.class));
        }
        return instance;
    }

    private String cachedValue = null;

    private static HomeBannerApi.ResultPair<HomeBannerApi.CountDown, HomeBannerApi.CountDownError> wrapCountDown(HomeBannerApi.CountDown countDown) {
        return new HomeBannerApi.ResultPair<>(countDown, null);
    }

    private static Observable<HomeBannerApi.ResultPair<HomeBannerApi.CountDown, HomeBannerApi.CountDownError>> onCountDownError(Throwable error) {
        // Non-HTTP failures, such as a dropped connection, give a pair with neither value nor
        // error.
        if (!ErrorChecker.isHttpError(error)) {
            return Observable.just(new HomeBannerApi.ResultPair<>(null, null));
        }
        return Observable.just(new HomeBannerApi.ResultPair<>(null, parseErrorBody(error)));
    }

    /**
     * Tries to read the HTTP error body as a CountDownError. If there is no response or body, or
     * if reading or parsing throws, it falls back to an error holding only the exception message.
     */
    private static HomeBannerApi.CountDownError parseErrorBody(Throwable error) {
        if (error instanceof HttpException) {
            Response response = ((HttpException) error).response();
            if (response != null) {
                try (ResponseBody body = response.errorBody()) {
                    if (body != null) {
                        return Model.fromJson(body.string(), HomeBannerApi.CountDownError.class);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        HomeBannerApi.CountDownError countDownError = new HomeBannerApi.CountDownError();
        countDownError.msg = error.getMessage();
        return countDownError;
    }

    /**
     * Fallback for the vocabulary-test check: an HTTP error yields true and any other failure
     * yields false.
     */
    private static Observable<Boolean> isHttpError(Throwable error) {
        if (ErrorChecker.isHttpError(error)) {
            return Observable.just(Boolean.TRUE);
        }
        return Observable.just(Boolean.FALSE);
    }

    public Observable<HomeBannerApi.ContinuousCheckIn> getContinuousCheckIn() {
        // On any failure the stream emits one null instead of an error, so subscribers must handle
        // a null check-in.
        return this.api.fetchContinuousCheckIn().onErrorResumeNext(Observable.just(null));
    }

    public Observable<HomeBannerApi.CheckInReward> getCheckInReward() {
        return this.api.fetchCheckReward().onErrorResumeNext(Observable.just(null));
    }

    public Observable<HomeBannerApi.ResultPair<HomeBannerApi.CountDown, HomeBannerApi.CountDownError>> getCountDown() {
        return this.api.fetchCountDown()
                .map(HomeBannerRepository::wrapCountDown)
                .onErrorResumeNext(HomeBannerRepository::onCountDownError);
    }

    public Observable<HomeBannerApi.ConsecutiveGoalBanner> getConsecutiveGoalBanner() {
        return this.api.fetchConsecutiveGoalBanner().onErrorResumeNext(Observable.just(null));
    }

    public Observable<Boolean> shouldShowVocabTestBanner(int testType) {
        String userId = String.valueOf(UserUtils.getUserId(context));
        String shownAtKey = "vocab_test_banner_shown_at_" + userId;
        String recoveredKey = "vocab_test_banner_recovered_" + userId;
        String dismissedKey = "vocab_test_banner_dismissed_" + userId;

        // The dismissed and recovered flags each end the check at once with false, without a
        // request.
        if (PrefsHelper.getBoolean(context, dismissedKey, false)) {
            return Observable.just(Boolean.FALSE);
        }
        if (PrefsHelper.getBoolean(context, recoveredKey, false)) {
            return Observable.just(Boolean.FALSE);
        }
        String shownDate = PrefsHelper.getString(context, shownAtKey, "");
        // A date stored 30 days ago gives daysBetween 30, which is within 45, so the result is
        // false; at 46 days the check moves on to the server. DAYS.convert truncates, so 45 days
        // and 20 hours counts as 45. A parse failure is swallowed and the server is asked.
        if (!shownDate.isEmpty()) {
            try {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
                java.util.Date shown = sdf.parse(shownDate);
                java.util.Date today = new java.util.Date();
                long daysBetween = java.util.concurrent.TimeUnit.DAYS.convert(
                        today.getTime() - shown.getTime(), java.util.concurrent.TimeUnit.MILLISECONDS);
                if (daysBetween <= 45) {
                    return Observable.just(Boolean.FALSE);
                }
            } catch (Exception e) {
            }
        }
        return api.fetchUserVocabSizeLog(testType)
                .flatMap(jsonElement -> checkVocabTestRecent(shownAtKey, recoveredKey, jsonElement))
                .onErrorResumeNext(HomeBannerRepository::isHttpError);
    }

    /**
     * Only a log whose source is 1 can show the banner; a missing source counts as 0.
     */
    private Observable<Boolean> checkVocabTestRecent(String shownAtKey, String recoveredKey, JsonElement element) {
        try {
            if (element != null && element.isJsonObject()) {
                JsonObject log = element.getAsJsonObject();
                int source = log.has("source") ? log.get("source").getAsInt() : 0;
                if (source != 1) {
                    return Observable.just(Boolean.FALSE);
                }
                if (log.has("created_at")) {
                    String createdAtStr = log.get("created_at").getAsString();
                    java.text.SimpleDateFormat isoFormat = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault());
                    // The first 19 characters cover the date and the time to the second, dropping
                    // any fraction or zone. A shorter string throws and is caught, which gives
                    // false.
                    java.util.Date createdAt = isoFormat.parse(createdAtStr.substring(0, 19));
                    java.util.Date now = new java.util.Date();
                    long daysSinceTest = java.util.concurrent.TimeUnit.DAYS.convert(
                            now.getTime() - createdAt.getTime(), java.util.concurrent.TimeUnit.MILLISECONDS);
                    // A test within 45 days stores its date, so later calls stop before the
                    // request. An older test sets the recovered flag and returns true, after which
                    // calls return false without a request.
                    if (daysSinceTest <= 45) {
                        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
                        PrefsHelper.putString(context, shownAtKey, dateFormat.format(createdAt));
                        return Observable.just(Boolean.FALSE);
                    } else {
                        PrefsHelper.putBoolean(context, recoveredKey, true);
                        return Observable.just(Boolean.TRUE);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached for a non-object response, a log without created_at, or any exception while
        // reading it.
        return Observable.just(Boolean.FALSE);
    }
}
