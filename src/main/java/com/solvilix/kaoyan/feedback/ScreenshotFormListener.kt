/*
 * Changes only which handler classes the default web view listener registers, for API 34 and
 * later.
 */
package com.solvilix.kaoyan.feedback

import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.base.common.webview.FeedbackListener
import com.solvilix.biz.web.handler.WebViewListener
import app.activity.lifecycle.ActivityHost

/**
 * Replaces the default feedback handler with the screenshot and log handlers.
 */
@Keep
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal class ScreenshotFormListener(host: ActivityHost) : DefaultWebViewListener(host) {

    /**
     * Keeps the inherited handlers in order with every FeedbackListener entry removed, then
     * appends the snapshot handler and the log handler last.
     */
    override fun registerHandlers(): MutableList<Class<out WebViewListener>> {
        return super.registerHandlers()
            .filter { it != FeedbackListener::class.java }
            .toMutableList()
            .apply {
                add(ScreenshotSnapshotListener::class.java)
                add(ScreenshotLogListener::class.java)
            }
    }
}
