/*
 * Gives a social picker section everything it needs from its owner: the activity, API, coroutine
 * scope, login config, navigator and bind controller. It also provides callbacks to start binding,
 * show errors or loading, close, and step on.
 */
package com.solvilix.biz.account.user.single

import com.solvilix.biz.account.user.sdk.login.LoginConfig
import com.solvilix.biz.common.BizActivity
import kotlinx.coroutines.CoroutineScope

interface SocialPickerHost {
    val activity: BizActivity
    val accountApi: AccountApi
    val coroutineScope: CoroutineScope
    val loginConfig: LoginConfig
    val loginNavigator: LoginNavigator
    val bindController: SocialBindController

    fun startBind(authType: Int)
    fun showError(message: String?)
    fun showLoading()
    fun dismiss()
    fun finish()
    fun stepClick(authType: Int)
    fun bindOldAccount()
}
