/*
 * Thin routing layer over LoginController for the login flow. Step changes all go through
 * controller.launch. Finishing login clears HomeSection's pending request and pending-login flag,
 * then hands off to LoginTracker. onBindSuccess first stores the bound user and the login type. It
 * then either ends the flow or sends the user on to phone binding.
 */
package com.solvilix.biz.account.user.single

import android.app.Activity
import android.os.Bundle
import com.solvilix.biz.account.user.misc.LoginTracker
import com.solvilix.biz.account.user.sdk.v3bay.UserV3
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.model.User

class LoginNavigator(
    private val activity: Activity,
    private val controller: LoginController
) {
    fun navigateTo(
        step: LoginStep,
        bundle: Bundle? = null,
        addToBackStack: Boolean = true,
        replace: Boolean = false
    ) {
        controller.launch(step, bundle, addToBackStack, replace)
    }

    fun isLoggedIn(): Boolean = controller.hasSession()

    fun goHome() {
        controller.launch(LoginStep.HOME, addToBackStack = false)
    }

    fun openHome() {
        HomeSection.updatePendingRequest(null)
        HomeSection.updatePendingLogin(false)
        LoginTracker.onLoginDone(activity)
    }

    fun onBindSuccess(userV3: UserV3, hasPhone: Boolean, actionCode: Int) {
        // The final false is passed as the fifth User constructor argument for every user saved
        // here.
        UserUtils.saveUser(activity, User(userV3.id, userV3.username, userV3.nickname, userV3.avatarUrl, false))
        LoginTracker.setLoginType(actionCode)
        LoginTracker.saveLoginType(activity, actionCode)
        if (hasPhone) {
            openHome()
        } else {
            // No phone yet, so the phone step replaces the current step but is still added to the
            // back stack.
            navigateTo(LoginStep.BIND_PHONE, null, true, true)
        }
    }
}
