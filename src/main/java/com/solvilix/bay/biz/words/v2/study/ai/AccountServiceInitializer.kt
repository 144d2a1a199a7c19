/*
 * Supplies the UserAccountService by looking it up in the component registry singleton each time
 * it is invoked.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import account.user.api.UserAccountService
import registry.ComponentRegistryImpl

private object AccountServiceInitializer :
    () -> UserAccountService {

    override fun invoke(): UserAccountService {
        return ComponentRegistryImpl.getInstance().get(UserAccountService::class.java)
    }
}
