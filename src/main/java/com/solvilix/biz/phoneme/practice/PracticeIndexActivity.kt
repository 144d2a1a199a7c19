/*
 * Shows the intro screen for combined practice: onCreate inflates the layout, binds four views,
 * styles the animated title and fills the chat bubble with how many phonemes PhonemeState holds.
 * The nav bar's next button launches PracticeDetailActivity, its previous button finishes this
 * screen, and the back button calls goToOverview instead. TimeTracker.start runs in every onStart
 * and TimeTracker.stop in every onStop, so tracking is paired with the screen being visible.
 */
package com.solvilix.biz.phoneme.practice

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
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.widget.AnimationTitle
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.NavBar
import kotlin.jvm.JvmStatic

/**
 * 综合练习
 */
class PracticeIndexActivity : PhonemeBaseActivity() {
    /**
     * Bound in onCreate right after setContentView; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnBack: ImageButton
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var animationTitle: AnimationTitle
    private lateinit var navBar: NavBar

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PracticeIndexActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_practice_index)

        // requireViewById throws instead of returning null when the layout lacks an id, so a
        // layout mismatch fails here.
        btnBack = requireViewById(ResourceIds.btn_back)
        chatBubble = requireViewById(ResourceIds.chat_bubble_intro)
        animationTitle = requireViewById(ResourceIds.animation_title)
        navBar = requireViewById(ResourceIds.nav_bar)

        // getDimension already returns pixels, so the unit is PX; using sp would scale the value a
        // second time.
        animationTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            animationTitle.resources.getDimension(ResDimen.textsize42)
        )
        animationTitle.setTextColor(ContextCompat.getColor(this, ResColor.phoneme_green_dark))

        btnBack.setOnClickListener(::onBackClick)
        navBar.setOnPrev { finish() }
        navBar.setOnNext { startActivity(PracticeDetailActivity.newIntent(this)) }

        showSummaryBubble()
        animationTitle.showTitle("综合练习")
    }

    private fun onBackClick(view: View) {
        goToOverview()
    }

    private fun showSummaryBubble() {
        val count = PhonemeState.getPhonemes().size
        val c = numberToChinese(count)
        val segments = listOf(
            ChatBubbleView.Segment.Plain("学完了${c}个音，下面我们进行"),
            ChatBubbleView.Segment.Highlight("综合练习"),
            ChatBubbleView.Segment.Plain("，看看自己得了多少分吧")
        )
        chatBubble.setSegments(segments)
    }

    /**
     * Only 1 through 5 get Chinese numerals, with 2 written as 两; any other value, such as 0, 7 or
     * -1, falls back to its decimal digits.
     */
    fun numberToChinese(number: Int): String {
        return when (number) {
            1 -> "一"
            2 -> "两"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            else -> number.toString()
        }
    }

    override fun onStart() {
        super.onStart()
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }
}
