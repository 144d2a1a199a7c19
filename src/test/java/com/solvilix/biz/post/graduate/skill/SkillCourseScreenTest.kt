package com.solvilix.biz.post.graduate.skill

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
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
 * The skill course page against the stand-in server (user "tester"): its parts with
 * their states, the finished label once every part is done, and a part's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class SkillCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theCoursesPartsAreListedAndAPartOpensItsPage() {
        // The screen is started with a hand-built intent whose extra keys must match the ones the
        // activity reads. A renamed key would leave the id unread rather than raise an error.
        val intent = Intent(app, SkillCourseActivity::class.java).putExtra("key_data_course_id", "c1")
            .putExtra("key_data_train_id", "t1").putExtra("key_data_plan_id", "p1")
        val screen = Robolectric.buildActivity(SkillCourseActivity::class.java, intent).setup().get()
        val parts = screen.findViewById<ViewGroup>(R.id.skill_course_container_parts)
        // The parts come from the server after setup, so the test waits for at least one row
        // before reading any view.
        waitFor { parts.childCount > 0 }
        assertEquals("阅读技巧", screen.findViewById<TextView>(R.id.skill_course_tv_title).text.toString())
        assertEquals("120个真题词汇", screen.findViewById<TextView>(R.id.skill_course_tv_paper_words).text.toString())
        assertEquals(2, parts.childCount)
        // Row index 1 is the second part, whose status text must read as done.
        assertEquals("已完成", parts.getChildAt(1).findViewById<TextView>(R.id.skill_part_tv_status).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.skill_course_tv_finished_all).visibility)

        parts.getChildAt(1).performClick()
        // The click opens the web screen, and its URL extra names the second part's page.
        assertEquals("https://web.example/part/b", shadowOf(screen).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }
}
