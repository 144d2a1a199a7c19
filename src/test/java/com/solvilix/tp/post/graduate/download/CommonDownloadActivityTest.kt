/*
 * Runs CommonDownloadActivity with the Aria download library against local HTTP servers. The first
 * test downloads a 48 KiB body from RangeFileServer and waits until the list shows the course as
 * done and the file on disk has its full length. It then taps the row and expects the full-screen
 * player to open on that file. The second test serves a 1 MiB body slowly from an inline server,
 * so the row's switch can be tapped while Aria's task runs. It follows the task state from running
 * to stopped to running again.
 */
package com.solvilix.tp.post.graduate.download

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.tp.base.media.FullscreenVideoActivity
import com.solvilix.tp.base.download.RangeFileServer
import com.solvilix.kaoyan.StandInBackend.waitFor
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CommonDownloadActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val body = ByteArray(48 * 1024) { (it % 253).toByte() }
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop()
     * closes. The second test downloads from its own slow server instead.
     */
    private val server = RangeFileServer(body)

    @Before
    fun hold() = AndroidAppHolder.init(context)

    /**
     * Aria checks the free space first; the test host's file system reports none unless told. Its crash logs go
     * under the app's external files, which are there only while the storage is mounted (else into "nulllog/").
     */
    @Before
    fun space() {
        ShadowStatFs.registerStats("/", 4096, 4096, 4096)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun stop() = server.close()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun courseOpenedWithAUrlIsDownloadedAndListedAsDone() {
        // The 7 here is the same value given to DownloadPaths below to find the download directory
        // and file name.
        val intent = CommonDownloadActivity.createIntent(context, "http://127.0.0.1:${server.port}/lesson.mp4", "第三讲", "v3", 7)
        val activity = Robolectric.buildActivity(CommonDownloadActivity::class.java, intent).setup().get()

        // The file is expected under the external files directory named by DownloadPaths.dir, in a
        // subfolder named by DownloadPaths.fileName, with the course title as its name.
        val file = File(File(context.getExternalFilesDir(DownloadPaths.dir(context, 7)), DownloadPaths.fileName(context, 7)), "第三讲")
        // Polls until both the finished label with the title and the complete file length are
        // present. The assertions that follow repeat these checks so that a failure gives a
        // readable message.
        waitFor { texts(activity.window.decorView).containsAll(listOf("已下载", "第三讲")) && file.length() == body.size.toLong() }

        val shown = texts(activity.window.decorView)
        // The shown texts serve as the failure message, listing what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("已下载", "第三讲")))
        assertEquals(body.size.toLong(), file.length())

        // A finished course opens in the full-screen player.
        val list = activity.findViewById<RecyclerView>(com.solvilix.kaoyan.R.id.widget_download_layout_rv)
        // The course's row sits at adapter position 1 of the list.
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, next.component!!.className)
        assertEquals(file.path, next.getStringExtra("key_file_path"))
    }

    @Test
    fun theToggleStopsARunningDownloadAndStartsItAgain() {
        // This server sends the course a kilobyte at a time, so it is still downloading when tapped.
        val slow = ServerSocket(0)
        thread(isDaemon = true) {
            while (true) {
                val client = runCatching { slow.accept() }.getOrNull() ?: break
                // Each connection gets its own thread, so a restarted task can be served while an
                // earlier writer is still sending.
                thread(isDaemon = true) {
                    runCatching {
                        client.getInputStream().bufferedReader().let { r -> generateSequence { r.readLine() }.takeWhile(String::isNotEmpty).toList() }
                        val out = client.getOutputStream()
                        out.write("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: 1048576\r\n\r\n".toByteArray())
                        // 1024 chunks of 1 KiB match the 1048576-byte Content-Length. At 50 ms
                        // apart they take about 51 s, far longer than the taps need. runCatching
                        // ends a writer quietly once the client has gone.
                        repeat(1024) { out.write(ByteArray(1024)); out.flush(); Thread.sleep(50) }
                    }
                    client.close()
                }
            }
        }
        val intent = CommonDownloadActivity.createIntent(context, "http://127.0.0.1:${slow.localPort}/slow.mp4", "第四讲", "v4", 8)
        val activity = Robolectric.buildActivity(CommonDownloadActivity::class.java, intent).setup().get()
        // Each call reads the state of the task whose URL ends with /slow.mp4 from Aria's task
        // list.
        val state = { Aria.download(activity).taskList.first { it.url.endsWith("/slow.mp4") }.state }
        assertTrue(waitFor { state() == IEntity.STATE_RUNNING })

        val list = activity.findViewById<RecyclerView>(com.solvilix.kaoyan.R.id.widget_download_layout_rv)
        val toggle = list!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.solvilix.kaoyan.R.id.item_download_iv_switch)
        toggle.performClick()
        assertTrue(waitFor { state() == IEntity.STATE_STOP })
        // and a second tap goes on with it
        toggle.performClick()
        assertTrue(waitFor { state() == IEntity.STATE_RUNNING })
        // Closing the socket makes accept throw, which ends the accept loop. The writer threads
        // are daemons and do not keep the JVM alive.
        slow.close()
    }
}
