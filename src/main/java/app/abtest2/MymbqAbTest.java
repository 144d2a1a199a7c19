/*
 * Holds two independent helpers: one stores a group string under a per-user preferences key, the
 * other fetches the "mymbq" plan. Nothing here links the saved group to the fetched plan.
 */
package app.abtest2;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

public class MymbqAbTest {

  public static void saveMymbqGroup(Context context, String group) {
    // Each user id gets its own key, so groups saved for different users do not overwrite each
    // other.
    prefs.PrefsHelper.putString(context, "abtestmymbq" + UserUtils.getUserId(context), group);
  }

  public static rx.Observable<AbTestApi.AbTestPlan> fetchMymbqPlan(Context context) {
    return AbTestClient.getInstance(context).fetchPlan("mymbq");
  }
}
