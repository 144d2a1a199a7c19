/*
 * Forwards Aria download task callbacks to the matching handle methods of a
 * DownloadEncryptService. setListener stores the service once, and each onTask override then calls
 * the same-named handler on it, wrapped in MethodTrace enter and exit calls.
 */
package com.solvilix.biz.exam.plan.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.solvilix.lib.anr.mt.MethodTrace

class `DownloadEncryptService$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    init {
        MethodTrace.enter(5110)
        MethodTrace.exit(5110)
    }

    /**
     * Set only by setListener, so any callback that arrives before that call throws, because this
     * lateinit field is still uninitialized.
     */
    private lateinit var obj: DownloadEncryptService
    override fun onTaskStart(task: DownloadTask) {
        MethodTrace.enter(5111)
        obj.handleTaskStart(task)
        MethodTrace.exit(5111)
    }

    override fun onTaskRunning(task: DownloadTask) {
        MethodTrace.enter(5112)
        obj.handleTaskRunning(task)
        MethodTrace.exit(5112)
    }

    override fun onTaskCancel(task: DownloadTask) {
        MethodTrace.enter(5113)
        obj.handleTaskCancel(task)
        MethodTrace.exit(5113)
    }

    override fun onTaskStop(task: DownloadTask) {
        MethodTrace.enter(5114)
        obj.handleTaskStop(task)
        MethodTrace.exit(5114)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        MethodTrace.enter(5115)
        // The exception passed in is dropped here, because handleTaskFail receives only the task.
        obj.handleTaskFail(task)
        MethodTrace.exit(5115)
    }

    override fun onTaskComplete(task: DownloadTask) {
        MethodTrace.enter(5116)
        obj.handleTaskComplete(task)
        MethodTrace.exit(5116)
    }

    override fun setListener(obj: Any?) {
        MethodTrace.enter(5117)
        // The cast throws if the argument is null or is not a DownloadEncryptService.
        this.obj = obj as DownloadEncryptService
        MethodTrace.exit(5117)
    }

}
