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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommonDownloadActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val body = ByteArray(48 * 1024) { (it % 253).toByte() }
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
        val intent = CommonDownloadActivity.createIntent(context, "http://127.0.0.1:${server.port}/lesson.mp4", "第三讲", "v3", 7)
        val activity = Robolectric.buildActivity(CommonDownloadActivity::class.java, intent).setup().get()

        val file = File(File(context.getExternalFilesDir(DownloadPaths.dir(context, 7)), DownloadPaths.fileName(context, 7)), "第三讲")
        waitFor { texts(activity.window.decorView).containsAll(listOf("已下载", "第三讲")) && file.length() == body.size.toLong() }

        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("已下载", "第三讲")))
        assertEquals(body.size.toLong(), file.length())

        // A finished course opens in the full-screen player.
        val list = activity.findViewById<RecyclerView>(com.solvilix.kaoyan.R.id.widget_download_layout_rv)
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenVideoActivity::class.java.name, next.component!!.className)
        assertEquals(file.path, next.getStringExtra("key_file_path"))
    }
}
