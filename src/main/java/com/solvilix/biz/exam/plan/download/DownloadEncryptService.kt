/*
 * An Android service that registers itself with Aria's downloader in onCreate and unregisters in
 * onDestroy, so task callbacks reach its handle methods while it lives. Every handler reads the
 * entity's str field as JSON for a DownloadExtendField, mostly to log its fileName. Cancel and
 * complete send a local "DownloadAction" broadcast carrying a completion flag and the file name. A
 * failure cancels the task in Aria. Running ticks update a persisted encrypt flag based on
 * progress. Completion stops the service once every task counts as complete.
 */
package com.solvilix.biz.exam.plan.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.task.DownloadTask
import com.solvilix.tp.base.download.JsonHelper
import com.solvilix.tp.base.download.model.DownloadExtendField
import com.solvilix.biz.base.ktx.isValid
import com.solvilix.lib.anr.mt.MethodTrace
import java.io.File

class DownloadEncryptService : Service() {

    companion object {
        init {
            MethodTrace.enter(5822)
            MethodTrace.exit(5822)
        }
    }

    /**
     * Returns null, so binding gives clients no interface; results leave the service only through
     * local broadcasts.
     */
    override fun onBind(intent: Intent?): IBinder? {
        MethodTrace.enter(5820)
        MethodTrace.exit(5820)
        return null
    }

    override fun onCreate() {
        MethodTrace.enter(5809)
        super.onCreate()
        Log.d("EncryptService_ExamPlan", "service create, register downloader in service")
        // Without this registration, no task callbacks are delivered to the handlers below; it is
        // paired with unRegister in onDestroy.
        Aria.download(this).register()
        MethodTrace.exit(5809)
    }

    /**
     * 处理开始任务
     */
    fun handleTaskStart(task: DownloadTask) {
        MethodTrace.enter(5810)
        // The str field of the download entity holds the JSON form of DownloadExtendField; here it
        // is parsed only for the file name in the log line.
        val extendField = JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java)
        val desc = "task start in service: ${extendField.fileName}"
        Log.d("EncryptService_ExamPlan", desc)
        MethodTrace.exit(5810)
    }

    /**
     * 停止下载
     */
    fun handleTaskStop(task: DownloadTask) {
        MethodTrace.enter(5811)
        val extendField = JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java)
        val desc = "task stop in service: ${extendField.fileName}"
        Log.d("EncryptService_ExamPlan", desc)
        MethodTrace.exit(5811)
    }

    /**
     * 取消下载
     * */
    fun handleTaskCancel(task: DownloadTask) {
        MethodTrace.enter(5812)
        val extendField = JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java)
        val desc = "task cancel in service: ${extendField.fileName}"
        Log.d("EncryptService_ExamPlan", desc)

        // Receivers tell a cancel from a completion by key_download_completed, which is false
        // here; the file name is parsed again from the same JSON.
        val intent = Intent("DownloadAction")
        intent.putExtra("key_download_completed", false)
        intent.putExtra("key_download_item_name",
            JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        MethodTrace.exit(5812)
    }


    /**
     * 处理下载失败的任务
     */
    fun handleTaskFail(task: DownloadTask) {
        MethodTrace.enter(5813)
        val extendField = JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java)
        val desc = "task fail in service: ${extendField.fileName}"
        Log.d("EncryptService_ExamPlan", desc)
        // Looks the task up by its entity id and cancels it through Aria.
        Aria.download(this).load(task.downloadEntity.id).cancel()
        MethodTrace.exit(5813)
    }


    /**
     * 处理正在下载的任务
     */
    fun handleTaskRunning(task: DownloadTask) {
        MethodTrace.enter(5814)
        updateEncryptFlag(task.downloadEntity)
        MethodTrace.exit(5814)
    }


    /**
     * 处理下载完成的任务
     */
    fun handleTaskComplete(task: DownloadTask) {
        MethodTrace.enter(5815)
        val extendField = JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java)
        val desc = "task complete in service: ${extendField.fileName}"
        Log.d("EncryptService_ExamPlan", desc)

        val intent = Intent("DownloadAction")
        intent.putExtra("key_download_completed", true)
        intent.putExtra("key_download_item_name",
            JsonHelper.fromJson(task.downloadEntity.str, DownloadExtendField::class.java).fileName)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        // Called after the broadcast, so receivers are notified before the service may stop
        // itself.
        stopIfAllFinished()

        MethodTrace.exit(5815)
    }

    /**
     * 当所有任务都下载完成的时候停止 Service
     */
    @Synchronized
    private fun stopIfAllFinished() {
        MethodTrace.enter(5816)
        // Only DownloadEntity entries that are complete are counted, but the total below uses the
        // full list size. With 3 tasks and 3 complete, the service stops; with 2 of 3 complete, it
        // keeps running. An empty list gives 0 >= 0, which also stops it.
        val finishCount = Aria.download(this).totalTaskList.filterIsInstance<DownloadEntity>().count { it.isComplete }

        if (finishCount >= Aria.download(this).totalTaskList.size) {
            stopSelf()
            Log.d("EncryptService_ExamPlan", "all task is finished , stopSelf service ")
        }
        MethodTrace.exit(5816)
    }

    /**
     * 以下载进度的四分之一为界，更新任务记录中的加密标记
     */
    @Synchronized
    private fun updateEncryptFlag(downloadEntity: DownloadEntity?) {
        // The threshold is fileSize / 4 with integer division; for fileSize 1000 it is 250.
        // Progress 100 with isEncrypt true clears the flag. Progress 300 with isEncrypt false and
        // a valid file sets it. Each change is written back into str and persisted with update().
        MethodTrace.enter(5817)
        downloadEntity?.let {
            val downloadField = JsonHelper.fromJson(it.str, DownloadExtendField::class.java)
            if (it.currentProgress < it.fileSize / 4 && downloadField.isEncrypt) {
                Log.d("EncryptService_ExamPlan", "reset encrypt flag  in service: ${downloadField.fileName}")
                downloadField.isEncrypt = false
                it.str = JsonHelper.toJson(downloadField)
                it.update()
            }

            // This cannot undo the first block in the same call, because after a reset the
            // progress is still below the threshold.
            if (it.currentProgress >= it.fileSize / 4 && !downloadField.isEncrypt && isDownloadFileValid(it.filePath)) {
                Log.d("EncryptService_ExamPlan", "task encrypt success in service: ${downloadField.fileName}")
                downloadField.isEncrypt = true
                it.str = JsonHelper.toJson(downloadField)
                it.update()
            }

        }
        MethodTrace.exit(5817)
    }

    private fun isDownloadFileValid(path: String?): Boolean {
        MethodTrace.enter(5818)
        // A null path counts as invalid; otherwise the result comes from the isValid extension on
        // File.
        val valid = path?.let { File(it).isValid() } ?: false
        MethodTrace.exit(5818)
        return valid
    }


    override fun onDestroy() {
        MethodTrace.enter(5819)
        super.onDestroy()
        // Stops Aria from delivering callbacks to this service once it is destroyed.
        Aria.download(this).unRegister()
        Log.d("EncryptService_ExamPlan", "unregister downloader in service")
        MethodTrace.exit(5819)
    }
}
