package com.solvilix.bay.biz.words.speed.newbie

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The first version of the newbie task invite page, against the stand-in server, which runs no newbie task: a
 * refused join says so and leaves the success part hidden; giving up a user who has a book goes to the word-book
 * desk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class NewbieInviteFirstScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AndroidAppHolder.init(app)

    @Test
    fun aRefusedJoinIsReportedAndGivingUpOpensTheDesk() {
        val page = Robolectric.buildActivity(NewbieInviteActivity::class.java,
            Intent(app, NewbieInviteActivity::class.java).putExtra("key_still_no_user_book", false)).setup().get()
        assertTrue(page.requireViewById<TextView>(WordsViewIds.tv_description).text.startsWith("小鹿AI出词"))

        page.requireViewById<View>(WordsViewIds.layout_join).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "领取失败" }
        assertEquals("领取失败", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.requireViewById<View>(WordsViewIds.container_receive_success).visibility)

        page.requireViewById<View>(WordsViewIds.tv_give_up).performClick()
        assertEquals(MyWordBookV2Activity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}
