package com.solvilix.biz.account.user.single

import android.app.Activity
import android.os.Bundle
import com.solvilix.biz.account.user.misc.LoginTracker
import com.solvilix.biz.account.user.sdk.v3bay.UserV3
import app.event3.UserSessionHelper

/**
 * Wraps the controller so sections navigate through step names.
 */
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

    /**
     * Clears HomeSection's pending request and login flags before reporting the login as done.
     */
    fun openHome() {
        HomeSection.setPendingRequestFlag(null)
        HomeSection.setPendingLoginFlag(false)
        LoginTracker.onLoginDone(activity)
    }

    /**
     * Session and login type are saved before any navigation. Without a phone, the bind-phone step
     * replaces the current one and is added to the back stack.
     */
    fun onBindSuccess(userV3: UserV3, hasPhone: Boolean, actionCode: Int) {
        UserSessionHelper.saveSession(activity, userV3)
        LoginTracker.setLoginType(actionCode)
        LoginTracker.saveLoginType(activity, actionCode)
        if (hasPhone) {
            openHome()
        } else {
            navigateTo(LoginStep.BIND_PHONE, null, true, true)
        }
    }
}
