package com.solvilix.biz.tp.words.cet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.biz.tp.words.cet.finish.CetWordsFinishActivity
import com.solvilix.biz.tp.words.cet.main.CetWordsActivity
import com.solvilix.biz.tp.words.cet.review.CetWordsReviewActivity
import com.solvilix.biz.tp.words.common.api.cet.model.WordBrief
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The CET words round's finish screen and its glossary review, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class CetWordsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun initAsTheStartDoes() {
        AndroidAppHolder.init(app)
    }

    /**
     * Collects the text of every TextView under a view, depth-first in child order, so the list
     * order follows screen order and is used for the river-before-apple check.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFinishScreenShowsTheRoundsResultAndLeadsToTheReview() {
        // With glossaryCount 12 and completedPercent 35, the two hint lines read "…添加了12个生词" and
        // "35%的小伙伴…".
        val brief = WordBrief().apply { glossaryCount = 12; completedPercent = 35 }
        val screen = Robolectric.buildActivity(CetWordsFinishActivity::class.java,
            CetWordsFinishActivity.createIntent(app, "plan1", brief)).setup().get()

        assertEquals("你昨天从「能力训练」添加了12个生词",
            screen.findViewById<TextView>(R.id.words_finish_tv_words_num_hint).text.toString())
        assertEquals("35%的小伙伴完成了复习",
            screen.findViewById<TextView>(R.id.words_finish_tv_words_finish_percent).text.toString())
        screen.findViewById<View>(R.id.words_finish_btn_words_review).performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(CetWordsReviewActivity::class.java.name, review.component?.className)
        // The plan id reaches the review screen under "key_data_plan_id".
        assertEquals("plan1", review.getStringExtra("key_data_plan_id"))
        screen.findViewById<View>(R.id.words_finish_tv_not_review).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theReviewShowsTheGlossarysWordsAndFinishesOnThePlansPageWithItsTaskOfTheDay() {
        // The word posts below need this session.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        for (id in listOf("101", "102")) {
            // Each post adds one vocab id to the glossary through the app's own HTTP client; close
            // releases the response, whose body is not needed.
            val request = Request.Builder().url(StandInBackend.server().url() + "wordscollection/words")
                .post("{\"vocab_id\":\"$id\"}".toRequestBody("application/json".toMediaType())).build()
            SBClient.getInstanceV3(app).httpClient.newCall(request).execute().close()
        }
        val screen = Robolectric.buildActivity(CetWordsReviewActivity::class.java,
            CetWordsReviewActivity.createIntent(app, "plan1")).setup().get()
        val root = screen.findViewById<ViewGroup>(R.id.cet_words_review_view_root)
        // The words load after setup, so the test waits until both words and their meanings appear
        // anywhere under the root.
        waitFor { texts(root).containsAll(listOf("river", "河流", "apple", "苹果")) }

        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("river", "河流", "apple", "苹果")))
        // The shown order is checked by position in the depth-first text list.
        assertTrue(shown.indexOf("river") < shown.indexOf("apple"))
        screen.findViewById<View>(R.id.word_label_btn_finished).performClick()
        val plan = shadowOf(screen).nextStartedActivity
        assertEquals(CetWordsActivity::class.java.name, plan.component?.className)
        // The started intent is used to build the words page, so the page gets exactly what the
        // review passed on.
        val page = Robolectric.buildActivity(CetWordsActivity::class.java, plan).setup().get()
        val task = page.findViewById<TextView>(R.id.cet_words_tv_today_task)
        // The task text is filled in only after loading, so the test waits for it to be non-empty
        // before comparing.
        waitFor { task.text.isNotEmpty() }
        assertEquals("今日任务未开始", task.text.toString())
    }
}
