package com.solvilix.biz.exam.plan.paper

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.base.http.Model
import com.solvilix.biz.course.guidance.GuidanceCourseActivity
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.paper.video.VideoAnalysisActivity
import extraservice.ExtraServiceRegistrar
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
import registry.ComponentRegistryImpl
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * The CET paper video list against a server on this machine, set through the app's debug setting:
 * a row opens its video in the guidance course player.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAnalysisScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    private val paths = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun serve() {
        AndroidAppHolder.init(app)
        ExtraServiceRegistrar().register(ComponentRegistryImpl.getInstance())
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    val head = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    paths += head
                    val body = if (head.contains("/video_courses/v2/")) {
                        """{"id":"v2","title":"听力解析","description":"长对话","video_urls":["https://video.example/v2.mp4"]}"""
                    } else {
                        """{"objects":[{"id":"v1","title":"阅读解析"},{"id":"v2","title":"听力解析"}]}"""
                    }
                    val bytes = body.toByteArray(StandardCharsets.UTF_8)
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                        "Connection: close\r\n\r\n").toByteArray() + bytes)
                }
            }
        }.apply { isDaemon = true }.start()
        HttpDebugUtil.setDebugStatus(app, true)
        HttpDebugUtil.setApiV3BaseUrl(app, "http://127.0.0.1:${server.localPort}")
    }

    @After
    fun stop() = server.close()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theLevelsVideosAreListedAndARowOpensItsVideoInTheCoursePlayer() {
        val screen = Robolectric.buildActivity(VideoAnalysisActivity::class.java,
            VideoAnalysisActivity.createIntent(app, "四级真题视频", 4)).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.video_analysis_view_root)
        waitFor { rows.childCount > 0 }
        assertTrue(paths.single().contains("/preparation/cet_authentic_papers/video_courses/?level=4"))
        assertEquals("四级真题视频", screen.title.toString())
        assertEquals(2, rows.childCount)
        assertEquals("听力解析", rows.getChildAt(1).findViewById<TextView>(R.id.tv_video_title).text.toString())

        rows.getChildAt(1).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(GuidanceCourseActivity::class.java.name, opened.component?.className)
        val course = Model.fromJson(opened.getStringExtra("key_data_guidance_course"), VModelGuidanceCourse::class.java)
        assertEquals("听力解析", course.title)
        assertEquals("https://video.example/v2.mp4", course.videoUrls.single())
        assertEquals("长对话", course.introInfo)
    }
}
