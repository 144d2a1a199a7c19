/*
 * After privacy consent, starts the OAID SDK and passes its result to the optional listener, with
 * success and failure both ending in one onResult call.
 */
package app.oaid

import android.content.Context
import initializer.ModuleInitializer

/**
 * OAID 初始化：同意隐私协议后获取 OAID，并通过 [listener] 回调结果（获取失败时可能为 null）
 */
class OaidProvider @JvmOverloads constructor(
    private val listener: OnResultListener? = null
) : ModuleInitializer {

    override fun initWhenPrivacyAccepted(context: Context) {
        OaidSdk.initSdk(context, object : OaidSdk.OaidCallback {
            override fun onSuccess(oaid: String) {
                listener?.onResult(oaid)
            }

            // Failure forwards whatever value the SDK gives, which may be null.
            override fun onFailure(oaid: String?) {
                listener?.onResult(oaid)
            }
        })
    }

    interface OnResultListener {
        fun onResult(oaid: String?)
    }
}
