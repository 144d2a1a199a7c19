/*
 * Settings row that signs out after a user-summary request succeeds. A click shows the progress
 * dialog, runs the request on the IO scheduler and handles the result on the main thread; success
 * signs out and closes the host, and failure shows the error. The kept subscription stops a second
 * click from starting another request while one is pending, and getSubscription lets the owner
 * unsubscribe.
 */
package settingitem;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;

import account.AccountUtils;
import account.user.api.UserAccountService;
import aboutus.AboutUsItem;
import scheduler.MainThreadScheduler;
import registry.ComponentRegistryImpl;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Settings row "退出登录": the user summary is checked first, and the account is signed out only if
 * that request succeeds, so a lost connection leaves the session as it is.
 */
public class FooterSettingItem extends AboutUsItem {

    private Subscription mSubscription;

    public FooterSettingItem(Activity activity) {
        super(activity, "退出登录");
    }

    /**
     * The row never unsubscribes this itself; only callers of this getter can.
     */
    public Subscription getSubscription() {
        return mSubscription;
    }

    @Override
    protected void onClick() {
        // A live subscription means a request is still pending; it turns unsubscribed once the
        // request finishes, so a later click starts a new one.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        // The cast throws ClassCastException unless the row's activity is a BizActivity.
        final BizActivity host = (BizActivity) activity;
        host.showProgressDialog();
        mSubscription = ComponentRegistryImpl.getInstance().get(UserAccountService.class)
                .fetchUserSummary(host)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SBRespHandler<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement element) {
                        host.dismissProgressDialog();
                        AccountUtils.logout(host);
                        host.finish();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        host.dismissProgressDialog();
                        // When handleCommonException returns false the host has not dealt with the
                        // error, so its message is shown as a toast.
                        if (!host.handleCommonException(error)) {
                            host.showToast(error.getMessage());
                        }
                    }
                });
    }
}
