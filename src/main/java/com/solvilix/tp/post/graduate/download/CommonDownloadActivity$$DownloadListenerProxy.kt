package com.solvilix.tp.post.graduate.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Aria finds this listener by the screen's name when the screen registers, and passes each task
 * event on to the screen's @Download method. setListener runs before any event.
 */
class `CommonDownloadActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: CommonDownloadActivity

    override fun onPre(task: DownloadTask) = obj.onDownloadPre(task)

    override fun onTaskStart(task: DownloadTask) = obj.onDownloadTaskStart(task)

    override fun onTaskRunning(task: DownloadTask) = obj.onDownloadTaskRunning(task)

    override fun onTaskResume(task: DownloadTask) = obj.onDownloadTaskResume(task)

    override fun onTaskCancel(task: DownloadTask) = obj.onDownloadTaskCancel(task)

    override fun onTaskStop(task: DownloadTask) = obj.onDownloadTaskStop(task)

    override fun onTaskFail(task: DownloadTask, e: Exception?) = obj.onDownloadTaskFail(task)

    override fun onTaskComplete(task: DownloadTask) = obj.onDownloadTaskComplete(task)

    override fun setListener(obj: Any?) {
        this.obj = obj as CommonDownloadActivity
    }
}
