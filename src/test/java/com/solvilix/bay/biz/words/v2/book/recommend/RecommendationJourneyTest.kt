/*
 * Follows the recommendation flow from a deep link. DeepLinkHandlerActivity receives a view intent
 * with a tag id and name and starts RecommendQuestionActivityV2. The test answers two questions by
 * their shown text and taps generate. The intent that generate starts must open
 * MelroRiaActivityV2, which the test builds and whose title and count views it reads. Each screen
 * is built by hand from the intent the previous one started, because Robolectric records started
 * activities without launching them.
 */
package com.solvilix.bay.biz.words.v2.book.recommend

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.activity.MelroRiaActivityV2
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.external.DeepLinkHandlerActivity
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The book recommendation, as its link opens it, against the stand-in server: the tag's questions show, each answer
 * brings the question that it leads to, and the answers, sent, open the recommended book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class RecommendationJourneyTest {

    /**
     * Walks up from the view showing the text to the nearest ancestor with a click listener, since
     * the text may sit inside a clickable row; it throws if the text isn't shown, or if the climb
     * reaches a parent that is not a View.
     */
    private fun clickText(root: View, text: String) {
        var view = findShown(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun theAnsweredQuestionsOpenTheRecommendedBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val link = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("solvilix.native.app://words/book/intelligent_recommend?tagID=t1&tagName=Everyday"))).setup().get()
        // peekNextStartedActivity looks without consuming, so the nextStartedActivity call that
        // follows still returns the same intent.
        waitFor { shadowOf(link).peekNextStartedActivity() != null }
        val questions = Robolectric.buildActivity(RecommendQuestionActivityV2::class.java,
            shadowOf(link).nextStartedActivity).setup().get()
        val root = questions.window.decorView
        waitFor { findShown(root, "你有正在使用的单词书吗？") != null }
        // Answering the first question should bring up the next one; waiting for that option's
        // text checks that the answer led there.
        clickText(root, "没有")
        waitFor { findShown(root, "天气词汇") != null }
        clickText(root, "天气词汇")
        val generate = questions.findViewById<View>(WordBookViewIds.tv_generate)
        // Generate is clicked only once it is shown, after both answers have been given.
        waitFor { generate.isShown }
        generate.performClick()
        waitFor { shadowOf(questions).peekNextStartedActivity() != null }
        val resultIntent = shadowOf(questions).nextStartedActivity
        assertEquals(MelroRiaActivityV2::class.java.name, resultIntent.component!!.className)

        val result = Robolectric.buildActivity(MelroRiaActivityV2::class.java, resultIntent).setup().get()
        assertEquals("Second Book", result.findViewById<TextView>(WordBookViewIds.iv_title).text.toString())
        // The recommended book's count shows as 5 followed by the unit character.
        assertEquals("5词", result.findViewById<TextView>(WordBookViewIds.tv_count).text.toString())
    }
}
