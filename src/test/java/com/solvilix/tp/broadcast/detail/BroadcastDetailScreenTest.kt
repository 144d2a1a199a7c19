/*
 * Runs the live-room screen under Robolectric with the StandInBackend application shadow and a
 * saved signed-in user. The first test routes a live-room URL through UrlRouter from a host
 * activity, then builds BroadcastDetailActivity from the intent the host started, which replays
 * the router's launch by hand. The second opens the screen directly for a broadcast that has not
 * started and moves the main looper clock past its start before turning comments on. The third
 * checks the colours CommentBar.Builder gives its input.
 */
package com.solvilix.tp.broadcast.detail

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.web.UrlRouter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentBar
import app.res4.ResourceIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.model.User
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.tp.broadcast.sdk.im.helper.ChatRoomHelper
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The URL router's live-room link opens the live room on the broadcast that the link carries: its title, its
 * announcement, and the chat room of its group (on the IM stand-in) with the message already sent there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class BroadcastDetailScreenTest {

    @Test
    fun theLiveRoomLinkShowsTheBroadcastAndItsChatRoom() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        UserUtils.saveUser(context, User("u-7", "tester", "小红", "", false))
        val teacher = UserWrapper(User("t-1", "teacher", "王老师", "", true), "sig-t", emptyList())
        // The teacher enters group-9 and posts there before the screen exists, so the room already
        // holds one message when the screen loads it. That message is the single row counted
        // below.
        ChatRoomHelper.enterChatRoom("group-9", teacher, {}, null)
        ChatRoomHelper.sendMessage("group-9", "同学们好", {}, null)

        // trimMargin drops the indent up to the | on the second line, leaving valid JSON. Its
        // group_id matches the room the teacher posted in.
        val data = """{"id":"b-1","title":"考研英语直播课","description":"今晚八点开讲","group_id":"group-9",
            |"status":1,"user_sig":"sig-7","live_url":"http://127.0.0.1:1/live.flv"}""".trimMargin()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Uri.encode keeps the JSON, with its quotes, braces and Chinese text, intact as the
        // single data query parameter. handleUrl must return true for the link.
        assertTrue(UrlRouter.handleUrl(host,
            "https://web.lex.example/postgraduate/camp/user/live-courses/live-room?plan_id=plan-1&data=" + Uri.encode(data)))
        // Robolectric records started activities rather than launching them, so the screen is
        // built from the intent the host recorded.
        val activity = Robolectric.buildActivity(BroadcastDetailActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        // Runs the work posted to the main looper during setup before any view is checked.
        ShadowLooper.idleMainLooper()

        assertEquals("考研英语直播课", activity.title)
        val announcement = activity.findViewById<android.view.ViewGroup>(ResourceIds.announcement_view_root)
        assertEquals("今晚八点开讲", (announcement.getChildAt(0) as TextView).text.toString())
        val chat = activity.findViewById<RecyclerView>(ResourceIds.chat_list_rv)
        // The served IM SDK keeps a message's text in its native library, which the JVM host lacks: the row counts.
        assertEquals(1, chat.adapter!!.itemCount)
        assertTrue(activity.findViewById<android.view.View>(ResourceIds.chat_list_view_refresh).isShown)
        assertFalse(activity.findViewById<android.view.View>(ResourceIds.chat_empty_view).isShown)
    }

    @Test
    fun commentsTurnedBackOnAfterTheBroadcastStartedTakeInput() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        UserUtils.saveUser(context, User("u-7", "tester", "小红", "", false))
        // The start time is 10 s ahead in local time, written without a zone, and status is 0. The
        // input is expected to be disabled at first.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date(System.currentTimeMillis() + 10_000))
        val data = """{"id":"b-2","title":"考研英语直播课","group_id":"group-9","status":0,
            |"start_datetime":"$start","user_sig":"sig-7","live_url":"http://127.0.0.1:1/live.flv"}""".trimMargin()
        val intent = Intent(context, BroadcastDetailActivity::class.java)
            .putExtra("key_plan_id", "plan-1").putExtra("key_broadcast_item", data)
        val activity = Robolectric.buildActivity(BroadcastDetailActivity::class.java, intent).setup().get()
        val input = activity.findViewById<EditText>(ResourceIds.biz_comment_edit_text)
        assertFalse(input.isEnabled)

        // Moves the main looper clock 15 s forward, 5 s past the start time, and runs whatever was
        // scheduled in between.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        val commentSwitch = activity.findViewById<CheckBox>(ResourceIds.biz_comment_cbox_switch)
        // Unchecking first makes setting checked a real change, so the switch's listener fires
        // even if the switch was already on.
        commentSwitch.isChecked = false
        commentSwitch.isChecked = true

        assertTrue(input.isEnabled)
        assertEquals("请输入聊天消息", input.hint.toString())
    }

    @Test
    fun theCommentBarShowsTypedTextInTheTextColourAndTheHintInTheHintColour() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The input is looked up in the activity right after build(null), so the test relies on
        // the built bar being among the activity's views.
        CommentBar.Builder(activity).setTextColor2(Color.BLACK).setHintColor(Color.GRAY).build(null)
        val input = activity.findViewById<EditText>(ResourceIds.biz_comment_edit_text)
        assertEquals(Color.BLACK, input.currentTextColor)
        assertEquals(Color.GRAY, input.currentHintTextColor)
    }
}
