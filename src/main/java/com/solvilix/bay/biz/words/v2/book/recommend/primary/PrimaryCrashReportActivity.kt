/*
 * Shows the text passed in the launching intent under "key_stack" as small, selectable, scrollable
 * text, or shows "no stack" when that extra is missing. onNewIntent only passes the new intent to
 * the Sensors Data push tracking helper after the superclass call. It neither stores the new
 * intent nor refreshes the shown text.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class PrimaryCrashReportActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stack = intent.getStringExtra("key_stack") ?: "no stack"
        val tv =
            TextView(this).apply {
                text = stack
                setTextIsSelectable(true)
                textSize = 10.5f
                // These values are raw pixels, not dp, so the padding looks different on different
                // screen densities.
                setPadding(28, 96, 28, 48)
            }
        val scroll =
            ScrollView(this).apply {
                // A ScrollView takes a single direct child, so the TextView is its only child.
                addView(tv)
            }
        setContentView(scroll)
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    companion object
}
