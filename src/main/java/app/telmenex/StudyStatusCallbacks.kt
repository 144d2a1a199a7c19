/*
 * Callbacks for a study status view: progress, counts, completion, pause, reset and time ticks,
 * plus a factory that chooses the implementation.
 */
package app.telmenex

import com.solvilix.bay.biz.words.v2.study.ui.view.StudyStatusView
import kotlin.jvm.JvmStatic

interface StudyStatusCallbacks {
    fun bindStatusView(statusView: StudyStatusView)
    fun onProgress(targetCount: Int, learnedCount: Int, remainingLearningCount: Int)
    fun onCountsChanged(total: Int, learned: Int, learning: Int)
    fun onComplete()
    fun onPause()
    fun onReset()
    fun onTimeTick(duration: Long)

    companion object {
        // true gives StudyStatusPresenter and false gives StudyStatusPresenter2; @JvmStatic lets
        // Java call create directly on the interface.
        @JvmStatic
        fun create(flag: Boolean): StudyStatusCallbacks {
            return if (flag) StudyStatusPresenter() else StudyStatusPresenter2()
        }
    }
}
