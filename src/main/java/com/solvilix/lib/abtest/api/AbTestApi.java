package com.solvilix.lib.abtest.api;

import com.solvilix.base.http.Model;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The A/B test service: the plan (group) that the server puts the user in for a test.
 */
public interface AbTestApi {

    @GET("/abtest/userplan")
    Observable<AbTestPlan> fetchAbTestPlan(@Query("abtest_id") String abTestId);

    class AbTestPlan extends Model {
        public String userTestPlan;

        /** The plan that applies when none could be fetched: the feature is shown. */
        public static AbTestPlan createDefault() {
            AbTestPlan plan = new AbTestPlan();
            plan.userTestPlan = "visible";
            return plan;
        }
    }
}
