/*
 * Serves a 64 KiB body from a local RangeFileServer and creates DownloadEncryptService. It then
 * asks Aria to download the body into the cache directory, with an extend field that carries the
 * item's name. The test waits for a "DownloadAction" local broadcast and checks that exactly one
 * arrives, flagged completed and carrying that name, and that the file on disk has the body's full
 * length. Setup registers free space and mounts external storage before each test, and the server
 * is closed after it.
 */
package com.solvilix.biz.exam.plan.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.arialyy.aria.core.Aria
import com.solvilix.tp.base.download.JsonHelper
import com.solvilix.tp.base.download.model.DownloadExtendField
import com.solvilix.tp.base.download.RangeFileServer
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadEncryptServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * 65536 bytes that repeat the values 0 to 250 (index 251 gives 0 again), so the content is not
     * a single repeated byte.
     */
    private val body = ByteArray(64 * 1024) { (it % 251).toByte() }
    private val server = RangeFileServer(body)

    /**
     * Aria checks the free space first; the test host's file system reports none unless told. Its crash logs go
     * under the app's external files, which are there only while the storage is mounted (else into "nulllog/").
     */
    @Before
    fun space() {
        // Gives the root path 4096 blocks in total, 4096 free and 4096 available.
        ShadowStatFs.registerStats("/", 4096, 4096, 4096)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun stop() = server.close()

    @Test
    fun completedDownloadIsBroadcastWithItsName() {
        val broadcasts = mutableListOf<Intent>()
        // Registered before the service and the download exist, so a broadcast sent as soon as the
        // download finishes is still caught.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                broadcasts += intent
            }
        }, IntentFilter("DownloadAction"))
        // Created before the download is queued; the test calls onDestroy on it by hand at the
        // end.
        val service = Robolectric.buildService(DownloadEncryptService::class.java).create().get()

        val target = File(context.cacheDir, "course.mp4")
        // The first argument is the name that must come back as key_download_item_name.
        val field = DownloadExtendField("第一讲", false, false, false, 0L, "plan")
        Aria.download(this)
            .load("http://127.0.0.1:${server.port}/course.mp4")
            .setFilePath(target.path)
            .setExtendField(JsonHelper.toJson(field))
            .ignoreCheckPermissions()
            .create()

        // The download runs asynchronously, so the test polls until the first broadcast arrives.
        waitFor { broadcasts.isNotEmpty() }

        // Exactly one: a second completion broadcast for the same download fails here.
        assertEquals(1, broadcasts.size)
        assertTrue(broadcasts[0].getBooleanExtra("key_download_completed", false))
        assertEquals("第一讲", broadcasts[0].getStringExtra("key_download_item_name"))
        // A length equal to the body shows the whole file arrived, not only part of it.
        assertEquals(body.size.toLong(), target.length())
        service.onDestroy()
    }
}
