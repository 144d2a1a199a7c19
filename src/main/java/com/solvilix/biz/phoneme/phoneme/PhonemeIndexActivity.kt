/*
 * Screen that introduces one phoneme. It reads the phoneme id from its launching intent, looks it
 * up in PhonemeState, and fills the chat bubble, animated title and title word from that entry. In
 * the nav bar, previous closes this screen and next opens PhonemeLearningActivity with the same
 * id. The back button calls goToOverview instead. Launch it through createIntent so the id extra
 * is set.
 */
package com.solvilix.biz.phoneme.phoneme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme2.PhonemeState
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.widget.AnimationTitle
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.NavBar

class PhonemeIndexActivity : PhonemeBaseActivity() {

    private lateinit var chatBubble: ChatBubbleView
    private lateinit var animationTitle: AnimationTitle
    private lateinit var tvTitleWord: TextView
    private lateinit var navBar: NavBar
    private lateinit var btnBack: ImageButton
    /**
     * Stays empty if the launching intent lacks the extra.
     */
    private var phonemeId: String = ""

    companion object {
        @JvmStatic
        fun createIntent(context: Context, phonemeId: String): Intent {
            return Intent(context, PhonemeIndexActivity::class.java)
                .apply {
                    // This key must match the one read back in onCreate.
                    putExtra("extra_phoneme_id", phonemeId)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_phoneme_index)

        phonemeId = intent.getStringExtra("extra_phoneme_id") ?: ""

        chatBubble = requireViewById(ResourceIds.chat_bubble)
        animationTitle = requireViewById(ResourceIds.animation_title)
        tvTitleWord = requireViewById(ResourceIds.tv_title_word)
        navBar = requireViewById(ResourceIds.nav_bar)
        btnBack = requireViewById(ResourceIds.btn_back)

        btnBack.setOnClickListener { onBackClicked(it) }
        navBar.setOnPrev { finish() }
        navBar.setOnNext {
            startActivity(PhonemeLearningActivity.newIntent(this, phonemeId))
        }

        showPhoneme()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        goToOverview()
    }

    private fun showPhoneme() {
        val index = PhonemeState.indexOfPhoneme(phonemeId)
        // getOrNull yields null for an out-of-range index such as -1, so the views keep their
        // layout defaults.
        val phoneme = PhonemeState.getPhonemes().getOrNull(index) ?: return

        // For index 1 this reads "接着来学" plus a highlighted "第二个音" and "吧！".
        chatBubble.setSegments(
            listOf(
                ChatBubbleView.Segment.Plain("${getOrderPrefix(index)}来学"),
                ChatBubbleView.Segment.Highlight("第${toChineseNumber(index + 1)}个音"),
                ChatBubbleView.Segment.Plain("吧！")
            )
        )
        animationTitle.showTitle(phoneme.content)
        tvTitleWord.text = phoneme.titleWord
    }

    /**
     * Every index from 2 upward gets the "last" prefix.
     */
    fun getOrderPrefix(index: Int) = when (index) {
        0 -> "首先"
        1 -> "接着"
        else -> "最后"
    }

    /**
     * Only 1 to 3 are mapped, and any other number yields "零".
     */
    fun toChineseNumber(num: Int) = when (num) {
        1 -> "一"
        2 -> "二"
        3 -> "三"
        else -> "零"
    }

}
