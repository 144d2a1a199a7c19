/*
 * Shows the task records of one course in a list, taking the course ID from the launching intent
 * or else from the shared cached value, and finishing when neither exists. onCreate binds the
 * views and then builds a TaskListViewModel through its Factory with a repository, which
 * subscribes to the view model's state and navigation flows before the first load. Each state sets
 * the visibility of the progress bar, list and empty view. Each navigation event caches the task
 * ID and opens TaskHomeActivity. onResume reloads only once the view model exists, so a failed
 * repository setup leaves the error text on screen.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutRes2
import app.res2.StringResIds
import app.res2.ViewIds
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.addTopPaddingWithStatusBar
import com.solvilix.biz.conch.common.setStatusBarLightMode
import kotlinx.coroutines.launch

class TaskListActivity : BaseConchActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TextView

    private lateinit var adapter: TaskListAdapter

    private lateinit var viewModel: TaskListViewModel
    /**
     * Set in onCreate before any view is bound. When no ID is found, onCreate returns before
     * assigning it, so nothing else reads it.
     */
    private lateinit var courseId: String

    // 可替换的仓库实现，为空时使用默认仓库
    private var repository: TaskRecordRepository? = null

    companion object {
        /**
         * 创建 TaskList Activity 的 Intent
         *
         * @param context 上下文
         * @param courseId 课程 ID（可选）
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, courseId: String? = null): Intent {
            // The extra is added only when non-null, so an intent built without a course ID makes
            // onCreate fall back to ConchSharedState.cachedCourseId.
            return Intent(context, TaskListActivity::class.java).apply {
                courseId?.let { putExtra("courseId", it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_task_list)

        // The intent extra wins over the cache. For example, no extra and a cached "c1" gives
        // "c1". The run block finishes the activity and returns from onCreate, leaving every view
        // and the view model unset.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run {
            finish()
            return
        }
        // Written back so that a later launch without the extra reuses this course.
        ConchSharedState.cachedCourseId = courseId

        // requireViewById throws if the layout has no view with this ID.
        recyclerView = requireViewById(ViewIds.rv_task_list)
        progressBar = requireViewById(ViewIds.pb_loading)
        emptyView = requireViewById(ViewIds.tv_empty)

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter must exist before initViewModel, because bindData attaches the click
        // listener to it.
        adapter = TaskListAdapter()
        recyclerView.adapter = adapter

        requireViewById<ImageView>(ViewIds.btn_back).setOnClickListener {
            finish()
        }

        // 配置状态栏样式
        setStatusBarLightMode(false)

        // 给导航栏添加状态栏高度的 top padding
        val appBarLayout = requireViewById<android.view.View>(ViewIds.task_list_appbar)
        appBarLayout.addTopPaddingWithStatusBar(0)

        // 默认注入真实仓库
        if (repository == null) {
            try {
                // If creating the repository or the view model throws, viewModel stays
                // uninitialized. onResume then skips loading, and the error text below remains.
                initViewModel(TaskListRepositoryImpl.create(this), courseId)
            } catch (e: Exception) {
                // 初始化失败时显示错误提示
                progressBar.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.text = getString(StringResIds.conch_network_error)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch onResume follows onCreate, so the list loads once from initViewModel and
        // again here. On later returns to the screen, only this call reloads.
        if (::viewModel.isInitialized) {
            viewModel.loadTaskRecords()
        }
    }

    private fun initViewModel(repository: TaskRecordRepository, courseId: String) {
        // ViewModelProvider returns the instance already stored for this activity across
        // configuration changes. The Factory, with its courseId and repository, is used only when
        // none exists yet.
        viewModel = ViewModelProvider(
            this,
            TaskListViewModel.Factory(courseId, repository)
        ).get(TaskListViewModel::class.java)
        // Collectors are launched before the load. Because state is a StateFlow, whichever value
        // is current when collection starts is delivered to it.
        bindData()
        viewModel.loadTaskRecords()
    }

    private fun bindData() {
        adapter.setOnTaskClickListener { task ->
            viewModel.onTaskClicked(task)
        }

        // Launched directly in lifecycleScope, this collection keeps running until the activity is
        // destroyed, including while it is stopped.
        lifecycleScope.launch {
            // 状态处理
            viewModel.state.collect { state ->
                when (state) {
                    is TaskListState.Loading -> {
                        progressBar.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                    }
                    is TaskListState.Success -> {
                        progressBar.visibility = View.GONE
                        adapter.submitTasks(state.tasks)
                        emptyView.visibility = if (state.tasks.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is TaskListState.Error -> {
                        progressBar.visibility = View.GONE
                        // The list is cleared so that rows from an earlier success are not shown
                        // under the error text.
                        adapter.submitTasks(emptyList())
                        emptyView.visibility = View.VISIBLE
                        emptyView.text = getString(StringResIds.conch_network_error)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // A flow from receiveAsFlow hands each event to one collector only once. Events sent
            // before collection starts wait in the channel's buffer.
            viewModel.navigationFlow.collect { event ->
                if (event is TaskHomeEvent.OpenTaskHome) {
                    // The task ID is cached before TaskHomeActivity is started.
                    ConchSharedState.cachedTaskId = event.taskId
                    startActivity(
                        TaskHomeActivity.createIntent(this@TaskListActivity, event.courseId, event.taskId)
                    )
                }
            }
        }
    }
}
