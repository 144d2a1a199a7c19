package com.solvilix.bay.biz.words.speed.setting.mvp.model

import com.solvilix.biz.market.applet.sdk.UserApplet
import com.solvilix.biz.market.applet.sdk.UserAppletList

internal class UpdateCollinsAppletAction(
    private val model: LearningSettingModel,
    private val onSuccess: () -> Unit
) : (UserApplet) -> Unit {
    override fun invoke(result: UserApplet) {
        // saveUserApplets takes a list, so the updated applet goes in a one-item list; saving finishes
        // before onSuccess.
        val applets = UserAppletList().apply { objects = arrayListOf(result) }
        model.appletService.saveUserApplets(model.context, applets)
        onSuccess.invoke()
    }
}
