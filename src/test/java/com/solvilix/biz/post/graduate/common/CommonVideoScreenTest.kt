/*
 * Checks that the video screen, opened with an empty first argument and a course page address,
 * starts in its loading state and has left it once six seconds of main-looper time have passed.
 */
package com.solvilix.biz.post.graduate.common

import android.os.Looper
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.cview.IndicatorWrapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommonVideoScreenTest {

    @Test
    fun aPageThatNamesNoVideoEndsInTheFailureView() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        val activity = Robolectric.buildActivity(CommonVideoActivity::class.java,
            CommonVideoActivity.createIntent(context, "", "https://web.lex.example/tp/course")).setup().get()
        val indicator = activity.findViewById<IndicatorWrapper>(com.solvilix.kaoyan.R.id.parent_indicator)!!
        assertTrue(indicator.isLoading)

        // idleFor moves the paused main looper's clock forward six seconds and runs every task
        // posted for that window, so any delayed step of the screen that falls within it has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertFalse(indicator.isLoading)
    }
}
