/*
 * Shows the user's paged word-note list, filtered by note type and by textbook, after a combined
 * start-up request decides whether the list may be shown at all. fetchInitData fills both filter
 * drawers and triggers the first reload. Each filter tap stores bookId or noteType (swapping the
 * converter with the type) and reloads the list, and the inner loader reads those fields whenever
 * it builds a page request. The activity registers with the shared NoteDataUpdater so delete and
 * edit events change the list in place, and an edit re-fetches the note when the web editor
 * returns or on resume. Loader subscriptions are collected and unsubscribed in onDestroy.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import renderer.BookItem
import renderer.QuickLearnAdapter

import tracking.analytics.Tracker

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityMyNotesV2Binding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.speed.note.v2.listener.NoteUpdateWebListener
import com.solvilix.bay.biz.words.speed.note.v2.render.note.AllNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.EmptyRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyFavoriteNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.NoteItemConverter
import com.solvilix.bay.biz.words.speed.note.v2.render.type.BookItemRender
import com.solvilix.bay.biz.words.speed.note.v2.render.type.NoteType
import com.solvilix.bay.biz.words.speed.note.v2.render.type.NoteTypeItemRender
import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.web.WebIntentBuilder

import arch.SearchRoute

import util.common.DateUtils

import decoration.SpaceItemDecoration

import app.resources.DimenRes

import app.activityresult.ActivityLauncher

import markdown.MarkdownRenderer

import com.bumptech.glide.request.transition.Transition

import app.paging2.PagedLoader

import registry.ComponentRegistryImpl

import rx.Observable
import rx.Subscription

import com.bumptech.glide.request.target.CustomTarget

import words.widget.res.WordsWidgetDrawables

/**
 * 单词笔记 V2 页面
 * 提供：笔记列表分页展示、类型筛选（全部/我创建的/我收藏的）、教材筛选、搜索跳转、UGC 状态判断等功能
 */
class MyNoteV2Activity : WgActivity(), NoteDataUpdater.UpdateListener {

    private lateinit var binding: BizWordsActivityMyNotesV2Binding           // ViewBinding
    /**
     * Created in setupRecyclerViews and attached to rvNoteList, so it must exist before any reload
     * of the list is triggered.
     */
    private lateinit var noteLoadingListener: NoteListLoader                 // 笔记列表分页加载器
    private lateinit var noteAdapter: QuickLearnAdapter                      // 笔记列表适配器（主内容区）
    private lateinit var bookAdapter: QuickLearnAdapter                      // 教材筛选列表适配器（抽屉）
    /**
     * Position in bookAdapter of the highlighted row; the default 0 matches the "全部" row that
     * fetchInitData inserts at position 0 already marked selected.
     */
    private var selectedBookIndex = 0                                         // 当前选中的教材索引
    private lateinit var noteTypeAdapter: QuickLearnAdapter                  // 笔记类型筛选适配器
    /**
     * Position in noteTypeAdapter; the default 0 matches the first row of buildNoteTypeItems,
     * which is the all-notes type selected by default.
     */
    private var selectedNoteTypeIndex = 0                                     // 当前选中的笔记类型索引
    /**
     * Filled once in fetchInitData as the created total plus the favorite total, and only used for
     * the type drawer labels.
     */
    private var allNoteCount = 0                                              // 全部笔记数量
    private var createdNoteCount = 0                                          // 我创建的笔记数量
    private var favoriteNoteCount = 0                                         // 我收藏的笔记数量
    /**
     * Overwritten by the loader with the page number of the most recent request.
     */
    private var page = 1                                                      // 当前分页页码
    private lateinit var startActivityLauncher: ActivityLauncher             // 编辑笔记页启动器
    /**
     * Every subscription the loader hands over is appended here, so the list grows with each page;
     * null entries are kept and skipped by the safe call in onDestroy.
     */
    private val items = ArrayList<Subscription?>()                                     // 分页加载器交回的 Rx 对象集合
    private lateinit var markwon: MarkdownRenderer                            // Markdown 渲染器
    /**
     * Read by the loader each time a page request is built, so it must be assigned before reload
     * is called, as setBookIdAndRefresh does.
     */
    private var bookId: String = ""                                           // 当前选中的教材 ID，空字符串表示全部
    private var noteType: NoteType = NoteType.AllNoteType                      // 当前笔记类型筛选，默认全部
    /**
     * Must stay consistent with noteType; setNoteType swaps both together before reloading, so
     * pages are never converted with the wrong mapper.
     */
    private var renderer: NoteItemConverter = AllNoteRenderer.UserNotesMapper() // 笔记数据转换器，根据 noteType 切换

    /** 笔记列表分页加载器，继承自 PagedLoader，负责从 API 加载笔记列表 */
    inner class NoteListLoader : PagedLoader<NoteApi.UserNotesListRespV2>(this@MyNoteV2Activity) {
        // The page size is fixed at 10, and bookId and the type code are read at call time, so a
        // reload after a filter change requests the new filter.
        override fun createObservable(pageNum: Int): Observable<NoteApi.UserNotesListRespV2> {
            page = pageNum
            return NoteRepository.getInstance(this@MyNoteV2Activity.context)
                .fetchUserNotesV2(bookId, resolveNoteTypeCode(), 10, pageNum)
        }

        // Collected only so onDestroy can unsubscribe them.
        override fun subscribeTo(subscription: Subscription?) {
            items.add(subscription)
        }

        // Appends the converted rows after the existing ones without clearing anything.
        override fun onItemsLoaded(response: NoteApi.UserNotesListRespV2?) {
            buildNoteItems(response).forEach { noteAdapter.add(it) }
        }

        // Replaces the whole list: old rows are cleared and the converted rows are inserted from
        // position 0.
        override fun onPageReady(response: NoteApi.UserNotesListRespV2?) {
            // 首次加载时清空已有数据
            if (noteAdapter.dataList.isNotEmpty()) {
                noteAdapter.clear()
            }
            // Conversion is delegated to the current renderer together with markwon, which is why
            // markwon is created in onCreate before any load.
            noteAdapter.insertAll(0, buildNoteItems(response))
            // 响应中 objects 为空列表时保留空视图
            if (response?.objects?.isEmpty() == true) {
                // An empty objects list leaves the empty view's visibility unchanged; a null
                // response or null objects makes the check false, so the empty view is hidden.
                return
            }
            binding.groupEmptyView.visibility = View.GONE
        }

        // Runs the empty-state logic at most once per list, because an EmptyData row already
        // present skips everything; otherwise an empty list shows the empty view and a non-empty
        // one gets an EmptyData row appended at the end.
        override fun onLoadFinished() {
            // 如果列表为空且没有 EmptyData，则显示空视图
            if (!noteAdapter.containsType(EmptyRenderer.EmptyData::class.java)) {
                if (noteAdapter.dataList.isEmpty()) {
                    showEmptyView()
                } else {
                    noteAdapter.insert(noteAdapter.dataList.size, EmptyRenderer.EmptyData())
                }
            }
        }

        // Returns the response's total field as the page count, or 0 when the response is null.
        override fun totalPagesOf(response: NoteApi.UserNotesListRespV2?): Int = response?.total ?: 0

        // Counts the returned objects, giving 0 for a null response or null list.
        override fun countItems(response: NoteApi.UserNotesListRespV2?): Int = response?.objects?.size ?: 0

        /** 构建笔记列表项，使用 renderer 将原始 API 数据转换为列表项 */
        private fun buildNoteItems(response: NoteApi.UserNotesListRespV2?): List<BookItem> =
            renderer.convert(response, markwon)
    }

    /**
     * 笔记更新回调：删除时移除对应笔记，编辑时打开编辑页，返回后刷新笔记内容
     */
    override fun onNoteUpdated(word: String, noteId: String, updateChange: NoteDataUpdater.UpdateChange) {
        // DELETE and EDIT are checked independently and any other change value is ignored.
        if (updateChange == NoteDataUpdater.UpdateChange.DELETE) {
            removeNoteById(noteId)
        }
        if (updateChange == NoteDataUpdater.UpdateChange.EDIT) {
            // The result arguments of the launcher callback are ignored, so the note is re-fetched
            // however the edit page was closed.
            startActivityLauncher.launchIntent(createEditIntent(noteId)) { _, _ ->
                updateNoteContent(word, noteId)
            }
        }
    }

    /**
     * 通过 API 更新指定单词的笔记内容，并刷新列表显示
     * @param word 单词
     * @param noteId 笔记 ID
     */
    private fun updateNoteContent(word: String, noteId: String) {
        // Every path below dismisses this dialog again, either in the request callbacks or in the
        // mismatch branch.
        showProgressDialog()

        // 在当前列表中查找该单词的笔记组，仅在唯一匹配时更新
        val allItems = noteAdapter.dataList
            .filterIsInstance<AllNoteRenderer.Data>()
            .filter {
                // Groups are matched by word, not by note id, so the lookup relies on one group
                // per word in the loaded rows.
                it.notes.word == word
            }

        // Only an exact single match sends the request; for example two groups with the same word
        // give size 2, so the failure toast is shown without any network call.
        if(allItems.size == 1){
            NoteRepository.getInstance(context).fetchSingleUserNoteV2(noteId)
                .subscribeKt(context, {
                    // Only the note with the matching id inside the group gets the new content,
                    // then the whole group row is redrawn.
                    allItems[0].notes.notes.forEach { item ->
                        if (item.id == noteId) {
                            item.content = it.content
                        }
                    }
                    noteAdapter.refreshItem(allItems[0])
                    dismissProgressDialog()
                }, {
                    // A failed fetch leaves the old content displayed and only reports the
                    // failure.
                    Toast.makeText(this, "编辑笔记失败", Toast.LENGTH_SHORT).show()
                    dismissProgressDialog()
                })
        }
        // Covers both zero matches (the word is not in the loaded pages) and several matches.
        if (allItems.size != 1) {
            Toast.makeText(this, "编辑笔记失败", Toast.LENGTH_SHORT).show()
            dismissProgressDialog()
        }

    }

    /**
     * 删除指定笔记 ID 的项，在删除操作后立即同步更新列表
     * @param noteId 要删除的笔记 ID
     */
    private fun removeNoteById(noteId: String) {
        // Removes only groups that hold exactly one note whose id matches; for example a group
        // with two notes, one of them the deleted id, stays in the list unchanged.
        noteAdapter.dataList
            .filterIsInstance<AllNoteRenderer.Data>()
            .filter { it.notes.notes.size == 1 }
            .filter { it.notes.notes[0].id == noteId }
            .forEach {
                noteAdapter.remove(it)
            }
    }

    /** 获取 Toolbar 视图，用于 WgActivity 基类 */
    override fun findToolbarById(): Toolbar = this.findViewById(WordsViewIds.toolbar_white)

    /**
     * Activity 初始化入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The call order matters: binding must exist before any view access, markwon before any
        // conversion, and the adapters and loader before fetchInitData triggers the first reload.
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityMyNotesV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        markwon = MarkdownRenderer.create(this)
        applyTheme(ThemeUtils.isDarkMode())
        loadBackground()
        startActivityLauncher = ActivityLauncher(this)
        setupRecyclerViews()
        loadEmptyIcon()
        bindClickListeners()
        // The shared updater is reset before this activity registers, and onDestroy removes the
        // registration again.
        NoteDataUpdater.getInstance().reset()
        NoteDataUpdater.getInstance().addListener(this)
        fetchInitData()
        // Reports the page-view event once per creation of the activity.
        Tracker.getInstance().newEvent("wordsapp_Note_View").report()
    }

    /** 加载页面背景图 */
    private fun loadBackground() {
        // The dark or light resource is chosen once at load time; the drawable becomes the root
        // background, and the empty onLoadCleared leaves the current background in place.
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark else WordsWidgetDrawables.biz_words_widget_bg_main)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    binding.root.background = drawable
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** 加载空状态图标 */
    private fun loadEmptyIcon() {
        // Same loading pattern as the background, targeting the empty-state image view instead.
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsDrawableIds.biz_words_icon_note_empty_dark else WordsDrawableIds.biz_words_icon_note_empty)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    binding.ivEmpty.setImageDrawable(drawable)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** 绑定点击事件：搜索按钮、类型筛选抽屉、教材筛选抽屉及遮罩 */
    private fun bindClickListeners() {
        // Each handler performs its action first and then reports the click to the analytics
        // helper.
        binding.ivSearch.setOnClickListener {
            openSearch()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvNoteType.setOnClickListener {
            showNoteTypeOverlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shadowInterceptNoteType.setOnClickListener {
            hideNoteTypeOverlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvFilterBook.setOnClickListener {
            showBookOverlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shadowIntercept.setOnClickListener {
            hideBookOverlay()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /** 获取当前类型筛选对应的 API 参数 code */
    private fun resolveNoteTypeCode(): Int? = when (noteType) {
        // These codes must agree with the literal 1 and 0 that fetchInitData passes when it
        // requests the created and favorite totals.
        NoteType.AllNoteType -> null      // 全部
        NoteType.CreateNoteType -> 1      // 我创建的
        NoteType.FavoriteNoteType -> 0    // 我收藏的
    }

    // ===== UI 显示方法 =====

    /** 显示教材筛选抽屉 */
    private fun showBookOverlay() {
        // Both drawers tint the status and navigation bars with the same color while open; hiding
        // either one resets the bars to transparent.
        binding.groupOverlayBookName.visibility = View.VISIBLE
        window.statusBarColor = Color.parseColor("#33000000")
        window.navigationBarColor = Color.parseColor("#33000000")
    }

    /** 隐藏教材筛选抽屉 */
    private fun hideBookOverlay() {
        // INVISIBLE rather than GONE keeps the drawer views in the layout while hidden.
        binding.groupOverlayBookName.visibility = View.INVISIBLE
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** 显示笔记类型筛选抽屉 */
    private fun showNoteTypeOverlay() {
        binding.groupOverlayNoteType.visibility = View.VISIBLE
        window.statusBarColor = Color.parseColor("#33000000")
        window.navigationBarColor = Color.parseColor("#33000000")
    }

    /** 隐藏笔记类型筛选抽屉 */
    private fun hideNoteTypeOverlay() {
        binding.groupOverlayNoteType.visibility = View.INVISIBLE
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * 初始化 RecyclerView：设置笔记列表、教材筛选列表、笔记类型列表
     */
    private fun setupRecyclerViews() {
        // Creates the loader and all three adapters; nothing here loads data, the first load only
        // happens once fetchInitData succeeds.
        noteLoadingListener = NoteListLoader()
        noteAdapter = QuickLearnAdapter(this)
        bookAdapter = QuickLearnAdapter(this)
        noteTypeAdapter = QuickLearnAdapter(this)

        // 教材筛选列表点击回调：选择教材、刷新列表、更新顶部标签
        bookAdapter.setOnItemClickListener {
            // selectBook moves the highlight first, then updateBookFilterText reads the tapped
            // row, updates the labels, stores its bookId, reloads and closes the drawer.
            selectBook(it)
            updateBookFilterText(it)
        }
        // 笔记类型筛选列表点击回调
        noteTypeAdapter.setOnItemClickListener {
            // Same sequence for note types: highlight, labels, setNoteType with its reload, then
            // closing the drawer.
            selectNoteType(it)
            updateNoteTypeText(it)
        }

        // 主内容区：笔记列表（单词笔记列表）
        binding.rvNoteList.setAdapter(noteAdapter)
        binding.rvNoteList.setLayoutManager(LinearLayoutManager(this))
        // Attaching the loader here is what lets rvNoteList.reload drive createObservable and the
        // page callbacks.
        binding.rvNoteList.setListener(noteLoadingListener)
        binding.rvNoteList.addDecoration(SpaceItemDecoration(0, resources.getDimensionPixelSize(DimenRes.margin4)))

        // 教材筛选抽屉列表
        binding.rvBookName.setAdapter(bookAdapter)
        binding.rvBookName.setLayoutManager(LinearLayoutManager(this))
        // The book and type drawers share one spacing value, while the note list uses a separate
        // margin.
        val margin2 = resources.getDimensionPixelSize(DimenRes.margin2)
        binding.rvBookName.addItemDecoration(SpaceItemDecoration(0, margin2))

        // 笔记类型筛选抽屉列表
        binding.rvNoteType.setAdapter(noteTypeAdapter)
        binding.rvNoteType.setLayoutManager(LinearLayoutManager(this))
        binding.rvNoteType.addItemDecoration(SpaceItemDecoration(0, margin2))
    }

    /**
     * 首次加载数据：用 Rx zip 同时请求教材列表、UGC 开关、我创建数量、我收藏数量
     */
    private fun fetchInitData() {
        // Dismissed in both the success and the error callback below.
        showProgressDialog()

        /** 初始化数据聚合结果，包含教材列表、UGC 开关及笔记类型计数 */
        class InitDataResult(
            val bookList: PrileVikInnerApi.GetUserMaterialBooksData,
            val ugc: CasApi.UgcSwitch,
            createdResp: NoteApi.UserNotesListRespV2,
            favoriteResp: NoteApi.UserNotesListRespV2,
        ) {
            // Only the total of each count response is kept; their note rows are discarded.
            val createdCount: Int = createdResp.total
            val favoriteCount: Int = favoriteResp.total
        }

        val bookObs = PrileVikService.getInstance(this).getUserAllMaterialBooks()
        val ugcObs = CasManager.getInstance(this).getNoteSwitch()
        // Requests one item of page 1 for each type only to read its total; 1 and 0 are the same
        // codes resolveNoteTypeCode gives for created and favorite.
        val createdObs = NoteRepository.getInstance(this).fetchUserNotesV2("", 1, 1, 1)
        val favoriteObs = NoteRepository.getInstance(this).fetchUserNotesV2("", 0, 1, 1)

        // zip waits until all four requests have emitted; an error from any of them goes to the
        // error callback, which closes the page.
        Observable.zip(bookObs, ugcObs, createdObs, favoriteObs) { bookList, ugc, createdResp, favoriteResp ->
            InitDataResult(bookList, ugc, createdResp, favoriteResp)
        }.subscribeKt(this, {
            // 根据 UGC 状态决定是否显示笔记列表
            if (it.ugc.status == 2) {
                // When the switch status equals 2, the core view is hidden, the switch message is
                // shown in the empty view, and neither drawer is filled nor the list loaded.
                binding.groupCoreView.visibility = View.GONE
                binding.tvEmptyContent.text = buildUgcMessage(it.ugc)
                binding.groupEmptyView.visibility = View.VISIBLE
            } else {
                createdNoteCount = it.createdCount
                favoriteNoteCount = it.favoriteCount
                // For example 3 created and 5 favorite notes give 8, shown as "全部8条".
                allNoteCount = it.createdCount + it.favoriteCount

                // 设置笔记类型筛选（全部/我创建的/我收藏的）
                binding.tvNoteType.text = "全部"
                binding.tvNoteTypeOverlay.text = "全部"
                // The adapter is cleared first so a repeated call cannot duplicate rows; the fixed
                // order places all notes at position 0, matching selectedNoteTypeIndex.
                noteTypeAdapter.clear()
                noteTypeAdapter.insertAll(0, buildNoteTypeItems())

                // 设置教材筛选（全部 + 用户教材）
                binding.tvFilterBook.text = "筛选"
                binding.tvNoteBookOverlay.text = "筛选"
                bookAdapter.clear()
                // The all-books row has an empty bookId and starts selected at position 0, and
                // user books follow from position 1, so the default selectedBookIndex is valid.
                bookAdapter.insert(0, BookItemRender.Data("全部", "", true))
                bookAdapter.insertAll(1, BookItemRender.fromBookData(it.bookList))
                // Triggers the first list load, so notes are only requested after the start-up
                // data has arrived.
                setBookIdAndRefresh("")

                binding.groupCoreView.visibility = View.VISIBLE
            }
            dismissProgressDialog()
        }, {
            dismissProgressDialog()
            Toast.makeText(this, "get book list failed", Toast.LENGTH_SHORT).show()
            // Any start-up failure closes the activity instead of leaving an unfilled page.
            finish()
        })
    }

    /**
     * 选择指定索引的教材，更新选中状态并刷新列表
     * @param index 教材列表项索引
     */
    private fun selectBook(index: Int) {
        // 取消之前选中项，再选中新项
        (bookAdapter.getItem(selectedBookIndex) as BookItemRender.Data).isSelected = false
        (bookAdapter.getItem(index) as BookItemRender.Data).isSelected = true
        // 刷新新选中项和之前选中项 UI
        bookAdapter.refreshItemAt(index)
        // The old and new rows are both redrawn; tapping the already selected row sets it false
        // then true, so it stays selected.
        bookAdapter.refreshItemAt(selectedBookIndex)
        selectedBookIndex = index
    }

    /**
     * 设置教材 ID 并重新加载笔记列表
     * @param bookId 教材 ID，空字符串表示全部教材
     */
    private fun setBookIdAndRefresh(bookId: String) {
        // Stores the filter before reloading, because the loader reads bookId when it builds the
        // request.
        this.bookId = bookId
        binding.rvNoteList.reload()
    }

    /**
     * 设置笔记类型筛选，更新 renderer 并刷新列表
     *
     * 根据不同的 NoteType 创建对应的 NoteItemConverter
     * 不同类型的笔记（全部/我创建的/我收藏的）的渲染逻辑不同
     *
     * @param type 笔记类型：AllNoteType / CreateNoteType / FavoriteNoteType
     */
    private fun setNoteType(type: NoteType) {
        // Both the type used for request codes and the converter for rows change before the
        // reload, so the first new page is converted by the matching mapper.
        this.noteType = type
        renderer = when (type) {
            NoteType.AllNoteType -> AllNoteRenderer.UserNotesMapper()
            NoteType.CreateNoteType -> MyCreateNoteRenderer.NotesFactory()
            NoteType.FavoriteNoteType -> MyFavoriteNoteRenderer.NotesConverter()
        }
        binding.rvNoteList.reload()
    }

    /** 构建笔记类型筛选列表项，包含全部/我创建的/我收藏的 */
    private fun buildNoteTypeItems(): List<NoteTypeItemRender.Data> {
        // Labels combine the type name and its count, for example 3 created notes give "我创建的3条";
        // the selected flag follows the current noteType.
        return listOf(
            NoteTypeItemRender.Data("全部${allNoteCount}条", NoteType.AllNoteType, noteType == NoteType.AllNoteType),
            NoteTypeItemRender.Data("我创建的${createdNoteCount}条", NoteType.CreateNoteType, noteType == NoteType.CreateNoteType),
            NoteTypeItemRender.Data("我收藏的${favoriteNoteCount}条", NoteType.FavoriteNoteType, noteType == NoteType.FavoriteNoteType),
        )
    }

    /**
     * 选择指定索引的笔记类型，更新选中状态并刷新列表
     * @param index 笔记类型列表项索引
     */
    private fun selectNoteType(index: Int) {
        (noteTypeAdapter.getItem(selectedNoteTypeIndex) as NoteTypeItemRender.Data).isSelected = false
        (noteTypeAdapter.getItem(index) as NoteTypeItemRender.Data).isSelected = true
        // Same update order as selectBook, including the case where the same row is tapped again.
        noteTypeAdapter.refreshItemAt(index)
        noteTypeAdapter.refreshItemAt(selectedNoteTypeIndex)
        selectedNoteTypeIndex = index
    }

    /** 本地空视图展示，列表为空时显示对应的提示文本 */
    private fun showEmptyView() {
        // Only reached from onLoadFinished when the list is empty, so the message describes the
        // active type filter.
        val message = when (noteType) {
            NoteType.AllNoteType -> "你还没有单词笔记哦"
            NoteType.FavoriteNoteType -> "你还没有收藏单词笔记哦"
            NoteType.CreateNoteType -> "你还没有创建单词笔记哦"
        }
        binding.tvEmptyContent.text = message
        binding.groupEmptyView.visibility = View.VISIBLE
    }

    /** 更新教材筛选抽屉顶部标签文本，选中"全部"显示"筛选"，其他显示截断的教材名 */
    private fun updateBookFilterText(position: Int) {
        val item = bookAdapter.getItem(position) as BookItemRender.Data
        // The all-books row shows the generic label; other names longer than 8 characters are cut,
        // for example a 10-character name shows its first 8 characters plus "...".
        val title = if (item.bookId.isEmpty()) "筛选" else ellipsize(item.bookName, 8)
        binding.tvFilterBook.text = title
        binding.tvNoteBookOverlay.text = title
        setBookIdAndRefresh(item.bookId)
        hideBookOverlay()
    }

    /** 构建 UGC 暂停提示文案，如"系统维护中，预计MM月dd日HH:mm 可查看" */
    private fun buildUgcMessage(ugcSwitch: CasApi.UgcSwitch): String {
        // A null period, an empty end time or a parse exception all give null; otherwise the time
        // is reformatted from "yyyy-MM-dd HH:mm:ss" to a month-day-hour pattern.
        val endTime = ugcSwitch.adviseDenyTimePeriod?.takeIf { !TextUtils.isEmpty(it.endTime) }?.let {
            try {
                DateUtils.convertDateFormat(it.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm")
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
        }
        // A null or empty endTime falls back to the message without a time.
        return if (TextUtils.isEmpty(endTime)) "系统维护中，暂不支持查看"
        else "系统维护中，预计$endTime 可查看"
    }

    /** 更新笔记类型筛选顶部标签，根据选中的笔记类型切换显示文本并刷新列表 */
    private fun updateNoteTypeText(position: Int) {
        // The tapped row's noteType decides both the label text and the filter passed to
        // setNoteType.
        val item = noteTypeAdapter.getItem(position) as NoteTypeItemRender.Data
        val text = when (item.noteType) {
            NoteType.AllNoteType -> "全部"
            NoteType.CreateNoteType -> "我创建的"
            NoteType.FavoriteNoteType -> "我收藏的"
        }
        binding.tvNoteType.text = text
        binding.tvNoteTypeOverlay.text = text
        setNoteType(item.noteType)
        hideNoteTypeOverlay()
    }

    /**
     * 打开单词搜索
     */
    private fun openSearch() {
        // The search screen is looked up through the component registry by its SearchRoute
        // interface rather than started directly.
        ComponentRegistryImpl.getInstance().get(SearchRoute::class.java).showWordSearch(this)
    }

    /**
     * 创建编辑笔记的 Intent，跳转到笔记编辑 H5 页面
     * 通过 WebIntentBuilder 添加 NoteUpdateWebListener 回调
     * @param noteId 笔记 ID
     * @return 配置好的 Intent
     */
    private fun createEditIntent(noteId: String): Intent {
        // The note id is interpolated into the edit page path, and NoteUpdateWebListener is passed
        // to the builder as the listener class for the web page.
        val path = "https://web.notes.example/words/app/user-notes/${noteId}/edit"
        return WebIntentBuilder(this).setUrl(path).listener(NoteUpdateWebListener::class.java).createIntent()
    }

    /**
     * 页面恢复时检查是否有待处理的笔记更新
     */
    override fun onResume() {
        super.onResume()
        // The pending pair holds the word first and the note id second; clearing it right after
        // handling makes each pending update run once.
        NoteDataUpdater.getInstance().pendingNote?.let {
            updateNoteContent(it.first, it.second)
            NoteDataUpdater.getInstance().clearPendingNote()
        }
    }

    /** 页面销毁时解除观察者 */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the shared updater, then unsubscribes every collected loader
        // subscription and empties the list.
        NoteDataUpdater.getInstance().removeListener(this)
        items.forEach { it?.unsubscribe() }
        items.clear()
    }

    /**
     * 文本截断工具方法：超过 maxLen 个字符时截断并添加省略号
     * @param text 原始文本
     * @param maxLen 最大长度
     * @return 截断后的文本（或原文本）
     */
    private fun ellipsize(text: String, maxLen: Int): String =
        if (text.length > maxLen) text.take(maxLen) + "..." else text
}
