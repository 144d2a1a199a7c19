package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.web.UrlRouter
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.biz.web.WebIntentBuilder

/** The postgraduate links are the TP router's; its pages open with the postgraduate web listener. */
object GraduateSdk : GraduateSdkService {

    override fun match(activity: Activity, url: String) =
        UrlRouter.shouldInterceptUrl(activity, url) && UrlRouter.handleUrl(activity, url)

    override fun onUrlLoading(activity: Activity, url: String) = match(activity, url)

    override fun checkNativeCall(activity: Activity, url: String?) = url != null && match(activity, url)

    override fun open(context: Context, url: String): Intent = SingleTaskWebActivity.createIntent(context, url)

    override fun createWebIntent(context: Context, url: String): Intent =
        WebIntentBuilder(context).listener(PostGraduateWebViewListener::class.java).url(url).build()
}
