/*
 * Binds a VModelWordTask into the word-task row. bindTask sets the count text and chooses which
 * views show, while the click handlers wired in bindListeners call through whatever TaskListener
 * setListener last installed. The handlers read listener only when a click happens, so setListener
 * may run before or after bindListeners. bindTask, though, fires the finished actions only if a
 * listener is already present at bind time.
 */
package wordtask

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.kaoyan.R
import com.solvilix.tp.base.ktx.inflate
import dk.BaseViewHolder

/**
 * Today's words task: a learn button while words are left, then the finished label and the quiz
 * link; the learn- and test-finished actions run each time a task that is done is bound.
 */
class WordTaskViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<VModelWordTask>(context, parent, parent.inflate(R.layout.biz_tp_words_pg_view_word_task)) {

    /**
     * Null until setListener runs; every use goes through ?., so clicks and binds before then do
     * nothing.
     */
    private var listener: TaskListener? = null

    override fun bindListeners() {
        view.findViewById<View>(R.id.pg_words_task_btn_learn).setOnClickListener { listener?.learnAction?.invoke() }
        view.findViewById<View>(R.id.pg_words_task_tv_go_quiz).setOnClickListener { listener?.testAction?.invoke() }
    }

    fun bindTask(task: VModelWordTask) {
        view.findViewById<TextView>(R.id.pg_words_task_tv_count).text = "今日新词 ${task.newCount} 个，复习 ${task.reviewCount} 个"
        // The learn button and the finished label never show together: with learnFinished false
        // the button shows and both the label and the quiz link are hidden.
        view.findViewById<View>(R.id.pg_words_task_btn_learn).visibility = if (task.learnFinished) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.pg_words_task_tv_finished_label).visibility = if (task.learnFinished) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.pg_words_task_tv_go_quiz).apply {
            visibility = if (task.learnFinished) View.VISIBLE else View.GONE
            text = if (task.testFinished) "今日测试已完成" else "去测试"
            // A finished test disables the link, so taps on it no longer reach testAction.
            isEnabled = !task.testFinished
        }
        if (task.learnFinished) listener?.learnFinishedAction?.invoke()
        if (task.testFinished) listener?.testFinishedAction?.invoke()
    }

    /** Replaces all actions; one that the builder doesn't set is none. */
    fun setListener(builder: TaskListener.() -> Unit) {
        listener = TaskListener().apply(builder)
    }

    class TaskListener {
        internal var learnAction: (() -> Unit)? = null
        internal var testAction: (() -> Unit)? = null
        internal var learnFinishedAction: (() -> Unit)? = null
        internal var testFinishedAction: (() -> Unit)? = null

        fun setLearnAction(action: () -> Unit) { learnAction = action }
        fun setTestAction(action: () -> Unit) { testAction = action }
        fun setLearnFinishedAction(action: () -> Unit) { learnFinishedAction = action }
        fun setTestFinishedAction(action: () -> Unit) { testFinishedAction = action }
    }
}
