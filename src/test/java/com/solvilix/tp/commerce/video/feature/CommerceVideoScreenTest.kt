/*
 * Opens CommerceVideoActivity for resource res-1 on the StandInBackend application and taps the
 * fullscreen button. The screen must then request sensor landscape orientation and hide the course
 * card container, which was visible before.
 */
package com.solvilix.tp.commerce.video.feature

import android.content.pm.ActivityInfo
import android.view.View
import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import com.solvilix.kaoyan.StandInBackend
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class CommerceVideoScreenTest {

    @Test
    fun theFullscreenButtonTurnsTheScreenAndHidesTheCourseCards() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        val activity = Robolectric.buildActivity(CommerceVideoActivity::class.java,
            CommerceVideoActivity.createIntent(context, "res-1")).setup().get()
        val cards = activity.findViewById<View>(com.solvilix.kaoyan.R.id.info_entry_container)!!
        assertEquals(View.VISIBLE, cards.visibility)

        activity.findViewById<View>(com.solvilix.kaoyan.R.id.btn_fullscreen)!!.performClick()
        // Idling the main looper lets any work posted by the click run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // The view reference taken before the tap is read again, so the same container is checked.
        assertEquals(View.GONE, cards.visibility)
    }
}
