package com.solvilix.tp.post.graduate.download

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.sun.net.httpserver.HttpServer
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
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class CommonDownloadActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val body = ByteArray(48 * 1024) { (it % 253).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        AndroidAppHolder.init(context)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/lesson.mp4") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun courseOpenedWithAUrlIsDownloadedAndListedAsDone() {
        val intent = CommonDownloadActivity.createIntent(context, "http://127.0.0.1:${server.address.port}/lesson.mp4", "第三讲", "v3", 7)
        val activity = Robolectric.buildActivity(CommonDownloadActivity::class.java, intent).setup().get()

        val file = File(File(context.getExternalFilesDir(DownloadPaths.dir(context, 7)), DownloadPaths.fileName(context, 7)), "第三讲")
        val deadline = System.currentTimeMillis() + 20_000
        while (!texts(activity.window.decorView).contains("已下载") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("已下载", "第三讲")))
        assertEquals(body.size.toLong(), file.length())
    }
}
