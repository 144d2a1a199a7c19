/*
 * Wraps a StudyTimer with logging and with a main-thread check that pauses the timer while the app
 * is not in the foreground or the screen is off, and resumes it otherwise. scheduleTimePause
 * starts that check one second later; the runnable then reposts itself every second until
 * removePauseCallbacks removes it. pauseTimer and resumeTimer check the timer's isPaused flag
 * first, so repeated calls have no further effect.
 */
package welvovex.timer

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.study.session.StudyTimer
import logging.Logger
import util.AppState as AppStateUtils

class WelvoVexTimerManager(private val context: Context, private val studyTimer: StudyTimer) {
    private val handler = Handler(Looper.getMainLooper())

    // 每秒检查一次：应用不在前台或屏幕关闭时暂停计时，否则恢复计时
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (shouldPause()) {
                pauseTimer()
            } else {
                resumeTimer()
            }

            // Each scheduleTimePause call starts its own chain, and removePauseCallbacks removes
            // every pending post of this runnable.
            handler.postDelayed(this, 1_000L)
        }
    }

    fun startTimer() {
        studyTimer.start()
        Logger.log(TAG, "startTimer")
    }

    val timeMin: Int
        get() {
            Logger.log(TAG, "getTimeMin:${studyTimer.minutes}")
            return studyTimer.minutes
        }
    /**
     * Reports the timer's totalSeconds, not the seconds left over after timeMin.
     */
    val timeSec: Int
        get() {
            Logger.log(TAG, "getTimeSec:${studyTimer.totalSeconds}")
            return studyTimer.totalSeconds
        }

    private fun shouldPause(): Boolean {
        return !AppStateUtils.isForeground() || !AppStateUtils.isScreenOn(context)
    }

    fun pauseTimer() {
        if (studyTimer.isPaused) {
            return
        }
        studyTimer.pause()
        Logger.log(TAG, "pauseTimer")
    }

    fun removePauseCallbacks() {
        handler.removeCallbacks(tickRunnable)
        Logger.log(TAG, "removeTimePauseCallbacks")
    }

    fun resumeTimer() {
        if (studyTimer.isPaused) {
            studyTimer.resume()
            Logger.log(TAG, "resumeTimer")
        }
    }

    fun setDurationChangedListener(onDurationChangedListener: StudyTimer.TickListener) {
        studyTimer.setListener(onDurationChangedListener)
    }

    fun scheduleTimePause() {
        handler.postDelayed(tickRunnable, 1_000L)
    }

    companion object {
        private const val TAG = "WelvoVexTimerManager"
    }
}
