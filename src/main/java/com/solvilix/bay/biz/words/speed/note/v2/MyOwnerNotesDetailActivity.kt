/*
 * Shows a paged list of the user's word notes, either the ones they created or the ones they saved
 * as favorites, chosen by an int extra at launch. onCreate builds the views, registers with the
 * shared NoteDataUpdater, sets the renderer and noteType, then calls refresh, which drives
 * NoteListCallback. In that loader, createObservable fetches a page, onPageReady replaces the
 * list, onItemsLoaded appends to it, and onLoadFinished adds a trailing spacer or shows the empty
 * view. Update events either remove a deleted note or open a web editor and then refetch that
 * note's content. onDestroy cancels the collected subscriptions, and noteType also picks the
 * result code set on back press.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import app.activityresult.ActivityLauncher
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityMyOwnerNotesDetailBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.speed.note.v2.listener.NoteUpdateWebListener
import com.solvilix.bay.biz.words.speed.note.v2.render.note.EmptyRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyFavoriteNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.NoteItemConverter
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.resources.DimenRes
import markdown.MarkdownRenderer
import app.paging2.PagedLoader
import renderer.BookItem
import renderer.QuickLearnAdapter as WelvoVexAdapter
import decoration.SpaceItemDecoration
import rx.Observable
import rx.Subscription
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import words.widget.res.WordsWidgetDrawables

/**
 * 我的笔记列表（收藏与创建）
 */
class MyOwnerNotesDetailActivity : WgActivity(), NoteDataUpdater.UpdateListener {
    private lateinit var binding: BizWordsActivityMyOwnerNotesDetailBinding
    private lateinit var noteLoadingListener: NoteListCallback
    private lateinit var noteAdapter: WelvoVexAdapter
    private lateinit var startActivityLauncher: ActivityLauncher
    private lateinit var markwon: MarkdownRenderer
    /**
     * This default matches noteType 1, but setupNoteType overwrites both fields before the first
     * refresh.
     */
    private var noteRenderer: NoteItemConverter = MyCreateNoteRenderer.NotesFactory()

    /**
     * Collects every Subscription the loader reports through subscribeTo so onDestroy can
     * unsubscribe them; null entries are allowed.
     */
    private val subscriptions = mutableListOf<Subscription?>()
    /**
     * 1 means created notes and 0 means favorites. The value is sent as the type to
     * fetchUserNotesV2 and is also read by showEmptyView and onBackPressed.
     */
    private var noteType = 1
    private fun createEditIntent(noteId: String): Intent {
        val url = "https://web.wordnotes.example/words/app/user-notes/$noteId/edit"
        // The web page is opened with NoteUpdateWebListener attached; the result of the edit comes
        // back through onNoteUpdated.
        return WebIntentBuilder(this).url(url).listener(NoteUpdateWebListener::class.java).createIntent()
    }

    /**
     * Reads noteRenderer, noteType and markwon each time it is called, so setupNoteType must run
     * before the first refresh for the right type to be fetched.
     */
    inner class NoteListCallback :
        PagedLoader<NoteApi.UserNotesListRespV2>(this@MyOwnerNotesDetailActivity) {
        private fun convertToRenderers(resp: NoteApi.UserNotesListRespV2?): List<BookItem> {
            return noteRenderer.convert(resp, markwon)
        }

        override fun subscribeTo(subscription: Subscription?) {
            subscriptions.add(subscription)
        }

        override fun onLoadFinished() {
            // The EmptyData check stops a second trailing spacer from being added when loading
            // finishes again. An empty list gets the empty view instead of a spacer.
            if (!noteAdapter.containsType(EmptyRenderer.EmptyData::class.java)) {
                if (noteAdapter.dataList.isEmpty()) showEmptyView() else noteAdapter.insert(
                    noteAdapter.dataList.size,
                    EmptyRenderer.EmptyData(DimenRes.height10)
                )
            }
        }

        override fun createObservable(page: Int): Observable<NoteApi.UserNotesListRespV2> {
            return NoteRepository.getInstance(context)
                .fetchUserNotesV2("", noteType, PAGE_SIZE, page)
        }

        override fun countItems(resp: NoteApi.UserNotesListRespV2?): Int {
            // Counts the items in this response, or 0 when the response or its objects list is
            // null.
            return resp?.objects?.size ?: 0
        }

        override fun totalPagesOf(resp: NoteApi.UserNotesListRespV2?): Int {
            // Passes the response's total field straight through, or 0 when it is missing.
            return resp?.total ?: 0
        }

        override fun onItemsLoaded(resp: NoteApi.UserNotesListRespV2?) {
            convertToRenderers(resp).forEach {
                noteAdapter.add(it)
            }
        }

        override fun onPageReady(resp: NoteApi.UserNotesListRespV2?) {
            // Clears the list before inserting so that a refresh replaces the entries instead of
            // appending to them.
            if (noteAdapter.dataList.isNotEmpty()) noteAdapter.clear()
            noteAdapter.insertAll(0, convertToRenderers(resp))
            // For an empty page, returns early and leaves the empty view as it is. A null response
            // still reaches the next line, because the null-safe check is not true.
            if (resp?.objects?.isEmpty() == true) return
            binding.groupEmptyView.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        noteLoadingListener = NoteListCallback()
        noteAdapter = WelvoVexAdapter(this)
        binding.rvNoteList.adapter = noteAdapter
        binding.rvNoteList.layoutManager = LinearLayoutManager(this)

        binding.rvNoteList.setListener(noteLoadingListener)
        // 设置笔记间的间距
        binding.rvNoteList.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(DimenRes.margin4)
            )
        )
    }

    /**
     * 在 adapter 中删除指定 id 的笔记
     */
    private fun removeNoteById(id: String) {
        // Matches only created-note entries that wrap exactly one note. Grouped entries and
        // favorite entries are never removed here.
        noteAdapter.dataList
            .filterIsInstance<MyCreateNoteRenderer.Data>()
            .filter { it.notes.notes.size == 1 }
            .filter { it.notes.notes[0].id == id }
            .forEach {
                noteAdapter.remove(it)
            }
    }

    private fun setupNoteType(itemType: Int) {
        // 保存类型为 2 代表，创建的笔记
        if (itemType == 2) {
            // itemType 2 selects created notes (noteType 1), and any other value selects favorites
            // (noteType 0). Because onCreate passes a default of 2, a launch without the extra
            // shows created notes.
            title = "我创建的笔记"
            noteRenderer = MyCreateNoteRenderer.NotesFactory()
            noteType = 1
        } else {
            title = "我收藏的笔记"
            noteRenderer = MyFavoriteNoteRenderer.NotesConverter()
            noteType = 0
        }
    }

    private fun showEmptyView() {
        val emptyMsg = when (noteType) {
            0 -> "你还没有收藏单词笔记哦"
            else -> "你还没有创建单词笔记哦"
        }
        binding.tvEmptyContent.text = emptyMsg
        binding.groupEmptyView.visibility = View.VISIBLE
    }

    private fun loadBackground() {
        // The dark or light drawable is chosen once, when the activity is created.
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark else WordsWidgetDrawables.biz_words_widget_bg_main)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    binding.root.background = resource
                }

                // Left empty, so the loaded background stays on the root view when the request is
                // cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
    }

    private fun loadEmptyIcon() {
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsDrawableIds.biz_words_icon_note_empty_dark else WordsDrawableIds.biz_words_icon_note_empty)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    binding.ivEmpty.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
    }

    private fun updateNoteContent(word: String, noteId: String) {
        showProgressDialog()
        // Looks for created-note entries whose word matches. Exactly one match is needed; zero or
        // several matches fall through to the failure toast below.
        val filterMyCreateTypeNote = noteAdapter.dataList.filterIsInstance<MyCreateNoteRenderer.Data>()
            .filter { it.notes.word == word }
        if (filterMyCreateTypeNote.size == 1) {
            // 请求笔记详情接口，获取编辑后的笔记内容
            NoteRepository.getInstance(context).fetchSingleUserNoteV2(noteId)
                .subscribeKt(context, {
                    // 找到对应的笔记，更新内容
                    filterMyCreateTypeNote[0].notes.notes.forEach { note ->
                        if (note.id == noteId) note.content = it.content
                    }
                    noteAdapter.update(filterMyCreateTypeNote[0])
                    dismissProgressDialog()
                }, {
                    Toast.makeText(this, "编辑笔记失败", Toast.LENGTH_SHORT).show()
                    dismissProgressDialog()
                })
        }

        // 没有唯一对应的笔记时，提示编辑失败
        if (filterMyCreateTypeNote.size != 1) {
            Toast.makeText(this, "编辑笔记失败", Toast.LENGTH_SHORT).show()
            dismissProgressDialog()
        }
    }

    override fun findToolbarById() = findViewById<View>(WordsViewIds.toolbar_white) as Toolbar

    override fun onBackPressed() {
        val result =
            if (noteType == 1) 1001 else 1002
        setResult(result)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityMyOwnerNotesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        markwon = MarkdownRenderer.create(this)
        applyTheme(ThemeUtils.isDarkMode())
        loadBackground()
        loadEmptyIcon()
        setupRecyclerView()

        // 获取启动 Activity 的 Launcher，用于打开编辑笔记页面
        startActivityLauncher = ActivityLauncher(this)

        // 重置 NoteDataUpdater，注册 Listener
        NoteDataUpdater.getInstance().reset()
        // Registered right after reset, and removed again in onDestroy.
        NoteDataUpdater.getInstance().addListener(this)
        // Must come before refresh, because the loader reads noteType and noteRenderer when it
        // creates each page request.
        setupNoteType(intent.getIntExtra(ARG_ITEM_TYPE, 2))
        binding.rvNoteList.refresh()
    }

    override fun onDestroy() {
        NoteDataUpdater.getInstance().removeListener(this)
        // Unsubscribes pending page requests so their callbacks stop delivering after the activity
        // is gone.
        subscriptions.forEach { it?.unsubscribe() }
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onNoteUpdated(
        word: String,
        noteId: String,
        updateChange: NoteDataUpdater.UpdateChange,
    ) {
        if (updateChange == NoteDataUpdater.UpdateChange.DELETE) {
            // A delete only changes the local adapter; nothing is fetched again.
            removeNoteById(noteId)
        }
        if (updateChange == NoteDataUpdater.UpdateChange.EDIT) {
            // The result code and data are ignored, so updateNoteContent runs after any return
            // from the editor, even a cancelled one.
            startActivityLauncher.launchIntent(createEditIntent(noteId)) { _, _ ->
                updateNoteContent(word, noteId)
            }
        }
    }

    companion object {
        /**
         * Sent as the page size with every fetch.
         */
        private const val PAGE_SIZE = 10

        private const val ARG_ITEM_TYPE = "item_type"
    }
}
