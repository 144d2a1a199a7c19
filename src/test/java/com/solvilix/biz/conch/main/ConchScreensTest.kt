/*
 * Checks the main screen's pages and the start-up guard of the vocabulary part by building
 * activities with Robolectric and inspecting their views. The find helper searches the view tree
 * depth first for a view of a given class.
 */
package com.solvilix.biz.conch.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.conch.home.HomePageView
import com.solvilix.biz.conch.parts.PartVocabularyActivity
import com.solvilix.biz.conch.skill.SkillPageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConchScreensTest {

    /**
     * Returns root when it matches. Otherwise it searches children in order and returns the first
     * hit, or null when nothing matches.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun theMainScreenShowsTheCourseLevelsAndTheSkillTabOnRequest() {
        val home = Robolectric.buildActivity(ConchMainActivity::class.java).setup().get()
        val page = find(home.window.decorView, HomePageView::class.java)!!
        assertEquals(View.VISIBLE, page.visibility)
        // The page's first child holds one TextView per level card, in the same order as the
        // conch_course_level_titles array.
        val cards = (page.getChildAt(0) as ViewGroup)
        assertEquals(home.resources.getStringArray(com.solvilix.kaoyan.R.array.conch_course_level_titles).toList(), (0 until cards.childCount).map { (cards.getChildAt(it) as TextView).text.toString() })

        // The "extra_initial_tab" extra with "SKILL" opens the activity on the skill page and
        // hides the home page.
        val intent = Intent(RuntimeEnvironment.getApplication(), ConchMainActivity::class.java).putExtra("extra_initial_tab", "SKILL")
        val skill = Robolectric.buildActivity(ConchMainActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, find(skill.window.decorView, SkillPageView::class.java)!!.visibility)
        assertEquals(View.GONE, find(skill.window.decorView, HomePageView::class.java)!!.visibility)
    }

    @Test
    fun theVocabularyPartNeedsASectionToOpen() {
        val app = RuntimeEnvironment.getApplication()
        // With a null section id the activity finishes during setup. With "s1" it stays open.
        val without = Robolectric.buildActivity(PartVocabularyActivity::class.java,
            PartVocabularyActivity.createIntent(app, "qgpic", "t1", null)).setup().get()
        assertTrue(without.isFinishing)
        val with = Robolectric.buildActivity(PartVocabularyActivity::class.java,
            PartVocabularyActivity.createIntent(app, "qgpic", "t1", "s1")).setup().get()
        assertFalse(with.isFinishing)
    }
}
