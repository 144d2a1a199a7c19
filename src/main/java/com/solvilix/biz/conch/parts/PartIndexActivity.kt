/*
 * Shows the intro screen for one course part. It takes the course, task and part index from the
 * intent, or else from ConchSharedState, and styles the screen from that part's config. It then
 * builds a view model over a task section repository. The view model's state drives the intro
 * audio through AudioStateCollector, and its events reach navigateToPart through
 * PartEventCollector, which opens the matching part screen and closes this one.
 */
package com.solvilix.biz.conch.parts

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solvilix.biz.conch.R
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.common.CourseLevel
import com.solvilix.biz.conch.common.TaskPartConfig
import com.solvilix.biz.conch.common.addTopMarginWithStatusBar
import com.solvilix.biz.conch.widget.NextAudioBar
import kotlinx.coroutines.launch
import media.AudioPlayer
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 模块首页：展示模块信息并播放介绍音频，点击下一步后跳转到对应的模块页面。
 * courseId 和 taskId 来自 Intent，缺省时取 ConchSharedState 中的值。
 */
class PartIndexActivity : BaseConchActivity() {

    private lateinit var courseId: String
    private lateinit var taskId: String
    private lateinit var partConfig: TaskPartConfig
    /**
     * Part position, kept within 0..3; it selects the part config, the next screen and the section
     * id.
     */
    private var index: Int = 0

    private lateinit var viewModel: PartIndexViewModel

    private lateinit var rootView: FrameLayout
    private lateinit var logoView: ImageView
    private lateinit var titleView: TextView
    private lateinit var nameView: TextView
    internal lateinit var nextBar: NextAudioBar
    private var repository: SectionRepository? = null
    private var task: Task? = null

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            part: Int = 0,
            taskJson: String? = null
        ): Intent {
            val intent = Intent(context, PartIndexActivity::class.java)
            courseId?.let { intent.putExtra("courseId", it) }
            taskId?.let { intent.putExtra("taskId", it) }
            // Null extras are skipped, so onCreate can fall back to cached values; the part is
            // clamped, e.g. 5 becomes 3 and -1 becomes 0.
            intent.putExtra("index", part.coerceIn(0, 3))
            taskJson?.let { intent.putExtra("taskJson", it) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_part_index)

        // With neither an intent extra nor a cached id, the activity finishes and returns before
        // any later field is set.
        val courseIdFromIntent = intent.getStringExtra("courseId")
            ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        courseId = courseIdFromIntent

        taskId = intent.getStringExtra("taskId")
            ?: ConchSharedState.cachedTaskId ?: run { finish(); return }

        // Clamped again on read, so an index extra set without newIntent still stays within 0..3.
        index = intent.getIntExtra("index", 0).coerceIn(0, 3)

        val taskJson = intent.getStringExtra("taskJson")
        if (taskJson != null) {
            // A malformed JSON string leaves task null, and the section ids then come from
            // ConchSharedState.
            val result = runCatching { Gson().fromJson(taskJson, Task::class.java) }
            task = result.getOrNull()
        }

        val level = CourseLevel.fromCourseId(courseId)
        partConfig = level.parts[index]

        // 绑定视图
        val root = requireViewById<FrameLayout>(R.id.root)
        rootView = root
        logoView = requireViewById(R.id.iv_part_logo)
        titleView = requireViewById(R.id.tv_part_title)
        nameView = requireViewById(R.id.tv_part_name)
        nextBar = requireViewById(R.id.next_audio_bar)

        // 返回按钮
        val backBtn = requireViewById<ImageView>(R.id.btn_back)
        backBtn.setOnClickListener { onBackClicked(it) }
        // 20 dp converted to pixels, e.g. 60 px at density 3.0.
        backBtn.addTopMarginWithStatusBar((20 * resources.displayMetrics.density).toInt())

        // 配置模块信息
        bindPartConfig()

        if (repository == null) {
            try {
                // If creating the repository throws, no view model exists, so the next button gets
                // no handler and neither flow is collected.
                val repo = TaskSectionRepository.create(this)
                initViewModel(repo)
            } catch (e: Exception) {
                // 创建失败时不初始化 ViewModel
            }
        }
    }

    private fun bindPartConfig() {
        // The views must be bound and partConfig set before this runs, since it writes the config
        // into them.
        rootView.background = createBackground(partConfig)
        titleView.text = partConfig.title
        nameView.text = partConfig.name
        logoView.setImageResource(partConfig.logoImage)
        nextBar.setNextText(partConfig.bottomBarText)
        // Semi-transparent white: alpha 0x33 over full white.
        nextBar.setNextBackgroundColor(0x33FFFFFF.toInt())
    }

    private fun initViewModel(account: SectionRepository) {
        val factory = PartIndexViewModel.PartIndexViewModelFactory(courseId, taskId, index, resolveSectionIds(), account)
        viewModel = ViewModelProvider(this, factory).get(PartIndexViewModel::class.java)
        bindObservers()
        // The next-button handler and both collectors are set up before the intro load is
        // requested.
        viewModel.loadIntro()
    }

    private fun bindObservers() {
        nextBar.setOnNextClick { viewModel.sendLoadAction() }

        lifecycleScope.launch {
            // Each flow is collected in its own lifecycleScope coroutine, which is cancelled when
            // the activity is destroyed.
            viewModel.state.collect(AudioStateCollector(this@PartIndexActivity))
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collect(PartEventCollector(this@PartIndexActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared player whenever the activity pauses, including when navigateToPart
        // finishes it.
        AudioPlayer.reset()
    }

    private fun createBackground(config: TaskPartConfig): GradientDrawable {
        val bg = GradientDrawable()
        if (config.isSingleColor) {
            bg.setColor(config.startColor)
        } else {
            // With BOTTOM_TOP the first color is at the bottom, so endColor sits at the bottom and
            // startColor at the top.
            bg.setColors(intArrayOf(config.endColor, config.startColor))
            bg.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        }
        return bg
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    internal fun navigateToPart(nav: PartNavigation) {
        // Course id nbtoz selects the high-level screens, which get no section id.
        val isHigh = courseId == "nbtoz"
        // For other courses the id is the entry at the part index, or null when the list is
        // shorter, e.g. index 3 with two ids gives null.
        val id = if (isHigh) null else resolveSectionIds().getOrNull(index)
        // Parts 0 and 1 swap between course kinds: high courses go article then vocabulary, the
        // others vocabulary then article.
        val nextIntent = when (index) {
            0 -> if (isHigh) PartHighArticleActivity.createIntent(this, courseId, taskId)
                 else PartVocabularyActivity.createIntent(this, courseId, taskId, id)
            1 -> if (isHigh) PartHighVocabularyActivity.newIntent(this, courseId, taskId)
                 else PartArticleActivity.createIntent(this, courseId, taskId, id)
            2 -> PartSentenceActivity.createIntent(this, courseId, taskId, id, emptyList(), isHigh)
            3 -> PartTestActivity.newIntent(this, courseId, taskId, id, isHigh)
            else -> return
        }
        startActivity(nextIntent)
        // Finishing after the start removes this intro screen from the back stack.
        finish()
    }

    private fun resolveSectionIds(): List<String> {
        val t = task
        val ids = t?.sectionIds
        // A task with an empty id list falls through to the cached ids, and then to an empty list.
        if (ids != null && ids.isNotEmpty()) return ids
        return ConchSharedState.cachedSectionIds ?: emptyList()
    }
}
