/*
 * Bind-phone variant of the verification screen. After the base setup, it reads extra_can_skip,
 * which decides both whether the skip button is shown and whether back press does anything.
 * startVerify passes an SDK callback to FlyVerify.verify, and that callback turns the SDK result
 * into the base class's success or failure lambdas. Every outcome reaches
 * FlyVerifyService.notifyBindPhoneResult through onResult.
 */
package com.solvilix.sdk.fly.verify.ui

import android.os.Bundle
import android.view.View
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.VerifyResult
import com.solvilix.sdk.fly.verify.FlyVerifyService
import com.solvilix.sdk.fly.verify.StringResources

/**
 * 一键绑定手机号认证页
 *
 * 继承 BaseFlyVerifyActivity，添加跳过按钮（由 Intent 参数控制），改写文案。
 * 点击绑定按钮时调用 FlyVerify.verify()，
 * 通过 FlyVerifyService 回传结果。
 */
class FlyVerifyBindActivity : BaseFlyVerifyActivity() {

    /**
     * Stays false until onCreate reads the extra; onBackPressed depends on it.
     */
    private var canSkip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 Intent 读取跳过标志
        canSkip = intent.getBooleanExtra("extra_can_skip", false)

        // Runs after super.onCreate so that the binding already exists.
        setupSkipButton()
    }

    private fun setupSkipButton() {
        if (canSkip) {
            binding.skipButton.visibility = View.VISIBLE
            binding.skipButton.setOnClickListener {
                finishWithResult(FlyVerifyResult.Skip)
            }
        } else {
            binding.skipButton.visibility = View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When skipping is not allowed, back press is ignored and no Cancelled result is sent.
        if (canSkip) {
            super.onBackPressed()
        }
    }

    /**
     * Getters are evaluated on each read; the base class reads them in onCreate and when restoring
     * the button text.
     */
    override val titleText: String
        get() = getString(StringResources.fly_verify_title_bind)

    override val primaryButtonText: String
        get() = getString(StringResources.fly_verify_button_bind)

    override val descriptionText: String
        get() = getString(StringResources.fly_verify_description_bind)

    override val protocolPrefix: String
        get() = getString(StringResources.fly_verify_protocol_prefix_bind)

    /**
     * Appended as the last word of the protocol sentence.
     */
    override val actionName: String
        get() = "绑定"

    override fun onResult(result: FlyVerifyResult) {
        FlyVerifyService.notifyBindPhoneResult(result)
    }

    override fun startVerify(
        onSuccess: (String, String, String) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // The lambdas are passed in the constructor's order, failure first.
        FlyVerify.verify(VerifyCallback(onFailed, onSuccess))
    }

    class VerifyCallback(
        private val onFailed: (Int, String) -> Unit,
        private val onSuccess: (String, String, String) -> Unit
    ) : OperationCallback<VerifyResult>() {
        override fun onComplete(result: VerifyResult?) {
            // A null result or an empty opToken is reported as code -2. On success, the opToken
            // goes first, and a null operator or token becomes an empty string.
            if (result == null) {
                onFailed(-2, "获取验证结果失败")
                return
            }
            val opToken = result.opToken
            if (opToken.isNullOrEmpty()) {
                onFailed(-2, "获取 opToken 失败")
                return
            }
            onSuccess(
                opToken,
                result.operator ?: "",
                result.token ?: ""
            )
        }

        override fun onFailure(e: VerifyException?) {
            // A null exception becomes code -1 with the fallback message.
            onFailed(
                e?.code ?: -1,
                e?.message ?: "未知错误"
            )
        }
    }
}
