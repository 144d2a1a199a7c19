/*
 * Reads and writes a per-user A/B test plan string in preferences, and fetches the current plan
 * from AbTestClient. The fetch methods return an Observable of the plan and emit a fallback value
 * instead of an error. The refresh methods subscribe on their own, fetching on the io scheduler
 * and writing the result to the cache on the main thread. So getCachedPlan only returns the new
 * value once that callback has run. Each cache key combines the test name with the current user
 * id, so every user's plan is stored separately.
 */
package app.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import prefs.PrefsHelper;

import rx.Observable;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;
import rx.functions.Func1;

/**
 * AB 测试助手
 */
public class AbTestHelper {

    /**
     * 获取缓存的测试方案
     *
     * @param testName 测试名称
     * @param defaultPlan 默认测试方案
     * @return the plan
     */
    public static String getCachedPlan(Context context, String testName, String defaultPlan) {
        // Returns defaultPlan when nothing has been cached under this test name for the current
        // user.
        return PrefsHelper.getString(context, buildCacheKey(context, testName), defaultPlan);
    }

    /**
     * 发出请求，获取当前用户的测试方案
     *
     * @param testName 测试名称
     * @return plan
     */
    public static Observable<String> fetchUserPlan(Context context, String testName) {
        // Passes null as the fallback, so a failed request emits a single null item rather than an
        // error.
        return fetchUserPlanOrDefault(context, testName, null);
    }

    /**
     * 发出请求，获取当前用户的测试方案，如果失败，则返回默认值(defaultPlan)
     *
     * @param testName 测试名称
     * @param defaultPlan 默认测试方案
     * @return the plan
     */
    public static Observable<String> fetchUserPlanOrDefault(Context context, String testName,
                                                            final String defaultPlan) {
        // No scheduler is applied here, so the caller chooses threads. Any error from the fetch or
        // the map step becomes one item holding defaultPlan.
        return AbTestClient.getInstance(context)
                .fetchPlan(testName)
                .map(new Func1<AbTestApi.AbTestPlan, String>() {
                    @Override
                    public String call(AbTestApi.AbTestPlan plan) {
                        return plan.userTestPlan;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        return Observable.just(defaultPlan);
                    }
                });
    }

    private static String buildCacheKey(Context context, String testName) {
        // Plain concatenation with no separator: for test name "home" and user id 42 the key is
        // "key_ab_testhome42".
        return "key_ab_test" + testName + UserUtils.getUserId(context);
    }

    /**
     * 缓存测试方案
     *
     * @param testName 测试名称
     * @param plan 测试方案
     */
    public static void cachePlan(Context context, String testName, String plan) {
        PrefsHelper.putString(context, buildCacheKey(context, testName), plan);
    }

    /**
     * 刷新 ab 测试方案，刷新之后并不会马上反应到调用 {@link #getCachedPlan} 的返回值上 如果刷新失败，则不更新缓存
     *
     * @param testName 测试名称
     */
    public static void refreshPlan(final Context context, final String testName) {
        // With a null default, isEmpty(null) is true in onFailure, so a failed refresh leaves the
        // cached plan unchanged.
        refreshPlanOrDefault(context, testName, null);
    }

    /**
     * 刷新 ab 测试方案，刷新之后并不会马上反应到调用 {@link #getCachedPlan} 的返回值上 如果 defaultPlan 不为空，则刷新失败之后会缓存上 defaultPlan
     *
     * @param testName 测试名称
     * @param defaultPlan 默认测试方案
     */
    public static void refreshPlanOrDefault(final Context context, final String testName,
                                            final String defaultPlan) {
        // Fire-and-forget: the fetch runs on io and the callbacks run on the main thread, where
        // the plan is written to preferences.
        AbTestClient.getInstance(context)
                .fetchPlan(testName)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SBRespController.create(context, new SBRespHandler<AbTestApi.AbTestPlan>() {
                    @Override
                    public void onSuccess(AbTestApi.AbTestPlan plan) {
                        cachePlan(context, testName, plan.userTestPlan);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // An empty default string is treated the same as null, and nothing is
                        // cached.
                        if (!TextUtils.isEmpty(defaultPlan)) {
                            cachePlan(context, testName, defaultPlan);
                        }
                    }
                }));
    }

}
