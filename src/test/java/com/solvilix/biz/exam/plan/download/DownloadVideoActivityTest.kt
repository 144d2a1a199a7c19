/*
 * Opens DownloadVideoActivity for course "c-1" with no downloads, then checks that the empty label
 * shows the title from the intent and that the activity starts DownloadEncryptService.
 */
package com.solvilix.biz.exam.plan.download

import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadVideoActivityTest {

    @Test
    fun courseListWithoutDownloadsShowsItsTitleAndStartsTheService() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        val intent = DownloadVideoActivity.createIntent(context, "plan-1", title = "阅读精讲", courseId = "c-1")
        val activity = Robolectric.buildActivity(DownloadVideoActivity::class.java, intent).setup().get()

        // This view id comes from the kaoyan module's R, not from this package's R.
        val empty = activity.findViewById<TextView>(com.solvilix.kaoyan.R.id.widget_download_tv_empty_label)
        assertEquals("阅读精讲", empty!!.text.toString())
        assertEquals(DownloadEncryptService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }
}
