/*
 * Provides a base activity for phoneme screens. On back press it returns to OverviewActivity
 * unless the screen is the overview or a subclass overrides handleBackPress. The font scale is
 * pinned to 1 before the base context is attached. Any audio stops when a screen pauses. The back
 * callback is registered in onCreate, so subclasses must call super.onCreate.
 */
package com.solvilix.biz.phoneme.common

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.audio.AudioPlayer
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.phoneme.overview.OverviewActivity

open class PhonemeBaseActivity : BizActivity() {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handleBackPress()) {
                // Temporarily disable to allow the default behavior, then re-enable
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Handle back press internally (e.g., return to overview).
     * @return true if the back press was consumed and should not propagate further.
     */
    protected open fun handleBackPress(): Boolean {
        // The overview itself uses default back handling, so back leaves it.
        if (this is OverviewActivity) return false
        goToOverview()
        return true
    }

    fun goToOverview() {
        val intent = Intent(this, OverviewActivity::class.java).apply {
            // CLEAR_TOP removes screens stacked above an existing overview, and SINGLE_TOP reuses
            // that instance instead of creating a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
        // The current screen is finished even if it was not above the overview in the stack.
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        // Disable system font scaling to keep layout dimensions stable
        val config = newBase.resources.configuration
        // Skips building a new context when the scale is already 1.
        if (config.fontScale == 1.0f) {
            super.attachBaseContext(newBase)
        } else {
            val newConfig = Configuration(config)
            newConfig.fontScale = 1.0f
            super.attachBaseContext(newBase.createConfigurationContext(newConfig))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this lifecycle, so the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.reset()
    }
}
