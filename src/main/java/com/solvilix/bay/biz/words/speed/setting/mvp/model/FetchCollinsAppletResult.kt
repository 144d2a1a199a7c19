/*
 * Handles a fetched applet list by caching the first entry whose code name is "collins" on the
 * model, then calling onSuccess.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import com.solvilix.biz.market.applet.sdk.UserAppletList

internal class FetchCollinsAppletResult(
    private val model: LearningSettingModel,
    private val onSuccess: () -> Unit
) : (UserAppletList) -> Unit {
    override fun invoke(result: UserAppletList) {
        for (item in result.objects) {
            if (item.codeName == "collins") {
                model.cacheCollinsApplet(item)
                onSuccess.invoke()
                // Returning here skips later duplicates and the call below, so onSuccess runs once
                // whether or not a match was found.
                return
            }
        }
        onSuccess.invoke()
    }
}
