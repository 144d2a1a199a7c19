/*
 * Keeps the web request proxy switch both in memory and in prefs. The value is read from prefs
 * once, when the object is first used, and defaults to true. setEnabled updates both copies
 * together.
 */
package com.solvilix.biz.web.proxy

import android.content.Context
import com.solvilix.base.android.AndroidAppHolder
import prefs.PrefsHelper

object WebReqProxySwitch {

    private const val KEY_ENABLED = "key_web_req_proxy_enabled"

    /**
     * web 代理请求开关
     */
    var enabled: Boolean =
        PrefsHelper.getBoolean(AndroidAppHolder.getContext(), KEY_ENABLED, true)
        private set

    fun setEnabled(context: Context, enabled: Boolean) {
        saveEnabled(context, enabled)
    }

    // 本地记录配置
    private fun saveEnabled(context: Context, enabled: Boolean) {
        this.enabled = enabled
        PrefsHelper.putBoolean(
            context,
            KEY_ENABLED,
            enabled
        )
    }
}
