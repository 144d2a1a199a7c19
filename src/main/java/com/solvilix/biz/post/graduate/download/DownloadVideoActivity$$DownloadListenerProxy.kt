/*
 * Forwards Aria scheduler callbacks for download tasks to a DownloadVideoActivity. Each overridden
 * ITask callback casts its task to DownloadTask and hands it to a same-named overload. That
 * overload calls the matching handle method on the activity held in obj. setListener must run
 * before any callback, because obj is lateinit and is assigned only there.
 */
package com.solvilix.biz.post.graduate.download

import com.arialyy.aria.core.download.DownloadTask
import com.arialyy.aria.core.inf.ITask
import com.arialyy.aria.core.scheduler.AbsSchedulerListener
import com.solvilix.lib.anr.mt.MethodTrace

class `DownloadVideoActivity$$DownloadListenerProxy` : AbsSchedulerListener() {
    init {
        MethodTrace.enter(9071)
        MethodTrace.exit(9071)
    }

    /**
     * Assigned only by setListener; any callback that runs before that throws
     * UninitializedPropertyAccessException when it reads this.
     */
    private lateinit var obj:DownloadVideoActivity
    override fun onTaskCancel(task:ITask) {
        MethodTrace.enter(9084)
        // The cast throws ClassCastException if the scheduler passes a task that is not a
        // DownloadTask, and the same holds for every ITask override below.
        this.onTaskCancel(task as DownloadTask)
        MethodTrace.exit(9084)
    }
    /**
     * Overload resolution sends the ITask override's call to this DownloadTask version, so the
     * override does not recurse into itself.
     */
    fun onTaskCancel(task:DownloadTask) {
        MethodTrace.enter(9072)
        this.obj.handleTaskCancel(task)
        MethodTrace.exit(9072)
    }

    override fun onTaskStop(task:ITask) {
        MethodTrace.enter(9085)
        this.onTaskStop(task as DownloadTask)
        MethodTrace.exit(9085)
    }
    fun onTaskStop(task:DownloadTask) {
        MethodTrace.enter(9073)
        this.obj.handleTaskStop(task)
        MethodTrace.exit(9073)
    }

    override fun onTaskComplete(task:ITask) {
        MethodTrace.enter(9082)
        this.onTaskComplete(task as DownloadTask)
        MethodTrace.exit(9082)
    }
    fun onTaskComplete(task:DownloadTask) {
        MethodTrace.enter(9074)
        this.obj.handleTaskComplete(task)
        MethodTrace.exit(9074)
    }

    override fun onTaskStart(task:ITask) {
        MethodTrace.enter(9086)
        this.onTaskStart(task as DownloadTask)
        MethodTrace.exit(9086)
    }
    fun onTaskStart(task:DownloadTask) {
        MethodTrace.enter(9075)
        this.obj.handleTaskStart(task)
        MethodTrace.exit(9075)
    }

    override fun onPre(task:ITask) {
        MethodTrace.enter(9088)
        this.onPre(task as DownloadTask)
        MethodTrace.exit(9088)
    }
    fun onPre(task:DownloadTask) {
        MethodTrace.enter(9076)
        this.obj.handlePre(task)
        MethodTrace.exit(9076)
    }

    override fun onTaskFail(task:ITask, e:Exception) {
        MethodTrace.enter(9083)
        this.onTaskFail(task as DownloadTask, e)
        MethodTrace.exit(9083)
    }
    /**
     * Only the task reaches the activity, because handleTaskFail takes a single DownloadTask
     * argument.
     */
    fun onTaskFail(task:DownloadTask, e:Exception) {
        MethodTrace.enter(9077)
        this.obj.handleTaskFail(task)
        MethodTrace.exit(9077)
    }

    override fun onTaskResume(task:ITask) {
        MethodTrace.enter(9087)
        this.onTaskResume(task as DownloadTask)
        MethodTrace.exit(9087)
    }
    fun onTaskResume(task:DownloadTask) {
        MethodTrace.enter(9078)
        this.obj.handleTaskResume(task)
        MethodTrace.exit(9078)
    }

    override fun onTaskRunning(task:ITask) {
        MethodTrace.enter(9081)
        this.onTaskRunning(task as DownloadTask)
        MethodTrace.exit(9081)
    }
    fun onTaskRunning(task:DownloadTask) {
        MethodTrace.enter(9079)
        this.obj.handleTaskRunning(task)
        MethodTrace.exit(9079)
    }

    /**
     * Receives the object the scheduler pairs with this listener; the cast throws unless it is a
     * DownloadVideoActivity, so this proxy serves only that activity.
     */
    override fun setListener(obj:Any?) {
        MethodTrace.enter(9080)
        this.obj = obj as DownloadVideoActivity
        MethodTrace.exit(9080)
    }
}
