/*
 * Resolves the user's group for the "esrqa" experiment, fetching it from the A/B test service
 * until one successful answer has been stored, then serving it from preferences. Both preference
 * keys end in the current user id, so each user on a device keeps a separate group and fetched
 * flag. fetchAbTestWithCallback is the only path that contacts the service; getGroup and
 * isHintGroup only read what saveGroup stored, falling back to "NoHint". tryClaim is a separate
 * in-memory one-shot flag, unrelated to the stored state.
 */
package app.abtest3;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import prefs.PrefsHelper;
import scheduler.MainThreadScheduler;
import rx.schedulers.Schedulers;

/**
 * A/B test "esrqa", cached per user in preferences.
 * Group "Hint"    → isHintGroup() returns true
 * Group "NoHint"  → default when nothing is stored
 */
public class EsrAbTest {

    /** In-memory flag: set once the first claim has been made. */
    private static volatile boolean claimed = false;

    public interface AbTestCallback {
        void onResult(String group);
    }

    /**
     * For a user id of 42 this yields "abtestesrqa42", and fetchedKey yields
     * "abtestesrqa_fetched42", so switching users reads a different pair.
     */
    private static String groupKey(Context context) {
        return "abtestesrqa" + UserUtils.getUserId(context);
    }

    private static String fetchedKey(Context context) {
        return "abtestesrqa_fetched" + UserUtils.getUserId(context);
    }

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, groupKey(context), "NoHint");
    }

    public static boolean isHintGroup(Context context) {
        return "Hint".equals(getGroup(context));
    }

    public static void fetchAbTest(Context context) {
        fetchAbTestWithCallback(context, null);
    }

    public static void fetchAbTestWithCallback(Context context, AbTestCallback callback) {
        // Once a fetch has succeeded for this user, the callback is answered synchronously from
        // preferences and no request is made.
        if (PrefsHelper.getBoolean(context, fetchedKey(context), false)) {
            if (callback != null) {
                callback.onResult(getGroup(context));
            }
            return;
        }

        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // callback fires there.
        AbTestClient.getInstance(context).fetchPlan("esrqa")
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SBRespController.create(context, new SBRespHandler<AbTestApi.AbTestPlan>() {
                    @Override
                    public void onSuccess(AbTestApi.AbTestPlan plan) {
                        // An empty or null plan from the server is stored as "NoHint", matching
                        // the default that getGroup uses.
                        String group = TextUtils.isEmpty(plan.userTestPlan)
                                ? "NoHint" : plan.userTestPlan;
                        saveGroup(context, group);
                        if (callback != null) {
                            callback.onResult(group);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure stores nothing and leaves the fetched flag false, so the next
                        // call retries; the callback receives the cached group, or "NoHint" if
                        // none exists.
                        if (callback != null) {
                            callback.onResult(getGroup(context));
                        }
                    }
                }));
    }

    public static void saveGroup(Context context, String group) {
        PrefsHelper.putString(context, groupKey(context), group);
        PrefsHelper.putBoolean(context, fetchedKey(context), true);
    }

    /**
     * Returns true only the first time within a process.
     */
    public static boolean tryClaim() {
        // Returns true on the first call in the process and false afterwards; nothing here resets
        // the flag.
        if (claimed) {
            return false;
        }
        claimed = true;
        return true;
    }
}
