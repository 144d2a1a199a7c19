/*
 * Applies the toggle data's proxy flag to WebReqProxySwitch, which saves it to prefs.
 */
package com.solvilix.biz.web.proxy

import android.content.Context

internal class WebReqProxyRefreshCallback(private val context: Context) :
    (ToggleApi.Data) -> Unit {
    override fun invoke(data: ToggleApi.Data) {
        WebReqProxySwitch.setEnabled(context, data.wvReqProxyEnable)
    }
}
