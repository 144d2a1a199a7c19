/*
 * Shows one course task as a day card, an ability-challenge card and material and relisten
 * entries, and turns taps into navigation to other screens. onCreate resolves courseId and taskId
 * from the extras or from ConchSharedState, stores them back there, then builds a remote
 * repository and TaskHomeViewModel. The view model's state flow fills the cards through
 * bindTaskCard, and its events flow is routed through handleNavigation. onResume reloads the data
 * and shows a one-time reminder dialog when a per-task flag is set in shared preferences.
 */
package com.solvilix.biz.conch.task

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.solvilix.biz.conch.api.model.Task
import com.solvilix.biz.conch.api.model.UserConsolidation
import com.solvilix.biz.conch.challenge.PartChallengeActivity
import com.solvilix.biz.conch.challenge.PartChallengeResultActivity
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchArticleCatalog
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.relisten.PartRelistenActivity
import com.solvilix.biz.conch.widget.NavBarView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * 任务主页（任务清单）
 */
class TaskHomeActivity : BaseConchActivity() {

    private var repository: TaskRepository? = null

    companion object {
        /**
         * 创建 Intent
         *
         * @param context  Context
         * @param courseId 课程ID，可选
         * @param taskId   任务ID，可选
         * @return Intent
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, courseId: String?, taskId: String? = null): Intent {
            // Each id is added as an extra only when non-null, so a null argument leaves the extra
            // absent and onCreate falls back to ConchSharedState.
            val intent = Intent(context, TaskHomeActivity::class.java)
            courseId?.let { intent.putExtra("courseId", it) }
            taskId?.let { intent.putExtra("taskId", it) }
            return intent
        }
    }

    /**
     * Set only when TaskRemoteRepository.create succeeds, so onResume checks isInitialized before
     * using it.
     */
    private lateinit var viewModel: TaskHomeViewModel

    /**
     * Both ids are assigned in onCreate before any view lookup; if either cannot be resolved the
     * activity finishes and the field stays unset.
     */
    private lateinit var courseId: String
    private lateinit var taskId: String

    // Views
    private lateinit var navBar: NavBarView
    private lateinit var todayCard: FrameLayout
    private lateinit var tvTodayDay: TextView
    private lateinit var tvTodayTitle: TextView
    private lateinit var ivTodayStatus: ImageView
    private lateinit var tvTodayStatus: TextView
    private lateinit var challengeCard: FrameLayout
    private lateinit var tvChallengeName: TextView
    private lateinit var tvChallengeTip: TextView
    private lateinit var ivChallengeIcon: ImageView
    private lateinit var ivChallengeNew: ImageView
    private lateinit var itemMaterial: LinearLayout
    private lateinit var ivMaterialLock: ImageView
    private lateinit var itemRelisten: LinearLayout
    private lateinit var ivRelistenLock: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_task_home)

        // 获取参数
        val extraCourseId =
            intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId
        // Neither the extra nor the cache supplied a course, so the screen closes; setContentView
        // has already run by this point.
        if (extraCourseId == null) {
            finish()
            return
        }
        courseId = extraCourseId
        // The task id falls back to the cached one only when the course matches the cached course,
        // so a relaunch without extras reopens the last course and task.
        val extraTaskId =
            intent.getStringExtra("taskId")
                ?: ConchSharedState.cachedTaskId.takeIf { courseId == ConchSharedState.cachedCourseId }
        // Example: extras carry course "A" with no task while the cache holds course "B"; takeIf
        // yields null, so the screen finishes instead of showing another course's task.
        if (extraTaskId == null) {
            finish()
            return
        }
        taskId = extraTaskId
        // Written only after both ids resolved, so a later launch without extras reopens this
        // pair.
        ConchSharedState.cachedCourseId = courseId
        ConchSharedState.cachedTaskId = taskId

        // 初始化视图
        navBar = requireViewById(ViewIds.nav_bar)
        todayCard = requireViewById(ViewIds.today_card)
        tvTodayDay = requireViewById(ViewIds.tv_today_day)
        tvTodayTitle = requireViewById(ViewIds.tv_today_title)
        ivTodayStatus = requireViewById(ViewIds.iv_today_status)
        tvTodayStatus = requireViewById(ViewIds.tv_today_status)
        challengeCard = requireViewById(ViewIds.challenge_card)
        tvChallengeName = requireViewById(ViewIds.tv_challenge_name)
        tvChallengeTip = requireViewById(ViewIds.tv_challenge_tip)
        ivChallengeIcon = requireViewById(ViewIds.iv_challenge_icon)
        ivChallengeNew = requireViewById(ViewIds.iv_challenge_new)
        itemMaterial = requireViewById(ViewIds.item_material)
        ivMaterialLock = requireViewById(ViewIds.iv_material_lock)
        itemRelisten = requireViewById(ViewIds.item_relisten)
        ivRelistenLock = requireViewById(ViewIds.iv_relisten_lock)

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }

        // 课程 nbtoz 隐藏讲义入口
        if (courseId == "nbtoz") {
            itemMaterial.visibility = View.GONE
        }

        // 创建仓库并初始化 ViewModel
        if (repository == null) {
            // If creation throws, no view model is built and no click listeners or collectors are
            // attached. The cards keep their layout defaults, and onResume skips loadData.
            try {
                val repo = TaskRemoteRepository.create(this)
                initViewModel(repo)
            } catch (e: Exception) {
                // Repository 不可用时显示默认界面
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) {
            // Reloads on every resume. On first start, loadData therefore runs once from
            // initViewModel and again here.
            viewModel.loadData()
        }
        if (::taskId.isInitialized) {
            // Runs on every resume, but showRemindDialog clears the flag, so the dialog appears
            // once each time the flag is set.
            showRemindDialog(taskId)
        }
    }

    private fun initViewModel(repo: TaskRepository) {
        val factory = TaskHomeViewModel.Factory(courseId, taskId, repo)
        // ViewModelProvider scopes the instance to this activity, so the factory's ids and
        // repository are only used when no view model exists yet.
        viewModel = ViewModelProvider(this, factory).get(TaskHomeViewModel::class.java)

        // All card taps go to the view model, which decides the target and emits a TaskNavEvent
        // that the events collector handles.
        bindEvents()
        viewModel.loadData()
    }

    /**
     * 绑定事件
     */
    private fun bindEvents() {
        // 点击今日 card
        todayCard.setOnClickListener { viewModel.onConsolidationClick() }
        // 点击挑战 card
        challengeCard.setOnClickListener { viewModel.onChallengeCardClick() }
        // 点击讲义
        itemMaterial.setOnClickListener { viewModel.onIndexClick() }
        // 点击精听
        itemRelisten.setOnClickListener { viewModel.onSectionsClick() }

        // 观察数据状态
        lifecycleScope.launch {
            // Runs for the whole lifetime of lifecycleScope. Only Success changes the views and
            // Error is only logged; any other state leaves the cards showing their previous
            // content.
            viewModel.state.collect { state ->
                when (state) {
                    is TaskDetailState.Success -> {
                        bindTaskCard(state.task, state.consolidation)
                    }
                    is TaskDetailState.Error -> {
                        Log.w(
                            "TaskHome",
                            "loadData failed course=$courseId task=$taskId",
                            state.cause,
                        )
                    }
                    else -> {}
                }
            }
        }

        // 观察导航事件
        lifecycleScope.launch {
            // Every emitted event, including None, is passed to handleNavigation.
            viewModel.events.collect { event ->
                handleNavigation(event)
            }
        }
    }

    /**
     * 绑定任务卡片数据
     */
    private fun bindTaskCard(task: Task, consolidation: UserConsolidation?) {
        // 更新今日 card
        tvTodayDay.text = "Day ${task.indexNumber}"
        tvTodayTitle.text = task.titleCn

        // Only learnStatus 1 counts as completed. The material and relisten locks below appear
        // only for exactly 0, so any other value shows "未完成" with both entries unlocked.
        val isTaskCompleted = task.learnStatus == 1
        ivTodayStatus.setImageResource(
            if (isTaskCompleted) DrawableRes2.conch_task_task_done_1
            else DrawableRes2.conch_task_task_done_0
        )
        tvTodayStatus.text = if (isTaskCompleted) "已完成" else "未完成"

        // 更新挑战 card
        val consolidationStatus = consolidation?.status ?: 0
        // A null consolidation counts as status 0. Status 0 gives the locked background and the
        // badge, status 1 gives the normal background and the badge, and status 2 or higher gives
        // the normal background without the badge.
        val isConsolidationLocked = consolidationStatus == 0
        val showNewBadge = consolidationStatus < 2

        // 更新图标
        challengeCard.setBackgroundResource(
            if (isConsolidationLocked) DrawableRes2.conch_bg_challenge_card_locked
            else DrawableRes2.conch_bg_challenge_card
        )
        ivChallengeNew.visibility = if (showNewBadge) View.VISIBLE else View.GONE
        tvChallengeName.text = getChallengeTitle(consolidation)
        tvChallengeTip.text = getChallengeTip(consolidation)
        bindChallengeIcon(consolidation)

        // 任务未学习时显示锁图标
        ivMaterialLock.visibility = if (task.learnStatus == 0) View.VISIBLE else View.GONE
        ivRelistenLock.visibility = if (task.learnStatus == 0) View.VISIBLE else View.GONE
    }

    private fun getChallengeTitle(consolidation: UserConsolidation?): String {
        // The question count is shown only for status 1; a null consolidation or any other status
        // gets the plain title.
        return if (consolidation == null || consolidation.status != 1) {
            "能力挑战"
        } else {
            "能力挑战(共${consolidation.questionCount}题)"
        }
    }

    private fun getChallengeTip(consolidation: UserConsolidation?): String {
        if (consolidation == null) {
            return "深度挑战"
        }
        return when (consolidation.status) {
            1 -> "语速:${consolidation.speed}词/分，填空比例:${consolidation.missingRatio}%"
            // For status 2 with a null finishedAt, the elvis return leaves the whole function with
            // the default tip.
            2 -> "历史最佳：${formatFinishedAt(consolidation.finishedAt ?: return "深度挑战")}"
            else -> "深度挑战"
        }
    }

    /**
     * 格式化完成时间
     */
    private fun formatFinishedAt(finishedAt: String): String {
        return try {
            // The input is read as UTC. Any text after the seconds is ignored, because
            // parse(String) does not need to consume the whole string.
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = inputFormatter.parse(finishedAt)
            // No time zone is set on this formatter, so the output uses the device's default zone.
            val outputFormatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US)
            // Unparseable input throws and is caught below. In both that case and a null result,
            // the raw string is shown unchanged.
            outputFormatter.format(date ?: return finishedAt)
        } catch (e: Throwable) {
            finishedAt
        }
    }

    private fun bindChallengeIcon(consolidation: UserConsolidation?) {
        if (consolidation == null || consolidation.status == 0) {
            ivChallengeIcon.setImageResource(DrawableRes2.conch_task_icon_challenge_lock)
            val lp = ivChallengeIcon.layoutParams
            // Sizes are given in dp and converted with the screen density; at density 3, 44×50
            // becomes 132×150 px.
            lp.width = (44 * resources.displayMetrics.density).toInt()
            lp.height = (50 * resources.displayMetrics.density).toInt()
            ivChallengeIcon.layoutParams = lp
        } else if (consolidation.status == 1) {
            ivChallengeIcon.setImageResource(DrawableRes2.conch_task_icon_challenge)
            val lp = ivChallengeIcon.layoutParams
            lp.width = (44 * resources.displayMetrics.density).toInt()
            lp.height = (50 * resources.displayMetrics.density).toInt()
            ivChallengeIcon.layoutParams = lp
        } else {
            ivChallengeIcon.setImageResource(getChallengeIconRes(consolidation.level))
            val lp = ivChallengeIcon.layoutParams
            // A result icon is wider: 74 dp becomes 222 px at density 3.
            lp.width = (74 * resources.displayMetrics.density).toInt()
            lp.height = (50 * resources.displayMetrics.density).toInt()
            ivChallengeIcon.layoutParams = lp
        }
    }

    private fun getChallengeIconRes(level: Int): Int {
        // Levels 0 to 4 map one to one, and any other value, including a negative one, falls
        // through to the result_5 icon.
        return when (level) {
            0 -> DrawableRes2.conch_task_icon_task_result_0
            1 -> DrawableRes2.conch_task_icon_task_result_1
            2 -> DrawableRes2.conch_task_icon_task_result_2
            3 -> DrawableRes2.conch_task_icon_task_result_3
            4 -> DrawableRes2.conch_task_icon_task_result_4
            else -> DrawableRes2.conch_task_icon_task_result_5
        }
    }

    private fun handleNavigation(event: TaskNavEvent) {
        when (event) {
            is TaskNavEvent.OpenDetail -> {
                // 跳转到任务详情
                startActivity(
                    TaskPartActivity.createIntent(
                        this,
                        event.courseId,
                        event.taskId,
                        event.task,
                    )
                )
            }
            is TaskNavEvent.OpenMaterial -> {
                // 根据 courseId 和课程序号从 ConchArticleCatalog 取讲义链接，
                // 并用系统浏览器打开；未配置链接时不启动浏览器，仅弹出提示文案。
                val url = ConchArticleCatalog.getArticleUrl(event.courseId, event.taskIndex)
                if (url.isNullOrEmpty()) {
                    Toast.makeText(this, "暂未配置讲义链接", Toast.LENGTH_SHORT).show()
                } else {
                    try {
                        // The catch covers the case where no installed app can handle the VIEW
                        // intent for this Uri.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Throwable) {
                        Toast.makeText(this, "未找到可用的浏览器", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            is TaskNavEvent.OpenChallenge -> {
                // 跳转到练习题
                val intent = Intent(this, PartChallengeActivity::class.java)
                // The challenge and result screens receive plain extras with the same keys this
                // activity reads.
                intent.putExtra("courseId", event.courseId)
                intent.putExtra("taskId", event.taskId)
                startActivity(intent)
            }
            is TaskNavEvent.OpenChallengeResult -> {
                // 跳转到结果页
                val intent = Intent(this, PartChallengeResultActivity::class.java)
                intent.putExtra("courseId", event.courseId)
                intent.putExtra("taskId", event.taskId)
                startActivity(intent)
            }
            is TaskNavEvent.OpenRelisten -> {
                // 跳转到精听页
                startActivity(
                    PartRelistenActivity.createIntent(
                        this,
                        event.courseId,
                        event.taskId,
                        event.sectionId,
                    )
                )
            }
            is TaskNavEvent.None -> {
                // Shown when the view model emits None for an entry that is still locked.
                Toast.makeText(this, "完成当日课程后，即可解锁~", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 若该任务标记了需要提醒，则清除标记并显示一次做题记录已保存的提示对话框。
     */
    private fun showRemindDialog(taskId: String) {
        // The file and key are per task, and a missing key reads as false, so no dialog is shown
        // unless something stored true for this task.
        val sp = getSharedPreferences("conch_challenge_remind", Context.MODE_PRIVATE)
        val key = "needRemindProgress-$taskId"
        if (!sp.getBoolean(key, false)) {
            return
        }
        // The flag is cleared before the dialog is built; apply() writes asynchronously, and a
        // later resume will not show the dialog again.
        sp.edit().putBoolean(key, false).apply()
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("做题记录已保存，记得回来继续挑战～加油！")
            .setPositiveButton("好的") { dialog, which -> onRemindConfirm(dialog, which) }
            .setCancelable(true)
            .show()
    }

    private fun onRemindConfirm(dialog: DialogInterface, which: Int) {
        // The positive button only dismisses; because the dialog is cancelable, back or a tap
        // outside also closes it without touching the preference.
        dialog.dismiss()
    }
}
