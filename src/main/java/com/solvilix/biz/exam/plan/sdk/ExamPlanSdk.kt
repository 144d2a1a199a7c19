package com.solvilix.biz.exam.plan.sdk

import android.app.Activity
import app.web.UrlRouter

/** The exam plan's links that open its native screens instead of a web page. */
interface ExamPlanSdk {
    /** True when [url] is such a link and its screen was opened. */
    fun matchUrl(activity: Activity, url: String): Boolean

    /** The exam plan's links are the TP router's (CET videos, downloads, video courses). */
    object Router : ExamPlanSdk {
        override fun matchUrl(activity: Activity, url: String) =
            UrlRouter.shouldInterceptUrl(activity, url) && UrlRouter.handleUrl(activity, url)
    }
}
