/*
 * Shows the intro screen of the comparison section. onCreate binds the views, styles the title,
 * wires navigation and fills the chat bubble with the number of phonemes from PhonemeState. Back
 * goes to the overview, the nav bar's previous button closes this screen, and next opens
 * ComparisonLearningActivity. TimeTracker runs only between onStart and onStop.
 */
package com.solvilix.biz.phoneme.comparison

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.ids.LayoutResources
import res.ResColor
import app.ids.ResDimen
import app.ids.ResourceIds
import app.phoneme2.PhonemeState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.widget.AnimationTitle
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.NavBar
import kotlin.jvm.JvmStatic

/**
 * 音标对比总览
 * Layout: animationTitle "总结对比" / chatBubble Plain+Highlight+Plain
 */
class ComparisonIndexActivity : PhonemeBaseActivity() {

    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var animationTitle: AnimationTitle
    private lateinit var navBar: NavBar

    /**
     * Navigates first, then reports the click to the Sensors Data analytics helper.
     */
    @SensorsDataInstrumented
    private fun onBackClick(v: View) {
        goToOverview()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_comparison_index)

        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        animationTitle = requireViewById(ResourceIds.animation_title)
        navBar = requireViewById(ResourceIds.nav_bar)

        // getDimension already returns pixels, so the size is given in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        animationTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            animationTitle.resources.getDimension(ResDimen.textsize42)
        )
        animationTitle.setTextColor(ContextCompat.getColor(this, ResColor.phoneme_green_dark))

        btnBack.setOnClickListener { onBackClick(it) }
        navBar.setOnPrev { finish() }
        navBar.setOnNext { startActivity(ComparisonLearningActivity.createIntent(this)) }

        showSummaryBubbles()
        animationTitle.showTitle("总结对比")
    }

    private fun showSummaryBubbles() {
        // The phoneme count is turned into a Chinese numeral and placed in the first plain
        // segment.
        val count = PhonemeState.getPhonemes().size
        val countStr = numberToChinese(count)
        chatBubble.setSegments(
            listOf(
                ChatBubbleView.Segment.Plain("学完了${countStr}个音，下面我们"),
                ChatBubbleView.Segment.Highlight("总结对比"),
                ChatBubbleView.Segment.Plain("它们的异同之处！"),
            )
        )
    }

    /**
     * Only 1, 2 and 3 have words here; any other count, such as 0 or 4, yields "零".
     */
    fun numberToChinese(n: Int): String = when (n) {
        1 -> "一"
        2 -> "两"
        3 -> "三"
        else -> "零"
    }

    /**
     * Started here and stopped in onStop, so time is measured only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use ComparisonIndexActivity.createIntent without going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ComparisonIndexActivity::class.java)
    }
}
