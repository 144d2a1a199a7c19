/*
 * Runs queued Runnables one after another on the main looper, with a fixed gap between them that
 * depends on the Android version. enqueue and enqueueDelayed append DelayTask wrappers. start
 * posts the first one, and each task, after running its Runnable, posts the next list entry after
 * the gap. A task with its own delay waits that long on top of the gap. start with an empty list
 * does nothing, so tasks added afterwards need another call to start.
 */
package com.solvilix.kaoyan.home;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class DelayedTaskRunner {

    private final List<DelayTask> tasks;

    // 任务执行间隔时间
    private final int delayMillis;
    private final Handler handler;

    // 是否释放
    private boolean released;

    public DelayedTaskRunner() {
        // 根据系统版本，每间隔 16/32/128 ms 执行一个任务
        int sdkInt = Build.VERSION.SDK_INT;
        int frameTime;
        // Gap by SDK level: below P uses 128 ms, P and Q use 32 ms, and anything newer uses 16 ms;
        // for example API 29 gives 32.
        if (sdkInt < Build.VERSION_CODES.P) {
            frameTime = 128;
        } else if (sdkInt != Build.VERSION_CODES.P && sdkInt != Build.VERSION_CODES.Q) {
            frameTime = 16;
        } else {
            frameTime = 32;
        }
        this.delayMillis = frameTime;
        this.tasks = new ArrayList<>(4);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始执行任务
     */
    @UiThread
    public void start() {
        if (tasks.isEmpty()) {
            return;
        }
        DelayTask first = tasks.get(0);
        handler.post(first);
    }

    @UiThread
    public void enqueue(String taskName, Runnable task) {
        enqueueDelayed(taskName, task, 0);
    }

    /**
     * 加入延迟任务
     * @param taskName 任务名
     * @param task task
     * @param delayMillis  延迟 n ms 执行任务
     */
    @UiThread
    public void enqueueDelayed(String taskName, Runnable task, int delayMillis) {
        // Indexes are 1-based: a task added when the list holds n entries gets n + 1, which is
        // also the 0-based position of the task after it.
        tasks.add(new DelayTask(taskName, tasks.size() + 1, task, delayMillis));
    }

    private class DelayTask implements Runnable {
        private final String taskName;
        private final int index;
        private final Runnable task;
        private final int delayMillis;

        public DelayTask(String taskName, int index, Runnable task, int delayMillis) {
            this.taskName = taskName;
            this.index = index;
            this.task = task;
            this.delayMillis = delayMillis;
        }

        private void executeTask() {
            if (released) {
                Logger.log("DelayTask", "released, ignore executeTask: " + taskName);
                return;
            }
            long start = SystemClock.elapsedRealtime();
            Logger.log("DelayTask", "start run: " + taskName);
            task.run();
            Logger.log("DelayTask", "end run: " + taskName + ", used time: "
                    + (SystemClock.elapsedRealtime() - start));

            // When the index reaches the list size this was the last task; with three tasks, index
            // 3 stops the chain. Tasks added before this check is reached still run.
            if (index >= tasks.size()) {
                return;
            }

            // 按任务执行间隔执行下一个任务
            handler.postDelayed(tasks.get(index), DelayedTaskRunner.this.delayMillis);
        }

        private void runDelayed() {
            executeTask();
        }

        @Override
        public void run() {
            if (released) {
                Logger.log("DelayTask", "released, ignore run: " + taskName);
                return;
            }

            // A positive per-task delay re-posts the execution instead of running now, so this
            // wait is added to the gap already spent before the task was posted.
            if (delayMillis > 0) {
                Logger.log("DelayTask", "waiting for task: " + taskName + ", delay: " + delayMillis + "ms");
                handler.postDelayed(this::runDelayed, delayMillis);
            } else {
                executeTask();
            }
        }
    }

}
