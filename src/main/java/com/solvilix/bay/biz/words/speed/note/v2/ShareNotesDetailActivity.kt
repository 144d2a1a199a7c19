/*
 * Shows a paged list of notes from one shared note book, either the user's own or another user's.
 * onCreate applies the theme and background, builds the list, resets the shared NoteDataUpdater
 * and reads the book id, name and type extras. It then chooses the NoteItemConverter through
 * updateTitleByType and starts loading. NoteListLoader turns each page number into a
 * NoteRepository request and converts each response through noteRenderer and the markdown
 * renderer. It also records every subscription in loadedItems so that onDestroy can cancel them.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityOtherShareNotesDetailBinding
import com.solvilix.bay.biz.words.speed.note.v2.cache.NoteDataUpdater
import com.solvilix.bay.biz.words.speed.note.v2.render.note.EmptyRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.NoteItemConverter
import com.solvilix.bay.biz.words.speed.note.v2.render.note.OtherShareNoteRenderer
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.resources.DimenRes
import markdown.MarkdownRenderer
import renderer.BookItem
import renderer.QuickLearnAdapter
import app.paging2.PagedLoader
import decoration.SpaceItemDecoration
import rx.Observable
import rx.Subscription
import words.widget.res.WordsWidgetDrawables

class ShareNotesDetailActivity : WgActivity() {

    private lateinit var binding: BizWordsActivityOtherShareNotesDetailBinding

    private lateinit var noteLoadingListener: NoteListLoader
    private lateinit var noteAdapter: QuickLearnAdapter
    /**
     * This default is the own-notes converter. updateTitleByType replaces it before the first page
     * loads.
     */
    private var noteRenderer: NoteItemConverter = MyCreateNoteRenderer.NotesFactory()
    /**
     * Holds every subscription the loader reports, nulls included, so that onDestroy can
     * unsubscribe any request still pending.
     */
    private val loadedItems: MutableList<Subscription?> = mutableListOf()
    /**
     * Assigned before the empty check, so the property is initialized even on the early-finish
     * path.
     */
    private lateinit var currentBookId: String
    private lateinit var markwon: MarkdownRenderer

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityOtherShareNotesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        markwon = MarkdownRenderer.create(this)
        applyTheme(ThemeUtils.isDarkMode())
        loadBackground()
        setupRecyclerView()
        NoteDataUpdater.getInstance().reset()
        val noteBookId = intent.getStringExtra(PARAM_BOOK_ID) ?: ""
        currentBookId = noteBookId
        // Theme, background and list setup have already run. An empty id still finishes here
        // before any page request is made.
        if (noteBookId.isEmpty()) {
            Toast.makeText(this, "book id is empty", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val userName = intent.getStringExtra(PARAM_NAME) ?: ""
        showUserName(userName)
        // A missing type defaults to 0, which equals NOTE_TYPE_MY, so such an intent shows the
        // own-notes title and converter.
        val itemType = intent.getIntExtra(PARAM_TYPE, 0)

        updateTitleByType(itemType)
        // Loading must start after updateTitleByType, because convertNotes reads noteRenderer at
        // the moment each response arrives.
        binding.rvNoteList.startLoading()
    }

    override fun onDestroy() {
        // Cancels outstanding requests before the activity is torn down, so no callback touches
        // the adapter afterwards.
        loadedItems.forEach { it?.unsubscribe() }
        loadedItems.clear()
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        noteLoadingListener = NoteListLoader()
        noteAdapter = QuickLearnAdapter(this)
        binding.rvNoteList.adapter = noteAdapter
        binding.rvNoteList.layoutManager = LinearLayoutManager(this)
        binding.rvNoteList.setListener(noteLoadingListener)
        binding.rvNoteList.addDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(DimenRes.margin4)
            )
        )
    }

    inner class NoteListLoader : PagedLoader<NoteApi.UserNotesListRespV2>(this@ShareNotesDetailActivity) {
        override fun subscribeTo(subscription: Subscription?) {
            loadedItems.add(subscription)
        }

        /**
         * Appends one EmptyData spacer at the end of the list. The containsType guard prevents a
         * second spacer if loading finishes again.
         */
        override fun onLoadFinished() {
            if (noteAdapter.containsType(EmptyRenderer.EmptyData::class.java)) return
            noteAdapter.insert(
                noteAdapter.dataList.size,
                EmptyRenderer.EmptyData(DimenRes.height10)
            )
        }

        /**
         * Each call requests one page of PAGE_SIZE notes for currentBookId, passing the page
         * number through unchanged.
         */
        override fun createObservable(page: Int): Observable<NoteApi.UserNotesListRespV2> {
            return NoteRepository.getInstance(this@ShareNotesDetailActivity.context).getOtherBookNotesV2(
                currentBookId,
                PAGE_SIZE,
                page,
            )
        }

        /**
         * A null response counts as zero items. The next line likewise reports zero when the
         * response is null.
         */
        override fun countItems(data: NoteApi.UserNotesListRespV2?): Int = data?.objects?.size ?: 0
        override fun totalPagesOf(data: NoteApi.UserNotesListRespV2?): Int = data?.total ?: 0
        /**
         * Appends the converted items after whatever is already in the adapter.
         */
        override fun onItemsLoaded(data: NoteApi.UserNotesListRespV2?) {
            convertNotes(data).forEach {
                noteAdapter.add(it)
            }
        }

        /**
         * Replaces the whole list, including any earlier spacer, with this response's items,
         * inserted from position 0.
         */
        override fun onPageReady(data: NoteApi.UserNotesListRespV2?) {
            val currentData = noteAdapter.dataList
            if(currentData.isNotEmpty()) {
                noteAdapter.clear()
            }
            noteAdapter.insertAll(0, convertNotes(data))
        }

        /**
         * Uses the current noteRenderer, so the converter chosen in updateTitleByType applies to
         * every page.
         */
        private fun convertNotes(v: NoteApi.UserNotesListRespV2?): List<BookItem> {
            return noteRenderer.convert(v, markwon)
        }

    }

    private fun updateTitleByType(itemType: Int) {
        // Only NOTE_TYPE_MY (0) gets the own-notes title and converter. Any other value is treated
        // as another user's book and uses OtherShareNoteRenderer.
        if (itemType == ShareNotesDetailActivity.NOTE_TYPE_MY) {
            title = "我的共享笔记本"
            noteRenderer = MyCreateNoteRenderer.NotesFactory()
        } else {
            title = "Ta的共享笔记本"
            noteRenderer = OtherShareNoteRenderer.DefaultNoteItemConverter()
        }
    }


    /**
     * Displays the PARAM_NAME extra, which createIntent fills from its bookName argument.
     */
    private fun showUserName(userName: String) {
        binding.tvBookName.text = userName
    }

    private fun loadBackground() {
        // Picks the dark or light drawable once, at creation, and loads it through Glide into a
        // target that sets it as the root view's background.
        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkMode()) {
                    WordsWidgetDrawables.biz_words_widget_bg_main_dark
                } else {
                    WordsWidgetDrawables.biz_words_widget_bg_main
                }
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    binding.root.background = resource
                }

                // Left empty, so the background already set stays in place when Glide clears this
                // target.
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    companion object {
        const val PARAM_TYPE = "item_type"
        const val PARAM_NAME = "user_name"
        const val PARAM_BOOK_ID = "book_id"
        /**
         * The number of notes requested per page from the repository.
         */
        const val PAGE_SIZE = 10

        const val NOTE_TYPE_MY = 0

        /**
         * @param itemType 0: 我的共享笔记本
         */
        fun createIntent(
            context: Context,
            bookId: String,
            bookName: String,
            itemType: Int,
        ): Intent {
            // Stores the id, display name and type under the keys onCreate reads. An empty bookId
            // makes the screen close immediately.
            val intent = Intent(context, ShareNotesDetailActivity::class.java)
            intent.putExtra(PARAM_BOOK_ID, bookId)
            intent.putExtra(PARAM_NAME, bookName)
            intent.putExtra(PARAM_TYPE, itemType)
            return intent
        }
    }
}
