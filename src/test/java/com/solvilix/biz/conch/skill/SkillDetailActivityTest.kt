/*
 * Checks that SkillDetailActivity stays open and has its list adapter set when its intent carries
 * a skill id, and that it finishes during setup when newIntent is given no id.
 */
package com.solvilix.biz.conch.skill

import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkillDetailActivityTest {

    @Test
    fun theSkillDetailOpensForACourseAndClosesWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java,
            SkillDetailActivity.newIntent(app, "skill-1")).setup().get()
        assertFalse(detail.isFinishing)
        // The adapter is already attached by the time setup() returns.
        assertNotNull(detail.findViewById<RecyclerView>(ViewIds.skill_detail_recycler).adapter)

        val none = Robolectric.buildActivity(SkillDetailActivity::class.java, SkillDetailActivity.newIntent(app)).setup().get()
        assertTrue(none.isFinishing)
    }
}
