/*
 * Hosts a two-tab screen whose home and skill pages sit together in one container, switched by
 * toggling visibility rather than replacing views. onCreate binds views, wires the home view
 * model, sets the skill red dot, then selects the starting tab from an intent extra. The view
 * model's state flow drives the home loading indicator, and its event flow turns course clicks
 * into a toast or a task-list launch. A SharedPreferences flag records the first visit to the
 * skill tab and keeps the red dot hidden afterwards.
 */
package com.solvilix.biz.conch.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import res2.ColorRes2
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.addBottomPaddingWithNavBar
import com.solvilix.biz.conch.common.setStatusBarLightMode
import com.solvilix.biz.conch.home.CoursesState
import com.solvilix.biz.conch.home.HomeNavigationEvent
import com.solvilix.biz.conch.home.HomePageView
import com.solvilix.biz.conch.home.HomeRepositoryImpl
import com.solvilix.biz.conch.home.HomeViewModel
import com.solvilix.biz.conch.skill.SkillPageView
import com.solvilix.biz.conch.task.TaskListActivity
import kotlinx.coroutines.launch

class ConchMainActivity : BaseConchActivity() {

    private lateinit var container: FrameLayout
    private lateinit var tabHomeItem: View
    private lateinit var tabSkillItem: View
    private lateinit var iconHome: ImageView
    private lateinit var iconSkill: ImageView
    private lateinit var labelHome: TextView
    private lateinit var labelSkill: TextView
    private lateinit var homePage: HomePageView
    private lateinit var skillPage: SkillPageView
    private lateinit var skillRedDot: View
    private lateinit var prefs: SharedPreferences
    private lateinit var homeViewModel: HomeViewModel

    private var currentTab: Tab = Tab.HOME

    enum class Tab { HOME, SKILL }

    companion object {
        /**
         * 跳转主页面
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, ConchMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_main)

        // Holds the first-visit flag that updateSkillRedDot reads and selectTab writes.
        prefs = getSharedPreferences("conch_pref", MODE_PRIVATE)

        container = requireViewById(ViewIds.conch_tab_container)
        tabHomeItem = requireViewById(ViewIds.conch_tab_item_home)
        tabSkillItem = requireViewById(ViewIds.conch_tab_item_skill)
        iconHome = requireViewById(ViewIds.conch_tab_home_icon)
        iconSkill = requireViewById(ViewIds.conch_tab_skill_icon)
        labelHome = requireViewById(ViewIds.conch_tab_home_label)
        labelSkill = requireViewById(ViewIds.conch_tab_skill_label)
        skillRedDot = requireViewById(ViewIds.conch_tab_skill_red_dot)

        // Both pages are created and added once; selectTab only flips their visibility, so each
        // page keeps its views across tab switches.
        homePage = HomePageView(this)
        skillPage = SkillPageView(this)

        container.addView(homePage)
        container.addView(skillPage)

        bindHomeViewModel()
        // Sets the dot before selectTab, which checks its visibility; opening straight on SKILL
        // therefore records the visit and hides the dot at once.
        updateSkillRedDot()

        // A missing or unknown extra falls back to HOME: "SKILL" opens the skill tab, but "skill"
        // does not, since valueOf is case-sensitive and runCatching swallows its exception.
        val initialTab = intent.getStringExtra("extra_initial_tab")
            ?.let { runCatching { Tab.valueOf(it) }.getOrNull() }
            ?: Tab.HOME
        selectTab(initialTab)

        tabHomeItem.setOnClickListener { v -> selectTab(Tab.HOME) }
        tabSkillItem.setOnClickListener { v -> selectTab(Tab.SKILL) }

        requireViewById<View>(ViewIds.conch_tab_bar).addBottomPaddingWithNavBar(0)
    }

    private fun updateSkillRedDot() {
        // True means the skill tab was already visited, so the dot is hidden; the default false
        // shows it.
        val shown = prefs.getBoolean("key_skill_show_first", false)
        skillRedDot.visibility = if (shown) View.GONE else View.VISIBLE
    }

    private fun bindHomeViewModel() {
        val repo = HomeRepositoryImpl.create(this)
        // ViewModelProvider returns the existing HomeViewModel after a configuration change, so
        // the factory and repo are used only when none exists yet.
        homeViewModel = ViewModelProvider(this, HomeViewModel.ViewModelFactory(repo))
            .get(HomeViewModel::class.java)

        homePage.setOnCourseClickListener { courseId ->
            homeViewModel.onCourseClick(courseId)
        }

        // Collection is cancelled with the activity's lifecycle; only Loading turns the indicator
        // on, while Success and Error both turn it off.
        lifecycleScope.launch {
            homeViewModel.state.collect {
                homePage.setLoading(it is CoursesState.Loading)
            }
        }

        lifecycleScope.launch {
            // A not-owned course shows a short toast; an owned one opens its task list.
            homeViewModel.events.collect {
                when (it) {
                    is HomeNavigationEvent.CourseNotOwned -> {
                        Toast.makeText(
                            this@ConchMainActivity, "你尚未拥有此课程", Toast.LENGTH_SHORT
                        ).show()
                    }
                    is HomeNavigationEvent.GoTaskList -> {
                        startActivity(
                            TaskListActivity.createIntent(this@ConchMainActivity, it.courseId)
                        )
                    }
                }
            }
        }

        homeViewModel.fetchCourses()
    }

    /**
     * Updates visibility, status bar, icons and label colors together, so only the chosen tab
     * appears active.
     */
    private fun selectTab(tab: Tab) {
        currentTab = tab
        homePage.visibility = if (tab == Tab.HOME) View.VISIBLE else View.GONE
        skillPage.visibility = if (tab == Tab.SKILL) View.VISIBLE else View.GONE
        setStatusBarLightMode(tab == Tab.HOME)

        iconHome.setImageResource(
            if (tab == Tab.HOME) DrawableRes2.conch_tab_home_active else DrawableRes2.conch_tab_home
        )
        iconSkill.setImageResource(
            if (tab == Tab.SKILL) DrawableRes2.conch_tab_skill_active else DrawableRes2.conch_tab_skill
        )
        labelHome.setTextColor(
            getColor(if (tab == Tab.HOME) ColorRes2.conch_tab_active else ColorRes2.conch_tab_inactive)
        )
        labelSkill.setTextColor(
            getColor(if (tab == Tab.SKILL) ColorRes2.conch_tab_active else ColorRes2.conch_tab_inactive)
        )

        // 记录切换到技能模块
        if (tab == Tab.SKILL && skillRedDot.visibility == View.VISIBLE) {
            // Runs only while the dot is visible, so the flag is written once; later launches read
            // it and keep the dot hidden.
            prefs.edit().putBoolean("key_skill_show_first", true).apply()
            skillRedDot.visibility = View.GONE
        }
    }
}
