/*
 * Implements UserAccountService by passing each call to existing helpers. Network calls go to the
 * CoinsApi and UserApi singletons and return their Observables as is. Logout goes to AccountUtils,
 * UserDetail is converted by UserMapper, and web pages are built with WebIntentBuilder and
 * DefaultWebViewListener. Other intents come from static factories of account activities. The only
 * state is the LoginConfig given at construction, which getLoginConfig hands back.
 */
package com.solvilix.biz.account.user;

import android.content.Context;
import android.content.Intent;

import account.AccountUtils;
import account.user.api.UserAccountService;
import coins.CoinsApi;
import app.init.ServiceUrls;
import userapi.UserApi;
import userapi.UserMapper;
import device.DeviceHelper;

import com.google.gson.JsonElement;
import com.solvilix.biz.account.user.bayuser.social.BayBindPhoneActivity;
import com.solvilix.biz.account.user.sdk.coins.UserAccount;
import com.solvilix.biz.account.user.sdk.login.LoginConfig;
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3List;
import com.solvilix.biz.account.user.single.SingleLoginActivity;
import com.solvilix.biz.model.User;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

class LoginServiceAdapter implements UserAccountService {

    /**
     * Set once in the constructor and never replaced; getLoginConfig returns this same instance.
     */
    private final LoginConfig config;

    public LoginServiceAdapter(LoginConfig config) {
        this.config = config;
    }

    @Override
    public rx.Observable<UserAccount> getUserAccount(Context ctx) {
        // No scheduler, subscription or error handling is added here; callers decide all of these.
        return CoinsApi.getInstance(ctx).fetchUserAccount();
    }

    @Override
    public rx.Observable<UserV3List> getUserV3List(Context ctx, String userId) {
        return UserApi.getInstance(ctx).fetchUserList(userId);
    }

    @Override
    public rx.Observable<UserDetail> getUserDetail(Context ctx) {
        return UserApi.getInstance(ctx).fetchUserDetail();
    }

    @Override
    public Intent getProfileIntent(Context context) {
        String profileUrl = "https://web.wordapp.example/bayaccount/settings/profiles";
        // Builds an intent for a fixed profile settings page; the caller must start it.
        return new WebIntentBuilder(context).setUrl(profileUrl)
                .setListener(DefaultWebViewListener.class).build();
    }

    @Override
    public void logout(Context ctx) {
        AccountUtils.logout(ctx);
    }

    @Override
    public rx.Observable<JsonElement> fetchUserJson(Context ctx, String loginType, int appId) {
        // The context is passed on as well as being used to pick the UserApi instance.
        return UserApi.getInstance(ctx).fetchUserJson(ctx, loginType, appId);
    }

    @Override
    public LoginConfig getLoginConfig() {
        return config;
    }

    @Override
    public Intent getBindIntent(Context context, String userId, String type) {
        // userId fills user_id and type fills from through %s, so a null argument appears as the
        // text null; the other query flags are fixed.
        return new WebIntentBuilder(context)
                .setListener(DefaultWebViewListener.class)
                .setUrl(String.format("https://web.wordapp.example/op/badges/home?user_id=%s&from=%s&solvilix_immersive_mode=true&bay_is_oinwv=true", userId, type))
                .build();
    }

    @Override
    public String getAccountName(Context context) {
        return DeviceHelper.getPrivacyPolicyUrl(context);
    }

    @Override
    public String getNickname(Context context) {
        return ServiceUrls.getServicesAgreementUrl();
    }

    @Override
    public Intent getSettingsIntent(Context context) {
        return SingleLoginActivity.buildIntent(context);
    }

    @Override
    public Intent getFeedbackIntent(Context context) {
        return BayBindPhoneActivity.createIntent(context);
    }

    @Override
    public rx.Observable<JsonElement> fetchUserInfo(Context context, String loginBtnText) {
        return UserApi.getInstance(context).fetchUserInfo(context, loginBtnText);
    }

    @Override
    public rx.Observable<JsonElement> fetchUserSummary(Context context) {
        return UserApi.getInstance(context).fetchUserSummary();
    }

    @Override
    public User toUser(UserDetail detail) {
        // Conversion rules live in UserMapper; this adapter adds none of its own.
        return UserMapper.toUser(detail);
    }
}
