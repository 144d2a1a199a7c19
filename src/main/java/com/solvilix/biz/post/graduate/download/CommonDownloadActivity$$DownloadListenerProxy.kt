/*
 * Adapts the download scheduler's generic task callbacks to CommonDownloadActivity. setListener
 * stores the activity, and each ITask override casts its task to DownloadTask and forwards it to a
 * typed overload, which calls the matching handle method on that activity. setListener must run
 * before any task callback, because obj is lateinit and reading it earlier throws. Every method is
 * wrapped in a MethodTrace enter/exit pair with its own id.
 */
package com.solvilix.biz.post.graduate.download

import com.arialyy.aria.core.download.DownloadTask
import com.arialyy.aria.core.inf.ITask
import com.arialyy.aria.core.scheduler.AbsSchedulerListener
import com.solvilix.lib.anr.mt.MethodTrace

class `CommonDownloadActivity$$DownloadListenerProxy` : AbsSchedulerListener() {

    /**
     * The activity that receives every forwarded event. It is set only by setListener, so a
     * callback that arrives before that throws UninitializedPropertyAccessException.
     */
    private lateinit var obj: CommonDownloadActivity

    override fun onTaskCancel(ITask: ITask?) {
        MethodTrace.enter(9052)
        // The cast makes Kotlin pick the DownloadTask? overload below instead of calling this
        // override again. Null passes through the cast, but a task that is not a DownloadTask
        // throws ClassCastException.
        onTaskCancel(ITask as DownloadTask?)
        MethodTrace.exit(9052)
    }

    override fun setListener(obj: Any?) {
        MethodTrace.enter(9048)
        // The cast target is non-null, so both a null argument and an object of another class fail
        // here with an exception.
        this.obj = obj as CommonDownloadActivity
        MethodTrace.exit(9048)
    }

    override fun onTaskComplete(ITask: ITask?) {
        MethodTrace.enter(9050)
        onTaskComplete(ITask as DownloadTask?)
        MethodTrace.exit(9050)
    }

    override fun onTaskStop(ITask: ITask?) {
        MethodTrace.enter(9053)
        onTaskStop(ITask as DownloadTask?)
        MethodTrace.exit(9053)
    }

    override fun onTaskResume(ITask: ITask?) {
        MethodTrace.enter(9055)
        onTaskResume(ITask as DownloadTask?)
        MethodTrace.exit(9055)
    }

    override fun onTaskStart(ITask: ITask?) {
        MethodTrace.enter(9054)
        onTaskStart(ITask as DownloadTask?)
        MethodTrace.exit(9054)
    }

    override fun onTaskFail(ITask: ITask?, e: Exception?) {
        MethodTrace.enter(9051)
        // The cast selects the typed overload. That overload passes only the task to
        // handleTaskFail, so e stops there.
        onTaskFail(ITask as DownloadTask?, e)
        MethodTrace.exit(9051)
    }

    override fun onPre(ITask: ITask?) {
        MethodTrace.enter(9056)
        onPre(ITask as DownloadTask?)
        MethodTrace.exit(9056)
    }

    override fun onTaskRunning(ITask: ITask?) {
        MethodTrace.enter(9049)
        onTaskRunning(ITask as DownloadTask?)
        MethodTrace.exit(9049)
    }

    fun onTaskCancel(task: DownloadTask?) {
        MethodTrace.enter(9040)
        // The !! means a null task throws NullPointerException here instead of reaching the
        // activity.
        obj.handleTaskCancel(task!!)
        MethodTrace.exit(9040)
    }

    fun onTaskStop(task: DownloadTask?) {
        MethodTrace.enter(9041)
        obj.handleTaskStop(task!!)
        MethodTrace.exit(9041)
    }

    fun onTaskComplete(task: DownloadTask?) {
        MethodTrace.enter(9042)
        obj.handleTaskComplete(task!!)
        MethodTrace.exit(9042)
    }

    fun onTaskStart(task: DownloadTask?) {
        MethodTrace.enter(9043)
        obj.handleTaskStart(task!!)
        MethodTrace.exit(9043)
    }

    fun onPre(task: DownloadTask?) {
        MethodTrace.enter(9044)
        obj.handlePre(task!!)
        MethodTrace.exit(9044)
    }

    fun onTaskFail(task: DownloadTask?, e: Exception?) {
        MethodTrace.enter(9045)
        obj.handleTaskFail(task!!)
        MethodTrace.exit(9045)
    }

    fun onTaskResume(task: DownloadTask?) {
        MethodTrace.enter(9046)
        obj.handleTaskResume(task!!)
        MethodTrace.exit(9046)
    }

    fun onTaskRunning(task: DownloadTask?) {
        MethodTrace.enter(9047)
        obj.handleTaskRunning(task!!)
        MethodTrace.exit(9047)
    }
}
