/*
 * Fetches the A/B plan for "vaimz" and emits true only when the plan's userTestPlan equals
 * "detail". A null plan, any other value, or an error in the fetch all emit false, so subscribers
 * never see an error.
 */
package app.abtest2;

import android.content.Context;

import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

public class DetailPlanChecker {

  /**
   * A null plan counts as not being in the "detail" plan.
   */
  private static Boolean isDetailPlan(AbTestApi.AbTestPlan plan) {
    return plan != null && "detail".equals(plan.userTestPlan);
  }

  private static Boolean falseOnError(Throwable e) {
    return false;
  }

  public static rx.Observable<Boolean> observeDetailPlan(Context context) {
    return AbTestClient.getInstance(context)
        .fetchPlan("vaimz").map(DetailPlanChecker::isDetailPlan).onErrorReturn(DetailPlanChecker::falseOnError);
  }
}
