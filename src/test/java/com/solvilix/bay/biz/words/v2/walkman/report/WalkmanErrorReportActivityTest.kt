/*
 * Opens the walkman error report screen from newFilmIntent and checks which reasons a film report
 * offers. The CN-audio and example-audio options are hidden, and the submit button starts
 * disabled. Choosing "other" shows only its text input, and submit is enabled exactly when that
 * input holds text.
 */
package com.solvilix.bay.biz.words.v2.walkman.report

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WalkmanErrorReportActivityTest {

    // The app's start (KaoyanApplication) is not in the build yet: hold the app as it would.
    @Before
    fun holdTheApp() = AndroidAppHolder.init(RuntimeEnvironment.getApplication())

    @Test
    fun aFilmReportOffersWordAudioAndOtherAndSubmitsOnlyWithAReason() {
        // The four strings are passed as given; the word "abandon" is expected back in the tv_word
        // label.
        val intent = WalkmanErrorReportActivity.newFilmIntent(RuntimeEnvironment.getApplication(),
            "v1", "abandon", "d1", "e1")
        val activity = Robolectric.buildActivity(WalkmanErrorReportActivity::class.java, intent).setup().get()

        assertEquals("abandon", activity.findViewById<TextView>(WalkmanViewIds.tv_word).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(WalkmanViewIds.radio_item_cn_audio_error).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(WalkmanViewIds.radio_item_example_audio_error).visibility)
        val submit = activity.findViewById<View>(WalkmanViewIds.layout_submit)
        assertFalse(submit.isEnabled)

        activity.findViewById<View>(WalkmanViewIds.radio_item_other_error).performClick()
        // The click's effect may be posted to the main looper, so it is drained before the input
        // containers are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(WalkmanViewIds.container_input_other_error).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(WalkmanViewIds.container_input_word_audio_error).visibility)

        activity.findViewById<EditText>(WalkmanViewIds.et_other_error).setText("声音和字幕不一致")
        // setText notifies the text's watchers at once, so the submit state is updated without
        // idling the looper.
        assertTrue(submit.isEnabled)
        activity.findViewById<EditText>(WalkmanViewIds.et_other_error).setText("")
        // Clearing the text disables submit again, so the state tracks the current text rather
        // than whether text was ever typed.
        assertFalse(submit.isEnabled)
    }
}
