package hj

import android.content.Context

/**
 * One-tap sign-in by the carrier (login and binding a phone number), as the sign-in code uses it.
 */
interface FlyVerify2 {
    fun isEnabled(): Boolean

    fun getAppName(): String

    fun preVerify()

    fun bindPhone(context: Context?, isBind: Boolean, callback: FlyVerifyCallback?)

    fun verify(context: Context?, listener: FlyVerifyListener?)

    interface FlyVerifyListener {
        fun onStart()

        fun onError(code: Int, message: String)

        fun onSuccess(token: String, operator: String, loginToken: String)

        fun onFail(code: Int, message: String)

        fun onCanceled()

        fun onOtherLogin()
    }

    interface FlyVerifyCallback : FlyVerifyListener {
        fun onFinish()
    }
}
