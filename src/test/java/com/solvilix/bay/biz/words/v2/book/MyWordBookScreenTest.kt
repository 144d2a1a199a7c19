package com.solvilix.bay.biz.words.v2.book

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The word-book desk that the start's words service opens, against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class MyWordBookScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theDeskShowsTheUsersCurrentBookAndItsProgress() {
        val screen = Robolectric.buildActivity(MyWordBookV2Activity::class.java, Intent(app, MyWordBookV2Activity::class.java))
            .setup().get()
        val name = screen.findViewById<TextView>(WordBookViewIds.tv_current_book_name)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Sample Book", name.text.toString())
        assertEquals("已学: 2/6", screen.findViewById<TextView>(WordBookViewIds.tv_task_progress)!!.text.toString())
    }
}
