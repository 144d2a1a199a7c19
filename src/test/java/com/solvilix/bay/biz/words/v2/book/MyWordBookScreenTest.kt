package com.solvilix.bay.biz.words.v2.book

import android.content.Intent
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        waitFor { name.text.isNotEmpty() }
        assertEquals("Sample Book", name.text.toString())
        assertEquals("已学: 2/6", screen.findViewById<TextView>(WordBookViewIds.tv_task_progress)!!.text.toString())
    }
}
