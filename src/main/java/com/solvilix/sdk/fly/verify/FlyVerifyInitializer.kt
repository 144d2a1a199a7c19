/*
 * Module setup that runs once privacy is accepted. It submits the policy grant to FlySDK,
 * initializes FlyVerifyService with the app name, and registers a FlyVerifyImpl with
 * ThirdPartyLoginService. The theme color is set on every call before the initialized check, so a
 * repeated call still updates the color.
 */
package com.solvilix.sdk.fly.verify

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import cn.fly.FlySDK
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService
import initializer.ModuleInitializer
import kotlin.jvm.JvmOverloads
import logging.Logger

/**
 * FlyVerify Module Initializer
 *
 * @param appName App name passed to FlyVerifyService
 * @param themeColor Theme color for UI
 */
class FlyVerifyInitializer
/**
 * Java callers also get a one-argument constructor that uses the default theme color.
 */
@JvmOverloads
constructor(
    private val appName: String,
    @param:ColorInt private val themeColor: Int = FlyVerifyService.DEFAULT_THEME_COLOR,
) : ModuleInitializer {

    override fun initWhenPrivacyAccepted(@NonNull context: Context) {
        FlyVerifyService.setThemeColor(themeColor)
        if (FlyVerifyService.isInitialized) {
            Logger.info(TAG, "FlyVerifyService already installed, skip initialization")
            return
        }

        try {
            // Submit policy grant result first
            Logger.info(TAG, "Submitting privacy grant result...")
            // The grant is submitted before FlyVerifyService.init runs.
            FlySDK.submitPolicyGrantResult(true)

            // Then initialize FlyVerify SDK
            Logger.info(TAG, "Initializing FlyVerifyService with appName: $appName")
            FlyVerifyService.init(context, appName)

            // Register FlyVerifyImpl to ThirdPartyLoginService
            Logger.info(TAG, "Registering FlyVerifyImpl to ThirdPartyLoginService")
            val flyVerifyImpl = FlyVerifyImpl()
            // Registration comes after init, so it happens only if init did not throw.
            ThirdPartyLoginService.getInstance().register(flyVerifyImpl)
            Logger.info(TAG, "FlyVerify initialization completed successfully")
        } catch (e: Exception) {
            // Any failure is logged and swallowed, and the steps after it do not run.
            Logger.error(TAG, "FlyVerify initialization failed", e)
        }
    }

    companion object {
        private const val TAG = "FLY-VERIFY-INIT"
    }
}
