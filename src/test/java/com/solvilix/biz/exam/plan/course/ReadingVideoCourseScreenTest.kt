package com.solvilix.biz.exam.plan.course

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.web.UrlRouterRenderable
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets

/**
 * The exam plan's reading video course against a server on this machine (the app's debug setting):
 * a finished part shows its outline and leads on to the next part through the app's links.
 */
@RunWith(RobolectricTestRunner::class)
class ReadingVideoCourseScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    private val router = UrlRouterRenderable()

    @Before
    fun serve() {
        AndroidAppHolder.init(app)
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    val head = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    val body = when {
                        "/skill_courses/k1/video" in head -> """{"id":"v","skill_course_id":"k1","thumbnail_url":"","title":"阅读技巧","video_id":"vid1",""" +
                            """"outline":[{"title":"定位","outline_content":"先读题干"}]}"""
                        "/user_skill_course_parts/jump" in head -> """{"url":"lex.native.app://tp/cet/cache","user_skill_course_part":{"id":"p3","idx":3,"title":"阅读理解"}}"""
                        "/user_skill_course_parts/p2" in head -> """{"id":"p2","status":2,"steps":[],"title":"","user_id":"u","user_skill_course_id":"k1"}"""
                        else -> """{"offset":0}"""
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
    fun stop() {
        UrlHandlerRegistry.unregister(router)
        server.close()
    }

    @Test
    fun aFinishedPartShowsItsOutlineAndLeadsToTheNextPart() {
        UrlHandlerRegistry.register(router)
        val screen = Robolectric.buildActivity(ReadingVideoCourseActivity::class.java,
            ReadingVideoCourseActivity.createIntent(app, "k1", "plan1", "p2", "")).setup().get()
        val next = screen.findViewById<TextView>(R.id.next_part_btn)
        val deadline = System.currentTimeMillis() + 10_000
        while (next.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("阅读技巧", screen.title.toString())
        assertEquals("先读题干", screen.findViewById<TextView>(R.id.video_intro_content).text.toString())
        assertEquals("Part 3·阅读理解", next.text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.finish_video_btn).visibility)

        next.performClick()
        assertEquals(DownloadVideoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
