/*
 * Shows TaskRecord items in a RecyclerView, each item view wrapped in a FrameLayout so its margins
 * take effect. submitTasks replaces the whole backing list and rebinds everything, and
 * onBindViewHolder routes clicks to the optional listener from setOnTaskClickListener. The
 * listener is read when a click happens, so setting it after items are bound still takes effect.
 */
package com.solvilix.biz.conch.task

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.biz.conch.api.model.TaskRecord
import com.solvilix.biz.conch.widget.TaskListItemView

class TaskListAdapter : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {

    private var onTaskClickListener: ((TaskRecord) -> Unit)? = null

    fun setOnTaskClickListener(listener: ((TaskRecord) -> Unit)?) {
        onTaskClickListener = listener
    }

    private val tasks = mutableListOf<TaskRecord>()
    @SuppressLint("NotifyDataSetChanged")
    fun submitTasks(list: List<TaskRecord>) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not show up until the next submitTasks.
        tasks.clear()
        tasks.addAll(list)
        // Rebinds every row with no item animations; the lint suppression covers this whole-list
        // refresh.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val taskListItemView = TaskListItemView(parent.context)
        // Sizes are in dp converted to pixels and truncated by toInt. At density 2.625 the height
        // of 95 becomes 249.375, which gives 249 px. The margin of 23 becomes 60 px and the margin
        // of 12 becomes 31 px.
        taskListItemView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (95f * taskListItemView.resources.displayMetrics.density).toInt()
        ).apply {
            val marginHorizontal = (23f * taskListItemView.resources.displayMetrics.density).toInt()
            val marginVertical = (12f * taskListItemView.resources.displayMetrics.density).toInt()
            setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
        }
        // The wrapper becomes the holder's itemView. Its WRAP_CONTENT height takes in the child's
        // height plus both vertical margins.
        val frameLayout = FrameLayout(parent.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        frameLayout.addView(taskListItemView)
        return TaskViewHolder(frameLayout, taskListItemView)
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = tasks[position]
        holder.taskView.bind(item)

        // Set on every bind and replacing the previous listener, so a recycled holder reports its
        // current item.
        holder.taskView.setOnClickListener {
            onTaskClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = tasks.size

    /**
     * container is the row view the RecyclerView manages, and taskView is the inner view that is
     * bound.
     */
    class TaskViewHolder(container: View, val taskView: TaskListItemView) : 
        RecyclerView.ViewHolder(container)
}
