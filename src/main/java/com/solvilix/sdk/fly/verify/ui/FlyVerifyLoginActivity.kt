/*
 * Fills the shared one-tap page with login texts, starts verification through FlyVerify.verify,
 * and passes each result the page produces to FlyVerifyService.notifyVerifyResult.
 */
package com.solvilix.sdk.fly.verify.ui

import cn.fly.verify.FlyVerify
import com.solvilix.sdk.fly.verify.FlyVerifyService
import com.solvilix.sdk.fly.verify.StringResources

/**
 * 一键登录认证页：与绑定页共用布局与流程，文案为登录，结果回传 FlyVerifyService.verify 的回调。
 */
class FlyVerifyLoginActivity : BaseFlyVerifyActivity() {

    /**
     * Each text getter calls getString on every access, so the value follows the activity's
     * current resources.
     */
    override val titleText: String
        get() = getString(StringResources.fly_verify_title_login)

    override val primaryButtonText: String
        get() = getString(StringResources.fly_verify_button_login)

    override val descriptionText: String
        get() = getString(StringResources.fly_verify_description_login)

    override val protocolPrefix: String
        get() = getString(StringResources.fly_verify_protocol_prefix_login)

    /**
     * This label is a literal string, not read from resources like the other texts.
     */
    override val actionName: String
        get() = "登录"

    override fun onResult(result: FlyVerifyResult) {
        FlyVerifyService.notifyVerifyResult(result)
    }

    override fun startVerify(
        onSuccess: (String, String, String) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // This uses the callback class nested in FlyVerifyBindActivity. The failure handler is
        // passed before the success handler.
        FlyVerify.verify(FlyVerifyBindActivity.VerifyCallback(onFailed, onSuccess))
    }
}
