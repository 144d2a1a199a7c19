package com.solvilix.biz.post.gradute.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The postgraduate pages' links: which ones open native screens, and the intents of its web pages. */
interface GraduateSdkService {
    /** True when [url] is a native link and its screen was opened. */
    fun match(activity: Activity, url: String): Boolean

    fun onUrlLoading(activity: Activity, url: String): Boolean

    /** True when [url] is a native link that the page hands to the app, and the app opened its screen. */
    fun checkNativeCall(activity: Activity, url: String?): Boolean

    /** A page that stands once in the task, such as the writing process. */
    fun open(context: Context, url: String): Intent

    fun createWebIntent(context: Context, url: String): Intent
}
