package com.solvilix.biz.exam.plan.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Aria finds this listener by the screen's name when the screen registers, and passes each task
 * event on to the screen's @Download method. setListener runs before any event.
 */
class `DownloadVideoActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: DownloadVideoActivity

    override fun onPre(task: DownloadTask) = obj.handlePre(task)

    override fun onTaskStart(task: DownloadTask) = obj.handleTaskStart(task)

    override fun onTaskRunning(task: DownloadTask) = obj.handleTaskRunning(task)

    override fun onTaskResume(task: DownloadTask) = obj.handleTaskResume(task)

    override fun onTaskCancel(task: DownloadTask) = obj.handleTaskCancel(task)

    override fun onTaskStop(task: DownloadTask) = obj.handleTaskStop(task)

    override fun onTaskFail(task: DownloadTask, e: Exception?) = obj.handleTaskFail(task)

    override fun onTaskComplete(task: DownloadTask) = obj.handleTaskComplete(task)

    override fun setListener(obj: Any?) {
        this.obj = obj as DownloadVideoActivity
    }
}
