/*
 * Declares the user-account contract that callers depend on. It maps a UserDetail to the app's
 * User model and reads login settings, nickname and account name. It loads account data and raw
 * Gson JSON as RxJava Observables, builds Intents for the profile, settings, feedback and binding
 * screens, and logs out. Implementations decide where the data comes from.
 */
package account.user.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.solvilix.biz.account.user.sdk.coins.UserAccount;
import com.solvilix.biz.account.user.sdk.login.LoginConfig;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3List;
import com.solvilix.biz.model.User;

import rx.Observable;

public interface UserAccountService {

    User toUser(UserDetail userDetail);

    /**
     * Implementations must never return null here.
     */
    @NonNull
    LoginConfig getLoginConfig();

    Observable<UserAccount> getUserAccount(Context context);

    Observable<UserV3List> getUserV3List(Context context, String ids);

    Observable<UserDetail> getUserDetail(Context context);

    Intent getProfileIntent(Context context);

    Intent getSettingsIntent(Context context);

    Intent getFeedbackIntent(Context context);

    String getNickname(Context context);

    String getAccountName(Context context);

    void logout(Context context);

    Observable<JsonElement> fetchUserInfo(Context context, String ids);

    Observable<JsonElement> fetchUserSummary(Context context);

    Observable<JsonElement> fetchUserJson(Context context, String path, int version);

    Intent getBindIntent(Context context, String phone, String email);

}
