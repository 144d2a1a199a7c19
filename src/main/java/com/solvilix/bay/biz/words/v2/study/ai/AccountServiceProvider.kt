/*
 * Each time it is invoked, it looks up the UserAccountService in the ComponentRegistryImpl
 * singleton and returns it.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import account.user.api.UserAccountService
import registry.ComponentRegistryImpl

internal class AccountServiceProvider : () -> UserAccountService {
    override fun invoke(): UserAccountService {
        return ComponentRegistryImpl.getInstance().get(UserAccountService::class.java)
    }
}
