/*
 * Relays Aria scheduler callbacks for DownloadTask to a DownloadEncryptService and wraps each
 * forwarded call in MethodTrace enter and exit markers. setListener stores the target, so it must
 * run before any task callback reaches this object.
 */
package com.solvilix.biz.post.graduate.download

import com.arialyy.aria.core.download.DownloadTask
import com.arialyy.aria.core.scheduler.AbsSchedulerListener
import com.solvilix.lib.anr.mt.MethodTrace

class `DownloadEncryptService$$DownloadListenerProxy` : AbsSchedulerListener<DownloadTask>() {

    /**
     * This stays uninitialized until setListener runs, so a callback that arrives first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var obj: DownloadEncryptService

    override fun onTaskCancel(task: DownloadTask) {
        MethodTrace.enter(9058)
        obj.onTaskCancel(task)
        MethodTrace.exit(9058)
    }

    override fun onTaskStop(task: DownloadTask) {
        MethodTrace.enter(9059)
        obj.onTaskStop(task)
        MethodTrace.exit(9059)
    }

    override fun onTaskComplete(task: DownloadTask) {
        MethodTrace.enter(9060)
        obj.onTaskComplete(task)
        MethodTrace.exit(9060)
    }

    override fun onTaskStart(task: DownloadTask) {
        MethodTrace.enter(9061)
        obj.onTaskStart(task)
        MethodTrace.exit(9061)
    }

    /**
     * Only the task is passed on, because the service's onTaskFail takes no exception parameter.
     */
    override fun onTaskFail(task: DownloadTask, e: Exception) {
        MethodTrace.enter(9062)
        obj.onTaskFail(task)
        MethodTrace.exit(9062)
    }

    override fun onTaskRunning(task: DownloadTask) {
        MethodTrace.enter(9063)
        obj.onTaskRunning(task)
        MethodTrace.exit(9063)
    }

    override fun setListener(target: Any) {
        MethodTrace.enter(9064)
        // Throws ClassCastException if target is not a DownloadEncryptService.
        obj = target as DownloadEncryptService
        MethodTrace.exit(9064)
    }

}
