/*
 * Shows a vertical page with two tabs over a RecyclerView of skills, and loads the selected tab's
 * list from the skill API. A load starts when the view is attached, when its window regains focus
 * (at most once per 800 ms) and when the user switches tabs. Each load runs in the view tree's
 * lifecycle scope, or in a main-thread scope held by the view when no owner is found. currentTab
 * is the shared state: updateTabs styles the headers from it, and loadList uses it as the request
 * type and checks it again before replacing the adapter's items. Tapping an item opens that
 * skill's detail screen.
 */
package com.solvilix.biz.conch.skill

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.conch.api.model.Skill
import com.solvilix.biz.conch.common.addTopPaddingWithStatusBar
import services.ApiServiceHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Two-tab page listing skills; each tab loads its own skill list.
 */
class SkillPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var skillTab0: View
    private lateinit var skillTab0Text: TextView
    private lateinit var skillTab0Indicator: View
    private lateinit var skillTab1: View
    private lateinit var skillTab1Text: TextView
    private lateinit var skillTab1Indicator: View
    private lateinit var recyclerView: RecyclerView

    private val adapter = SkillListAdapter()
    /**
     * This is the index of the selected tab, 0 or 1, and it is also the type passed to
     * fetchSkillListByType.
     */
    private var currentTab = 0
    /**
     * This holds the time in milliseconds of the last focus-triggered load. It starts at 0, so the
     * first focus gain always loads.
     */
    private var lastFocusTime = 0L
    /**
     * loadList uses this scope only when the view tree has no lifecycle owner.
     */
    private val fallbackScope = MainScope()

    companion object {
        private const val FOCUS_THROTTLE_MS = 800L
    }

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes2.conch_view_skill_page, this, true
        )
        orientation = VERTICAL
        // bindViews must follow inflation, and the setup calls after it rely on the lateinit
        // fields it fills.
        bindViews()
        addTopPaddingWithStatusBar(0)
        setupRecyclerView()
        setupTabListeners()
        // No list is requested here; the first load waits for onAttachedToWindow.
        updateTabs()
    }

    private fun bindViews() {
        skillTab0 = requireViewById(ViewIds.skill_tab_0)
        skillTab0Text = requireViewById(ViewIds.skill_tab_0_text)
        skillTab0Indicator = requireViewById(ViewIds.skill_tab_0_indicator)
        skillTab1 = requireViewById(ViewIds.skill_tab_1)
        skillTab1Text = requireViewById(ViewIds.skill_tab_1_text)
        skillTab1Indicator = requireViewById(ViewIds.skill_tab_1_indicator)
        recyclerView = requireViewById(ViewIds.skill_recycler)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun setupTabListeners() {
        skillTab0.setOnClickListener {
            selectTab(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        skillTab1.setOnClickListener {
            selectTab(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun selectTab(tab: Int) {
        // Re-selecting the active tab does nothing, so no duplicate request is sent.
        if (currentTab == tab) return
        currentTab = tab
        updateTabs()
        loadList()
    }

    private fun updateTabs() {
        skillTab0Text.alpha = if (currentTab == 0) 1f else 0.5f
        skillTab1Text.alpha = if (currentTab == 1) 1f else 0.5f
        skillTab0Indicator.visibility = if (currentTab == 0) View.VISIBLE else View.INVISIBLE
        skillTab1Indicator.visibility = if (currentTab == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Loads the skills of the current tab, in the view's lifecycle scope when one is present.
     * Failures are only logged.
     */
    private fun loadList() {
        // The tab is captured before the suspending call, so the result can be checked against the
        // tab selected when it returns.
        val type = currentTab
        val owner = findViewTreeLifecycleOwner()
        val scope = owner?.lifecycleScope ?: fallbackScope
        scope.launch {
            try {
                val response = ApiServiceHolder.skillApiService(context).fetchSkillListByType(type)
                // A response for a tab that is no longer selected is dropped.
                if (type != currentTab) return@launch
                // A null objects list clears the adapter rather than keeping the old items.
                adapter.replaceSkills(response.objects ?: emptyList())
            } catch (t: Throwable) {
                Log.w("SkillPageView", "loadList(type=$type) failed", t)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadList()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) return
        val now = System.currentTimeMillis()
        // Focus gains within 800 ms of the last accepted one are ignored. After one at 500 ms, a
        // gain at 1000 ms is skipped and one at 1300 ms loads.
        if (now - lastFocusTime < FOCUS_THROTTLE_MS) return
        lastFocusTime = now
        loadList()
    }

    /**
     * This fills the list directly, without the API, and a later load can still overwrite these
     * items.
     */
    fun setSkillsForTest(skills: List<Skill>) {
        adapter.replaceSkills(skills)
    }

    private inner class SkillListAdapter : RecyclerView.Adapter<SkillViewHolder>() {
        private val skills = mutableListOf<Skill>()

        /**
         * The adapter copies the items into its own list and redraws every row, since no per-item
         * diff is computed.
         */
        fun replaceSkills(newSkills: List<Skill>) {
            skills.clear()
            skills.addAll(newSkills)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = skills.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkillViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.conch_view_skill_list_item, parent, false)
            return SkillViewHolder(view)
        }

        override fun onBindViewHolder(holder: SkillViewHolder, position: Int) {
            holder.bind(skills[position])
        }
    }

    private inner class SkillViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.requireViewById(ViewIds.tv_title)
        private val doneIcon: ImageView = view.requireViewById(ViewIds.iv_done)

        fun bind(skill: Skill) {
            // A missing title shows as empty text, so a recycled row never keeps a previous title.
            titleView.text = skill.title ?: ""
            // The done icon shows only for status 2
            doneIcon.visibility = if (skill.status == 2) View.VISIBLE else View.GONE
            // The listener is reset on every bind, so a recycled row opens the skill it now shows.
            itemView.setOnClickListener {
                context.startActivity(SkillDetailActivity.newIntent(context, skill.id))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
