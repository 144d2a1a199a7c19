package com.solvilix.bay.biz.words.v2.study

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The day's word study, opened as the home screen's words entry opens it (StudyActivity.createMainIntent with the
 * user's current book), against the stand-in server: the screen loads the round and shows its first word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class StudyScreenTest {

    @Test
    fun theDaysStudyShowsItsFirstWord() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        val book = PrileVikService.getInstance(context).getCurrentUserBook().toBlocking().first()

        val intent = StudyActivity.createMainIntent(context, book)
        val activity = Robolectric.buildActivity(StudyActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val deadline = System.currentTimeMillis() + 15_000
        while (!shows(root, FIRST_WORD) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(shows(root, FIRST_WORD))
    }

    private fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.isShown && v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }

    private companion object {
        // the first unlearnt word of the seed's current book b1 (101 and 102 are learnt)
        const val FIRST_WORD = "window"
    }
}
