/*
 * Handles a loaded applet list by finding the applet whose codeName is "collins". It stores that
 * applet as currentApplet and derives two flags from its status for autoPlayEnabledLive.n and
 * autoPlayEnabled.n.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import com.solvilix.biz.market.applet.sdk.UserAppletList
import applet.AppletStatusUtils

internal class CollinsFirstLoaded(
    private val viewModel: QuickSettingViewModel
) : (UserAppletList) -> Unit {
    override fun invoke(list: UserAppletList) {
        var find = false
        for (applet in list.objects) {
            if ("collins" == applet.codeName) {
                viewModel.currentApplet = applet
                find = true
                // An enabled status gives autoPlayEnabledLive true, and autoPlayEnabled gets
                // whether the status is in trial or in use; any other status gives both false.
                if (AppletStatusUtils.isEnabled(applet.status)) {
                    viewModel.autoPlayEnabledLive.n(true)
                    viewModel.autoPlayEnabled.n(AppletStatusUtils.isInTrialOrInUse(applet.status))
                } else {
                    viewModel.autoPlayEnabledLive.n(false)
                    viewModel.autoPlayEnabled.n(false)
                }
                // Only the first match is used.
                break
            }
        }
        // No match, including an empty list, gives both false and leaves currentApplet untouched.
        if (!find) {
            viewModel.autoPlayEnabledLive.n(false)
            viewModel.autoPlayEnabled.n(false)
        }
    }
}
