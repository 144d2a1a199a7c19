package com.solvilix.biz.post.graduate

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.HttpDebugUtil
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.post.graduate.home.user.ResourceDownloadActivity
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
 * The paper-download screen against a server on this machine, set through the app's debug setting.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceDownloadScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var status = "200 OK"

    @Before
    fun serve() {
        AndroidAppHolder.init(app)
        Thread {
            runCatching {
                while (!server.isClosed) server.accept().use { socket ->
                    requests += socket.getInputStream().bufferedReader().readLine().orEmpty()
                    val body = """{"objects":[{"title":"2024 英语一真题","url":"https://web.example/2024.pdf"},""" +
                        """{"title":"2023 英语一真题","url":"https://web.example/2023.pdf"}]}"""
                    val bytes = body.toByteArray(StandardCharsets.UTF_8)
                    socket.getOutputStream().write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\n" +
                        "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray() + bytes)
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
    fun aFailedRequestIsRetriedFromTheFailureViewThenATappedPaperOpensItsFile() {
        status = "500 Internal Server Error"
        val screen = Robolectric.buildActivity(ResourceDownloadActivity::class.java,
            ResourceDownloadActivity.newIntent(app, "plan3")).setup().get()
        assertEquals("资料下载", screen.title.toString())
        val indicator = screen.findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
        waitFor { indicator.isFailureShown }
        assertTrue(indicator.isFailureShown)

        status = "200 OK"
        indicator.getChildAt(indicator.childCount - 1).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.resource_download_rv_download_list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, requests.size)
        assertTrue(requests.all { it.contains("/postgraduate/material/paper_download?plan_id=plan3") })
        assertEquals(2, list.adapter!!.itemCount)

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://web.example/2023.pdf", opened.dataString)
    }
}
