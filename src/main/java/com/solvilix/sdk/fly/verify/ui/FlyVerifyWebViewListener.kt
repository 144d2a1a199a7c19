package com.solvilix.sdk.fly.verify.ui

import app.activity.lifecycle.ActivityHost
import com.solvilix.biz.web.handler.DefaultWebViewListener

/**
 * The web page listener of the agreements opened from the one-tap pages: the app's default page handlers.
 */
class FlyVerifyWebViewListener(host: ActivityHost) : DefaultWebViewListener(host)
