/*
 * Opens CETVideoActivity for plan-1 and checks its back handling. The first back press shows a
 * dialog and keeps the activity open; once that dialog is dismissed, a second press finishes the
 * activity, so the prompt appears only once.
 */
package com.solvilix.tp.exam.plan.course

import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CetVideoScreenTest {

    @Test
    fun backAsksForTheEvaluationOnceThenCloses() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        // The last argument is JSON carrying the plan and resource ids.
        val intent = CETVideoActivity.createIntent(context, "plan-1", "video-1", "",
            """{"plan_id":"plan-1","resource_id":"r-9"}""")
        val activity = Robolectric.buildActivity(CETVideoActivity::class.java, intent).setup().get()

        activity.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)

        ShadowDialog.getLatestDialog().dismiss()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
