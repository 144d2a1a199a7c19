/*
 * Runs as an unbound Android service that registers with Aria's downloader when created and
 * unregisters when destroyed, and receives task events through its listener proxy. Running events
 * drive updateEncryptFlag, which switches the isEncrypt flag in each entity's JSON extension
 * string based on progress and the file on disk, then saves it. Complete and cancel events send a
 * local "DownloadAction" broadcast with the file name and a completion flag, and failures cancel
 * the task. After each completion, the service stops itself once every listed task is complete.
 */
package com.solvilix.biz.post.graduate.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTask
import com.solvilix.biz.base.download.DownloadExtendFieldConverter
import com.solvilix.biz.base.download.model.DownloadExtendField
import com.solvilix.biz.base.ktx.isEncrypted
import com.solvilix.lib.anr.mt.MethodTrace
import java.io.File

class DownloadEncryptService : Service() {

    override fun onCreate() {
        MethodTrace.enter(10263)
        super.onCreate()
        Log.d(TAG, "service create, register downloader in service")
        // Registering this service is what routes events to the onTask methods below, and
        // onDestroy undoes it.
        Aria.download(this).register()
        MethodTrace.exit(10263)
    }

    fun onTaskStart(task: DownloadTask) {
        MethodTrace.enter(10264)
        Log.d(TAG, "task start in service: " + DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        MethodTrace.exit(10264)
    }

    fun onTaskStop(task: DownloadTask) {
        MethodTrace.enter(10265)
        Log.d(TAG, "task stop in service: " + DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        MethodTrace.exit(10265)
    }

    fun onTaskCancel(task: DownloadTask) {
        MethodTrace.enter(10266)
        Log.d(TAG, "task cancel in service: " + DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        // 发送 Loacl Broadcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("DownloadAction").apply {
            // onTaskComplete sends the same action with true, so this flag tells a cancel apart
            // from a completion.
            putExtra("key_download_completed", false)
            putExtra("key_download_item_name", DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        })
        MethodTrace.exit(10266)
    }

    fun onTaskFail(task: DownloadTask) {
        MethodTrace.enter(10267)
        Log.d(TAG, "task fail in service: " + DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        // A failed task is cancelled by reloading the same entity through Aria.
        Aria.download(this).load(task.downloadEntity).cancel()
        MethodTrace.exit(10267)
    }

    fun onTaskRunning(task: DownloadTask) {
        MethodTrace.enter(10268)
        updateEncryptFlag(task.downloadEntity)
        MethodTrace.exit(10268)
    }

    fun onTaskComplete(task: DownloadTask) {
        MethodTrace.enter(10269)
        Log.d(TAG, "task complete in service: " + DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        // 发送 Loacl Broadcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("DownloadAction").apply {
            putExtra("key_download_completed", true)
            putExtra("key_download_item_name", DownloadExtendFieldConverter.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        })
        stopIfAllFinished()
        MethodTrace.exit(10269)
    }

    /* 当全部完成时停止服务 */
    private @Synchronized
    /**
     * This shares the instance lock with updateEncryptFlag, so the two never run at the same time
     * on one service.
     */
    fun stopIfAllFinished() {
        MethodTrace.enter(10270)
        val completedTotal = Aria.download(this).totalTaskList.filter { it is DownloadEntity && it.isComplete }.size
        // For example, three tasks with two complete gives 2 >= 3, which is false, so the service
        // keeps running. An empty task list gives 0 >= 0, which stops it.
        if (completedTotal >= Aria.download(this).totalTaskList.size) {
            stopSelf()
            Log.d(TAG, "all task is finished , stopSelf service ")
        }
        MethodTrace.exit(10270)
    }

    /* 更新加密标志位 */
    private @Synchronized
    /**
     * Null entities are ignored. The two checks test opposite sides of the same threshold, so at
     * most one update happens per call.
     */
    fun updateEncryptFlag(downloadEntity: DownloadEntity?) {
        MethodTrace.enter(10271)
        downloadEntity?.also {
            val extend = DownloadExtendFieldConverter.fromJson(it.str, DownloadExtendField::class.java)
            // 下载进度不足文件大小的1/4时，重置加密标志
            if (it.currentProgress < it.fileSize / 4 && extend.isEncrypt) {
                Log.d(TAG, "reset encrypt flag  in service: " + extend.fileName)
                it.str = DownloadExtendFieldConverter.toJson(extend.apply { isEncrypt = false })
                it.update()
            }

            // 下载进度达到文件大小的1/4，开始加密
            if (it.currentProgress >= it.fileSize / 4 && !extend.isEncrypt && isFileEncrypted(it.downloadPath)) {
                Log.d(TAG, "task encrypt success in service: " + extend.fileName)
                it.str = DownloadExtendFieldConverter.toJson(extend.apply { isEncrypt = true })
                it.update()
            }
        }
        MethodTrace.exit(10271)
    }

    private fun isFileEncrypted(filePath: String?): Boolean {
        MethodTrace.enter(10272)
        // A null path counts as not encrypted, and the trace exit is recorded on both branches
        // before returning.
        return if (filePath != null) isEncrypted(File(filePath)).also { MethodTrace.exit(10272) }
        else false.also { MethodTrace.exit(10272) }
    }

    override fun onDestroy() {
        MethodTrace.enter(10273)
        super.onDestroy()
        Aria.download(this).unRegister()
        Log.d(TAG, "unregister downloader in service")
        MethodTrace.exit(10273)
    }

    override fun onBind(intent: Intent?): IBinder? {
        MethodTrace.enter(10274)
        // Binding is unsupported, so returning null means clients can only start this service.
        return null.also { MethodTrace.exit(10274) }
    }

    companion object {
        private const val TAG = "EncryptService_PG"
    }
}
