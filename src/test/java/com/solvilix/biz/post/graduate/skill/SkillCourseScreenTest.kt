package com.solvilix.biz.post.graduate.skill

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.LocalApi
import com.solvilix.biz.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The skill course page against a server on this machine (the app's debug setting): its parts with
 * their states, the finished label once every part is done, and a part's page.
 */
@RunWith(RobolectricTestRunner::class)
class SkillCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    private val api = LocalApi(app) {
        """{"id":"t1","paper_words":"","pdf_url":"","title":"阅读技巧","url":"https://web.example/words",""" +
            """"paper_words_count":120,"icon_url":"","parts":[{"id":"a","jump_type":1,"jump_url":"https://web.example/part/a",""" +
            """"status":2,"title":"细节题"},{"id":"b","jump_type":1,"jump_url":"https://web.example/part/b","status":2,"title":"主旨题"}]}"""
    }

    @After
    fun stop() = api.close()

    @Test
    fun theCoursesPartsAreListedAndAPartOpensItsPage() {
        val intent = Intent(app, SkillCourseActivity::class.java).putExtra("key_data_course_id", "c1")
            .putExtra("key_data_train_id", "t1").putExtra("key_data_plan_id", "p1")
        val screen = Robolectric.buildActivity(SkillCourseActivity::class.java, intent).setup().get()
        val parts = screen.findViewById<ViewGroup>(R.id.skill_course_container_parts)
        waitFor { parts.childCount > 0 }
        assertTrue(api.requests.single().contains("/postgraduate/skill_course2/courses/c1/part?train_id=t1&plan_id=p1"))
        assertEquals("阅读技巧", screen.findViewById<TextView>(R.id.skill_course_tv_title).text.toString())
        assertEquals("120个真题词汇", screen.findViewById<TextView>(R.id.skill_course_tv_paper_words).text.toString())
        assertEquals(2, parts.childCount)
        assertEquals("已完成", parts.getChildAt(1).findViewById<TextView>(R.id.skill_part_tv_status).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.skill_course_tv_finished_all).visibility)

        parts.getChildAt(1).performClick()
        assertEquals("https://web.example/part/b", shadowOf(screen).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }
}
