package com.solvilix.biz.post.graduate.course

import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.channel.ChannelUtils
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.biz.course.data.evaluation.EvaluationRecords
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.web.WebIntentBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets

/**
 * The postgraduate video course against a server on this machine (the app's debug setting): its
 * outline, and a finished, rated course that offers its next part.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())

    @Before
    fun serve() {
        AndroidAppHolder.init(app)
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    val head = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    val body = when {
                        "/courses/c1/video" in head -> """{"title":"长难句","video_url":"https://video.example/c1.mp4","status":2,""" +
                            """"outline":[{"title":"主干","content":"先找谓语"},{"title":"从句","content":"再拆从句"}]}"""
                        "/next_part" in head -> """{"jump_url":"https://web.example/postgraduate/part/next","part_type":2}"""
                        else -> """{"message":"none"}"""
                    }
                    val bytes = body.toByteArray(StandardCharsets.UTF_8)
                    val status = if (body.startsWith("""{"message""")) "404 Not Found" else "200 OK"
                    socket.getOutputStream().write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                        "Connection: close\r\n\r\n").toByteArray() + bytes)
                }
            }
        }.apply { isDaemon = true }.start()
        HttpDebugUtil.setDebugStatus(app, true)
        HttpDebugUtil.setApiV3BaseUrl(app, "http://127.0.0.1:${server.localPort}")
    }

    @After
    fun stop() = server.close()

    @Test
    fun aFinishedRatedCourseShowsItsOutlineAndOffersTheNextPart() {
        EvaluationRecords.markSubmitted(app, "${ChannelUtils.getChannel(app)}_c1_pg_course_evaluation")
        val screen = Robolectric.buildActivity(VideoCourseActivity::class.java,
            VideoCourseActivity.createIntent(app, "c1", "t1", "p1")).setup().get()
        val outlines = screen.findViewById<ViewGroup>(R.id.video_course_container_outlines)
        val deadline = System.currentTimeMillis() + 10_000
        while (outlines.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("长难句", screen.title.toString())
        assertEquals(2, outlines.childCount)
        assertEquals("再拆从句", outlines.getChildAt(1).findViewById<TextView>(R.id.outline_tv_content).text.toString())

        screen.findViewById<android.view.View>(R.id.video_course_btn_finish_study).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("https://web.example/postgraduate/part/next", page.getStringExtra(WebIntentBuilder.EXTRA_URL))
        assertTrue(screen.isFinishing)
    }
}
