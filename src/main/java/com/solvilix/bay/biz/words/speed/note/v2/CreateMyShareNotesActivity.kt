/*
 * Lets the user pick one of their material books, pages through the word notes they wrote for it,
 * and creates a shared note book from it once the note total reaches 100. onCreate sets up views,
 * and fetchUserBookList loads the books and selects the first one. Each selection goes through
 * setNoteBookId, which stores the id and reloads the paged list run by NoteLoadingCallback. Each
 * loaded first page updates noteCount and canCreateNote, which the create button reads. Paging
 * subscriptions go into a shared list that onDestroy unsubscribes.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import renderer.BookItem
import renderer.QuickLearnAdapter
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityCrateMyShareNotesBinding
import com.solvilix.bay.biz.words.speed.note.v2.render.note.EmptyRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.MyCreateNoteRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.note.NoteItemConverter
import com.solvilix.bay.biz.words.speed.note.v2.render.type.BookItemRender
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import markdown.MarkdownRenderer
import app.paging2.PagedLoader
import decoration.SpaceItemDecoration
import app.resources.DimenRes
import rx.Observable
import rx.Subscription
import tracking.analytics.Tracker
import words.widget.res.WordsWidgetDrawables

class CreateMyShareNotesActivity : WgActivity() {
    private lateinit var binding: BizWordsActivityCrateMyShareNotesBinding
    private lateinit var noteLoadingListener: NoteLoadingCallback
    private lateinit var noteAdapter: QuickLearnAdapter
    private lateinit var bookAdapter: QuickLearnAdapter
    /**
     * Index in bookAdapter of the book marked selected. It starts at 0 to match fetchUserBookList,
     * which marks the first book.
     */
    private var selectedBookPosition = 0
    private lateinit var overlayAdapter: QuickLearnAdapter
    /**
     * Set only by onPageReady. It stays false until a first page arrives, so an early tap on the
     * create button only shows the toast.
     */
    private var canCreateNote = false
    /**
     * Last note total reported by the server; sent with the create tracking event.
     */
    private var noteCount = 0
    private lateinit var markwon: MarkdownRenderer
    /**
     * Read on every page fetch and by createNoteBook. It stays empty until the book list loads.
     */
    private var noteBookId: String = ""
    private val noteItemConverter: NoteItemConverter = MyCreateNoteRenderer.NotesFactory();
    /**
     * Filled by NoteLoadingCallback.subscribeTo and may hold nulls. The network calls made through
     * subscribeKt are not added here.
     */
    private val subscriptions: MutableList<Subscription?> = ArrayList()


    /**
     * Needs binding to be inflated first, and must run before fetchUserBookList, because loading
     * books uses bookAdapter and reloads rvNoteList through its listener.
     */
    private fun setupRecyclerViews() {
        noteLoadingListener = NoteLoadingCallback();
        noteAdapter = QuickLearnAdapter(this)
        bookAdapter = QuickLearnAdapter(this)
        overlayAdapter = QuickLearnAdapter(this)
        // updateSelection runs first so the marks are moved before showBookInfo switches the book
        // id and reloads the notes.
        bookAdapter.setOnItemClickListener { index ->
            updateSelection(index)
            showBookInfo(index)
        }
        binding.rvNoteList.setAdapter(noteAdapter)
        binding.rvNoteList.setLayoutManager(LinearLayoutManager(this))
        binding.rvNoteList.setListener(noteLoadingListener)
        binding.rvNoteList.addDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(DimenRes.margin4)
            )
        )
        binding.rvBookName.setAdapter(bookAdapter)
        binding.rvBookName.setLayoutManager(LinearLayoutManager(this))
        binding.rvBookName.addItemDecoration(
            SpaceItemDecoration(
                0,
                resources.getDimensionPixelSize(DimenRes.margin2)
            )
        )
    }

    /**
     * Expects the row at index to be a BookItemRender.Data. It hides the book overlay and resets
     * the bar colours, undoing what a tap on tvBookName set.
     */
    private fun showBookInfo(index: Int) {
        val book = bookAdapter.getItem(index) as BookItemRender.Data
        binding.tvBookName.text = book.bookName
        binding.tvNoteBookOverlay.text = book.bookName
        setNoteBookId(book.bookId)
        binding.groupOverlayBookName.visibility = View.INVISIBLE
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * A CustomTarget is used so the drawable becomes the root view's background rather than
     * filling an ImageView. onLoadCleared is empty, so the background is kept.
     */
    private fun loadBackground() {
        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkMode()) {
                    WordsWidgetDrawables.biz_words_widget_bg_main_dark
                } else {
                    WordsWidgetDrawables.biz_words_widget_bg_main
                }
            )
            .into(object :
                CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.root.background = resource
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
    }


    // Moves the selection mark from the previously selected book to the tapped one.
    private fun updateSelection(index: Int) {
        (bookAdapter.getItem(selectedBookPosition) as BookItemRender.Data).isSelected = false
        (bookAdapter.getItem(index) as BookItemRender.Data).isSelected = true
        // Example: selected 0, tap 2. Row 0 becomes false and row 2 true, both rows are redrawn,
        // and the position becomes 2. Tapping the already selected row sets it false, then true,
        // so it stays selected.
        bookAdapter.refreshItem(index)
        bookAdapter.refreshItem(selectedBookPosition)
        selectedBookPosition = index
    }

    /**
     * Every change restarts the note list from its first page with the new id.
     */
    private fun setNoteBookId(bookId: String) {
        noteBookId = bookId
        binding.rvNoteList.reload()
    }

    /**
     * On success it returns RESULT_OK to the caller, tracks noteCount and closes the screen. On
     * failure only a RespException shows the server message; any other error just closes the
     * dialog.
     */
    private fun createNoteBook() {
        showProgressDialog()
        val mCreateBookBody = NoteApi.CreateBookBody()
        mCreateBookBody.bookId = noteBookId
        val observable = NoteRepository.getInstance(this).createNoteBook(mCreateBookBody)
        observable.subscribeKt(this, {
            dismissProgressDialog()
            setResult(Activity.RESULT_OK)
            Tracker.getDefault().newEvent("kanyan_ShareNotes_Create").addProperty("Note_count", noteCount)
                .track()
            finish()
            Toast.makeText(this, "创建成功", Toast.LENGTH_SHORT).show()
        }, { err ->
            dismissProgressDialog()
            if (err is RespException) {
                Toast.makeText(this, "创建失败:" + err.errorBody?.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    override fun findToolbarById(): Toolbar {
        return findViewById<View>(WordsViewIds.toolbar_white) as Toolbar
    }

    /**
     * If the list is empty, the dialog closes and nothing else changes: noteBookId stays empty and
     * no notes are loaded.
     */
    private fun fetchUserBookList() {
        showProgressDialog()
        PrileVikService.getInstance(this).getUserAllMaterialBooks().subscribeKt(this, { data ->
            if (data.objects.isEmpty()) {
                dismissProgressDialog()
                return@subscribeKt
            }
            binding.tvBookName.visibility = View.VISIBLE;
            binding.tvBookName.text =
                "《" + data.objects[0].prilevik.name + "》的笔记"
            binding.tvNoteBookOverlay.text =
                "《" + data.objects[0].prilevik.name + "》的笔记"
            bookAdapter.clear()
            // The old rows are cleared first so a repeated fetch does not duplicate books.
            bookAdapter.insertItems(0, BookItemRender.fromBookData(data))
            val mData = bookAdapter.dataList
            // An empty book list returns early above. The title, note book and selection mark
            // all come from the first book.
            val mLast = mData.first();
            (mLast as BookItemRender.Data).isSelected = true
            // Redraws the first row so its selected mark shows.
            bookAdapter.updateItem(mLast)
            // Starts the first note load for the first book.
            setNoteBookId(data.objects[0].prilevik.id)
            dismissProgressDialog()
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * A title tap shows the book overlay and tints the status and navigation bars with translucent
     * black. A tap on the shadow hides the overlay again. The create button only calls the server
     * when canCreateNote is true.
     */
    private fun bindClickListeners() {
        binding.tvBookName.setOnClickListener { view ->
            binding.groupOverlayBookName.visibility = View.VISIBLE
            window.statusBarColor = Color.parseColor("#33000000")
            window.navigationBarColor = Color.parseColor("#33000000")
        }
        binding.shadowIntercept.setOnClickListener { view ->
            binding.groupOverlayBookName.visibility = View.INVISIBLE
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        binding.flCreateNote.setOnClickListener { view ->
            if (canCreateNote) {
                createNoteBook()
            } else {
                Toast.makeText(this, "超过100条笔记才可创建哦", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The order matters: binding must exist before the theme, background, views and listeners are
     * set up, and the adapters must exist before the book fetch fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityCrateMyShareNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        markwon = MarkdownRenderer.create(this)
        applyTheme(ThemeUtils.isDarkMode())
        loadBackground()
        setupRecyclerViews()
        bindClickListeners()
        fetchUserBookList()

        // add tracker
        Tracker.getDefault().newEvent("kaoyan_ShareNotesPage_Enter").track()
    }

    /**
     * Reads noteBookId each time a page is requested, so a reload after a book change queries the
     * new book. The arguments 1 and 10 are fixed.
     */
    inner class NoteLoadingCallback : PagedLoader<NoteApi.UserNotesListRespV2>(this@CreateMyShareNotesActivity) {
        override fun createObservable(page: Int): Observable<NoteApi.UserNotesListRespV2> {
            return NoteRepository.getInstance(context)
                .fetchUserNotesV2(noteBookId, 1, 10, page)
        }

        /**
         * A null response counts as 0 items.
         */
        override fun countItems(resp: NoteApi.UserNotesListRespV2?) = resp?.objects?.size ?: 0

        /**
         * Uses the response's total, or 0 when the response is null.
         */
        override fun totalPagesOf(resp: NoteApi.UserNotesListRespV2?) = resp?.total ?: 0

        /**
         * The first page replaces any rows already shown, then updates the count label and the
         * create gate. Example: a total of 120 enables creation and shows the share icon; a total
         * of 99 disables it and shows the _enable icon. A null response gives noteCount 0 and
         * disables creation.
         */
        override fun onPageReady(resp: NoteApi.UserNotesListRespV2?) {
            if (noteAdapter.dataList.isNotEmpty()) {
                noteAdapter.clear()
            }
            noteAdapter.insertItems(
                0, convertNotes(resp)
            )
            binding.tvCurrentNoteCount.visibility = View.VISIBLE
            binding.tvCurrentNoteCount.text = buildString {
                append("共计")
                append(resp?.total)
                append("条我创建的单词笔记")
            }
            noteCount = resp?.total ?: 0
            if (resp != null && resp.total >= 100) {
                canCreateNote = true;
                binding.tvCurrentNoteCount.visibility = View.VISIBLE
                binding.ivCreateNote.setImageResource(WordsDrawableIds.biz_words_icon_note_share_button)
            } else {
                canCreateNote = false;
                binding.ivCreateNote.setImageResource(WordsDrawableIds.biz_words_icon_note_share_button_enable)
            }
        }

        /**
         * Later pages are appended after the existing rows.
         */
        override fun onItemsLoaded(resp: NoteApi.UserNotesListRespV2?) {
            for (item in convertNotes(resp)) {
                noteAdapter.addItem(item)
            }
        }

        private fun convertNotes(resp: NoteApi.UserNotesListRespV2?): List<BookItem> {
            return noteItemConverter.convert(resp, markwon)
        }

        /**
         * Adds one empty-state row at the end. The type check stops repeated finishes from adding
         * a second one.
         */
        override fun onLoadFinished() {
            if (!noteAdapter.containsType(EmptyRenderer.EmptyData::class.java)) {
                noteAdapter.insertItem(
                    noteAdapter.dataList.size,
                    EmptyRenderer.EmptyData()
                )
            }
        }

        /**
         * Keeps each paging subscription so onDestroy can cancel it.
         */
        override fun subscribeTo(subscription: Subscription?) {
            subscriptions.add(subscription)
        }
    }

    /**
     * Cancels every stored paging subscription, then clears the list before the activity is torn
     * down.
     */
    override fun onDestroy() {
        for (subscription in subscriptions) {
            subscription?.unsubscribe()
        }
        subscriptions.clear()
        super.onDestroy()
    }

    companion object
}
