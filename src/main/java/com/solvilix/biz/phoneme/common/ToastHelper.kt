/*
 * Shows a short toast through the application context, defaulting to a request-failed message.
 */
package com.solvilix.biz.phoneme.common

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun showToast(context: Context, msg: String = "请求失败") {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
