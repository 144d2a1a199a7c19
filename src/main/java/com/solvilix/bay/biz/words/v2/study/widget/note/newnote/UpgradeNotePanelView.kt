/*
 * Shows a word's notes as a list ordered by the user's chosen note types, with an empty-state hint
 * and a settings entry. Callers supply raw notes through setNotes and starred notes through
 * addStarredNote and removeStarredNote. Each change rebuilds displayedNotes with NoteOrderComposer
 * from notes, selectedTypes and the starred originalIds, and refreshContent then turns them into
 * NoteAdapter items. Adapter callbacks map positions back to displayedNotes, so displayedNotes
 * must match the data last given to the adapter. The setting icon and hint bar open
 * NoteTypeSettingBottomSheet, which saves a changed order and rebuilds the list.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note.newnote

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notes2.NoteAdapter
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController
import ui.divider.DividerDecoration
import words.widget.res.WordsWidgetColors

class UpgradeNotePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onNoteLongClick(note: NoteApi.VocabNoteV2)
        fun onNoteTypesChanged(orderedTypes: List<Int>)
        fun onNoteActionClick(view: View, note: NoteApi.VocabNoteV2)
        fun onEmptyHintClick()
        /** 点击顶部标题栏 */
        fun onSettingIconClick()
        fun onNoteClick(note: NoteApi.VocabNoteV2)
    }

    private val headerContainer: View
    private val settingIcon: ImageView
    private val titleView: TextView
    private val recyclerView: RecyclerView
    private val emptyHintView: TextView
    private val settingPrefLayout: LinearLayout
    private val adapter: NoteAdapter

    /**
     * Stays null until setListener is called. Every callback uses a safe call, so events before
     * then are dropped.
     */
    private var listener: Listener? = null
    /**
     * Kept apart from the hint view so that text set while notes are shown is applied on the next
     * empty refresh.
     */
    private var blankText: String = "暂无笔记，快去创建第一条笔记吧！"

    /** 原始笔记数据 */
    private var notes: List<NoteApi.VocabNoteV2> = emptyList()

    /** 命中收藏的笔记（key: originalId） */
    private val starredNotes = LinkedHashMap<String, NoteApi.VocabNoteV2>()

    /** 用户选择的笔记 types（按排列顺序） */
    private var selectedTypes: List<Int> = NoteTypePreferences.defaultNoteTypes()

    /** 最终展示列表 */
    private var displayedNotes: List<NoteApi.VocabNoteV2> = emptyList()

    init {
        LayoutInflater.from(context).inflate(
            WordStudyLayoutIds.biz_words_study_note_panel_upgrade, this, true
        )
        headerContainer = findViewById(ViewIds.container_header)
        settingIcon = findViewById(ViewIds.iv_title_setting)
        titleView = findViewById(ViewIds.tv_note_title)
        recyclerView = findViewById(ViewIds.rv_notes)
        emptyHintView = findViewById(ViewIds.tv_empty_hint)
        settingPrefLayout = findViewById(ViewIds.ll_setting_pref)

        StudyContentFontSizeController.scaleTextView(context, titleView)

        adapter = NoteAdapter(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val resources = context.resources
        val color = resources.getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)
        val decoration = DividerDecoration(context, color)
        decoration.setRightInset(12)
        recyclerView.addItemDecoration(decoration)

        bindAdapterListeners()
        bindClickListeners()
    }

    /* ---------------- 公开 API ---------------- */

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * 设置原始笔记列表
     * @param notes       完整原始笔记列表
     * @param isStudyMode 为 false 时清空已有收藏
     */
    fun setNotes(notes: List<NoteApi.VocabNoteV2>?, isStudyMode: Boolean) {
        // A null list is treated as empty.
        this.notes = notes ?: emptyList()
        // 每次设置笔记时重新读取已保存的笔记类型
        selectedTypes = NoteTypePreferences.getSelectedTypes(context)
        // Outside study mode, starred entries left from an earlier call are discarded before the
        // rebuild. In study mode they carry over.
        if (!isStudyMode) {
            starredNotes.clear()
        }
        // Order matters: selectedTypes is reloaded before buildDisplayNotes, and buildDisplayNotes
        // runs before refreshContent, which reads displayedNotes.
        updateSettingPrefVisibility()
        buildDisplayNotes()
        refreshContent()
    }

    fun setBlankText(blankText: String?) {
        this.blankText = if (blankText.isNullOrEmpty()) "暂无笔记，快去创建第一条笔记吧！" else blankText
        // While notes are shown, only the stored text changes. refreshContent applies it once the
        // list becomes empty.
        if (displayedNotes.isEmpty()) {
            emptyHintView.text = this.blankText
        }
    }

    fun setEnableWordSearch(enable: Boolean) {
        adapter.setSelectable(enable)
    }

    /** 是否已有指定单词的笔记（收藏命中或原始笔记命中） */
    fun hasNoteForOriginalId(originalId: String?): Boolean {
        // toAdapterItem uses this to pick the style of type-5 notes, so a starred or raw match
        // changes how those rows look.
        return hasStarredNote(originalId) || findNoteByOriginalId(originalId) != null
    }

    /** 是否收藏命中了该 originalId */
    fun hasStarredNote(originalId: String?): Boolean {
        return originalId != null && starredNotes.containsKey(originalId)
    }

    /** 获取收藏命中的笔记数据 */
    fun getStarredNote(originalId: String?): NoteApi.VocabNoteV2? {
        return originalId?.let { starredNotes[it] }
    }

    /** 添加收藏笔记并重新渲染 */
    fun addStarredNote(originalId: String, starredData: NoteApi.VocabNoteV2) {
        // Adding an originalId that already exists replaces its note but keeps its earlier
        // position in the LinkedHashMap's iteration order.
        starredNotes[originalId] = starredData
        buildDisplayNotes()
        refreshContent()
    }

    /** 移除收藏并重新渲染 */
    fun removeStarredNote(originalId: String) {
        starredNotes.remove(originalId)
        buildDisplayNotes()
        refreshContent()
    }

    /**
     * 根据 originalId 获取笔记 ID
     * 优先从收藏中查找，再从原始笔记查找
     */
    fun getNoteIdByOriginalId(originalId: String?): String? {
        // A starred note whose id is null falls through to the raw-note lookup.
        getStarredNote(originalId)?.id?.let { return it }
        return findNoteByOriginalId(originalId)?.id
    }

    fun stopWordSearch() {
        adapter.releaseSearch()
    }

    /* ---------------- 内部逻辑 ---------------- */

    /** 重新计算最终展示列表 */
    private fun buildDisplayNotes() {
        // Starred originalIds are passed in the map's insertion order.
        displayedNotes = NoteOrderComposer.compose(notes, selectedTypes, starredNotes.keys)
    }

    /** 刷新列表或空状态 */
    private fun refreshContent() {
        if (displayedNotes.isEmpty()) {
            recyclerView.visibility = View.GONE
            emptyHintView.visibility = View.VISIBLE
            emptyHintView.text = blankText
            // The listener is set again on every empty refresh. It reports to the Listener first,
            // then records the click for analytics.
            emptyHintView.setOnClickListener { v ->
                listener?.onEmptyHintClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            emptyHintView.visibility = View.GONE
            // Every refresh rebuilds all items and calls notifyDataSetChanged. A change in starred
            // notes can alter the style of type-5 rows anywhere in the list.
            val adapterData = ArrayList<NoteAdapter.NoteItem>()
            for (note in displayedNotes) {
                adapterData.add(toAdapterItem(note))
            }
            adapter.setData(adapterData)
            adapter.notifyDataSetChanged()
        }
    }

    /** 从原始笔记中按 originalId 查找第一条 type 为 1 或 4 的笔记 */
    private fun findNoteByOriginalId(originalId: String?): NoteApi.VocabNoteV2? {
        // Null or empty ids never match, even when a raw note has an empty originalId.
        if (originalId.isNullOrEmpty()) return null
        for (note in notes) {
            if (note.type == 1 || note.type == 4) {
                if (note.originalId == originalId) return note
            }
        }
        return null
    }

    private fun toAdapterItem(note: NoteApi.VocabNoteV2): NoteAdapter.NoteItem {
        // 笔记 type 映射为列表项样式
        val adapterType = when (note.type) {
            // Example: a type-5 note whose originalId matches a starred note, or a raw type-1 or
            // type-4 note, gets style 2; otherwise it gets 3. Types outside this table also get 3.
            3 -> 1
            5 -> if (hasNoteForOriginalId(note.originalId)) 2 else 3
            1 -> 4
            2 -> 5
            4 -> 2
            else -> 3
        }
        val content = note.content
        val isVoice = (note.contentType == 1)

        // A missing nickname and an empty one both fall back to the same fixed author label.
        val author = note.userExt?.userInfo?.nickname?.let {
            if (it.isNotEmpty()) "作者：$it" else "作者：青木用户"
        } ?: "作者：青木用户"

        val remark = note.userExt?.remark
        val tags = note.userExt?.tag
        val sourceBookName = note.officialExt?.label
        val images = note.media?.images

        return NoteAdapter.NoteItem(adapterType, content, isVoice, author, remark, tags, sourceBookName, images)
    }

    private fun bindAdapterListeners() {
        adapter.setListener(object : NoteAdapter.NoteActionListener {
            // onCollect is reported as onNoteClick, and onCancelCollect as onNoteLongClick.
            override fun onCollect(position: Int) {
                // getOrNull ignores positions outside displayedNotes, such as a click that arrives
                // after the list shrank.
                val note = getDisplayNote(position) ?: return
                listener?.onNoteClick(note)
            }

            override fun onCancelCollect(position: Int) {
                val note = getDisplayNote(position) ?: return
                listener?.onNoteLongClick(note)
            }

            override fun onMenuClick(viewClicked: View, position: Int) {
                val note = getDisplayNote(position) ?: return
                listener?.onNoteActionClick(viewClicked, note)
            }
        })
    }

    private fun bindClickListeners() {
        // The header only forwards to the Listener. The panel itself opens here only from the
        // setting icon and the hint bar.
        headerContainer.setOnClickListener { v ->
            listener?.onSettingIconClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        settingIcon.setOnClickListener { v ->
            openNoteTypeSettings()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 提示条点击也打开设置面板
        settingPrefLayout.setOnClickListener { v ->
            openNoteTypeSettings()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun getDisplayNote(position: Int): NoteApi.VocabNoteV2? {
        return displayedNotes.getOrNull(position)
    }

    /** 打开笔记类型设置面板（修改 selectedTypes 的顺序并持久化） */
    private fun openNoteTypeSettings() {
        // 标记已进入设置面板并隐藏顶部提示
        NoteTypePreferences.markSettingsEntered(context)
        // Runs before the sheet opens, so the hint bar is hidden at once and stays hidden on later
        // setNotes calls for this user.
        updateSettingPrefVisibility()
        NoteTypeSettingBottomSheet.show(context, selectedTypes) { newTypes ->
            if (newTypes != selectedTypes) {
                selectedTypes = newTypes
                // The stored copy is filtered to supported types and deduplicated by
                // NoteTypeSelector.
                NoteTypePreferences.saveSelectedTypes(context, newTypes)
                listener?.onNoteTypesChanged(newTypes)
                buildDisplayNotes()
                refreshContent()
            }
        }
    }

    /**
     * 顶部提示的显隐控制：未进入过设置面板时显示，进入后隐藏。
     */
    private fun updateSettingPrefVisibility() {
        // The flag is keyed by user id, so a different user sees the hint bar again until they
        // open settings.
        val hasEntered = NoteTypePreferences.hasEnteredSettings(context)
        settingPrefLayout.visibility = if (hasEntered) View.GONE else View.VISIBLE
    }

}
