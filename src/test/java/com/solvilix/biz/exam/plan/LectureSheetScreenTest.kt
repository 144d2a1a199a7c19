package com.solvilix.biz.exam.plan

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.biz.exam.plan.lecture.LectureSheetActivity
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
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * The lecture-sheet screen against a server on this machine, set through the app's debug setting.
 */
@RunWith(RobolectricTestRunner::class)
class LectureSheetScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    private val paths = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun serve() {
        AndroidAppHolder.init(app)
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    val head = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    paths += head
                    val body = """{"objects":[{"title":"阅读讲义","urls":["https://web.example/a.pdf","https://web.example/b.pdf"]},""" +
                        """{"title":"写作模板","urls":["https://web.example/c.pdf"]}]}"""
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

    @Test
    fun thePlansSheetsAreListedOneRowPerLinkAndARowOpensItsLink() {
        val screen = Robolectric.buildActivity(LectureSheetActivity::class.java,
            LectureSheetActivity.createIntent(app, "plan7")).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.lecture_sheets_view_root)
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(paths.single().contains("/preparation/camp/plans/plan7/lecture_sheet/"))
        assertEquals(3, rows.childCount)
        assertEquals("阅读讲义 (2)", rows.getChildAt(1).findViewById<TextView>(R.id.tv_sheet_title).text.toString())
        assertEquals("写作模板", rows.getChildAt(2).findViewById<TextView>(R.id.tv_sheet_title).text.toString())

        rows.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("https://web.example/b.pdf", opened.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }
}
