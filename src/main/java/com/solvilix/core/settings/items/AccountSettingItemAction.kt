/*
 * Opens the profile screen: each call looks up UserAccountService in the component registry and
 * starts the Intent that service builds for the held context.
 */
package com.solvilix.core.settings.items

import android.content.Context
import account.user.api.UserAccountService
import registry.ComponentRegistryImpl

internal class AccountSettingItemAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val getProfileIntentMethod = ComponentRegistryImpl.getInstance()
            .get(UserAccountService::class.java)
        context.startActivity(getProfileIntentMethod.getProfileIntent(context))
    }
}
