/*
 * Wires the account component: register binds UserAccountService to a LoginServiceAdapter carrying
 * the given LoginConfig, and adds ReviewProgressUrlHandler to the URL handler registry.
 */
package com.solvilix.biz.account.user;

import androidx.annotation.NonNull;

import account.user.api.UserAccountService;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import registry.ComponentRegistry;

import com.solvilix.biz.account.user.sdk.login.LoginConfig;

public class AccountModule {

    private final LoginConfig loginConfig;

    public AccountModule(@NonNull LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public void register(@NonNull ComponentRegistry cat) {
        cat.register(UserAccountService.class, new LoginServiceAdapter(this.loginConfig));
        UrlHandlerRegistry.register(new ReviewProgressUrlHandler());
    }

}
