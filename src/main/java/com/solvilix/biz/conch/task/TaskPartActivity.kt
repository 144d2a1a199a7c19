/*
 * Shows the four part cards of one day-task in a course, marking each as completed, in progress or
 * not started, and opens the screen for a tapped part. onCreate takes the course and task IDs from
 * the intent, falling back to IDs cached in ConchSharedState, and draws the cards at progress 0.
 * It then builds the view model. Each Progress value the view model emits redraws the cards, and
 * each one-shot action starts either PartIndexActivity or PartHighArticleActivity. onResume
 * reloads the data so the cards pick up progress made in a part screen.
 */
package com.solvilix.biz.conch.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.CourseLevel
import com.solvilix.biz.conch.parts.PartIndexActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.TaskPartCardView
import com.solvilix.kaoyan.R
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class TaskPartActivity : BaseConchActivity() {

    private var repository: TaskLearningRepository? = null

    private lateinit var viewModel: TaskPartViewModel
    private var task: com.solvilix.biz.conch.api.model.Task? = null
    private lateinit var courseId: String
    private lateinit var taskId: String
    private lateinit var navBar: NavBarView
    private lateinit var cardsContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_task_part)

        // If neither the extra nor a cached ID exists, the activity finishes and onCreate returns
        // before any view is looked up.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        taskId = intent.getStringExtra("taskId") ?: ConchSharedState.cachedTaskId ?: run { finish(); return }
        val taskJson = intent.getStringExtra("taskJson")
        // A missing or unparsable taskJson leaves task null instead of throwing, so the title
        // reads "Day 0" and null section IDs are passed on.
        task = taskJson?.let { runCatching { Gson().fromJson(it, com.solvilix.biz.conch.api.model.Task::class.java) }.getOrNull() }

        navBar = requireViewById(R.id.nav_bar)
        cardsContainer = requireViewById(R.id.cards_container)

        navBar.setOnBackClick { finish() }
        navBar.setTitle("Day ${task?.indexNumber ?: 0}")

        // Cards appear before loading finishes: card 0 shows as in progress and the rest as not
        // started.
        renderInitialCards(0)

        if (repository == null) {
            try {
                // If this throws, viewModel stays uninitialized, the cards stay at progress 0, and
                // taps do nothing because the click handler checks isInitialized.
                initViewModel(TaskRepositoryImpl.create(this))
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    private fun initViewModel(repo: TaskLearningRepository) {
        val factory = TaskPartViewModel.TaskPartViewModelFactory(courseId, taskId, repo)
        // ViewModelProvider returns the instance already stored for this activity if there is one,
        // so the factory only runs on first creation.
        viewModel = ViewModelProvider(this, factory)[TaskPartViewModel::class.java]

        bind()

        viewModel.loadData()
    }

    private fun bind() {
        lifecycleScope.launch {
            // Loading and Error states leave the cards as last drawn.
            viewModel.uiState.collect { state ->
                if (state is TaskState.Progress) {
                    renderInitialCards(state.progress)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.actions.collect { action ->
                when (action) {
                    is TaskAction.GoPartIndex -> {
                        // Must be set before starting the next activity, which receives the
                        // section IDs through shared state rather than the intent.
                        ConchSharedState.cachedSectionIds = task?.sectionIds
                        startActivity(
                            PartIndexActivity.newIntent(
                                context = this@TaskPartActivity,
                                courseId = action.courseId,
                                taskId = action.taskId,
                                part = action.index,
                                taskJson = task?.let { Gson().toJson(it) }
                            )
                        )
                    }
                    is TaskAction.GoHighArticle -> {
                        startActivity(
                            com.solvilix.biz.conch.parts.PartHighArticleActivity.createIntent(
                                this@TaskPartActivity,
                                action.courseId,
                                action.taskId
                            )
                        )
                    }
                }
            }
        }
    }

    // Always renders four part cards; cards before the progress are completed, the one at it is in progress
    private fun renderInitialCards(progress: Int) {
        // Clears the old cards so that repeated Progress values replace them instead of adding
        // more.
        cardsContainer.removeAllViews()
        // configs must have at least four entries or configs[index] throws.
        val configs = CourseLevel.fromCourseId(courseId).parts
        for (index in 0 until 4) {
            // With progress 2, cards 0 and 1 are completed, card 2 is in progress and card 3 is
            // not started; with progress 4 or more, all four are completed.
            val status = when {
                index < progress -> TaskPartCardView.Status.COMPLETED
                index == progress -> TaskPartCardView.Status.IN_PROGRESS
                else -> TaskPartCardView.Status.NOT_STARTED
            }
            val card = TaskPartCardView(this)
            card.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            card.bind(
                status = status,
                config = configs[index],
                topSpacer = index == 0,
                bottomSpacer = index == 3,
                onClick = {
                    if (::viewModel.isInitialized) viewModel.selectPart(index)
                }
            )
            cardsContainer.addView(card)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after the first onCreate, so on first display loadData is
        // called twice.
        if (::viewModel.isInitialized) {
            viewModel.loadData()
        }
    }

    companion object IntentFactory {
        /**
         * Lets Java callers write TaskPartActivity.createIntent without going through the
         * companion.
         */
        @JvmStatic
        fun createIntent(context: Context, courseId: String, taskId: String, task: com.solvilix.biz.conch.api.model.Task): Intent =
            Intent(context, TaskPartActivity::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("taskId", taskId)
                // onCreate decodes this with Gson; if decoding fails, the extra is ignored.
                putExtra("taskJson", Gson().toJson(task))
            }
    }
}
