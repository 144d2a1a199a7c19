/*
 * Shows the user's notebook list as a single scrolling list, loads it from the note repository,
 * and keeps it updated as books are created, favorited, deleted or left. On first load, three
 * requests are zipped together. The created and favorited counts become the owner rows at the top.
 * The shared-book list then adds created books, favorited books and a closing empty row, all held
 * in one adapter list. Later updates refetch only the shared-book list and splice rows into that
 * list by their item type, so the code relies on that row order. Child screens are opened through
 * an activity launcher whose result callbacks start these partial refreshes.
 */
package com.solvilix.bay.biz.words.speed.note.v2

import abtest.GroupUtils
import tracking.analytics.Tracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import renderer.BookItem
import renderer.QuickLearnAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityMyNotesBookBinding
import com.solvilix.bay.biz.words.speed.note.v2.render.my.MyOwnerBookRender
import com.solvilix.bay.biz.words.speed.note.v2.render.my.ShareNotesBookRender
import com.solvilix.bay.biz.words.speed.note.v2.render.note.EmptyRenderer
import com.solvilix.bay.biz.words.speed.note.v2.render.type.NoteType
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl
import app.activityresult.ActivityLauncher
import words.dialog.AddShareNoteBookDialog
import words.dialog.AddShareNoteBookDialogV2
import words.dialog.CopyToClipboardDialog
import words.dialog.DeleteNoteBookDialog
import words.dialog.ShareNoteBookDialogApi
import decoration.SpaceItemDecoration
import arch.SearchRoute
import rx.Observable
import rx.functions.Func3
import app.extensions.subscribeWithCallbacks
import app.resources.DimenRes
import words.widget.res.WordsWidgetDrawables

/**
 * Screen holding every row (owner counts, created shared books, favorited shared books, an empty
 * row) in one adapter list.
 */
class MyNotesBookActivity : WgActivity() {
    private lateinit var binding: BizWordsActivityMyNotesBookBinding

    private lateinit var startActivityLauncher: ActivityLauncher

    /**
     * Single source of row order; the refresh and insert methods locate sections by index and item
     * type in its dataList.
     */
    private lateinit var myNoteBooksAdapter: QuickLearnAdapter

    private lateinit var copyToClipboardDialog: CopyToClipboardDialog

    /**
     * Either the V2 or the older dialog, chosen once by the same A/B group check that shows the
     * add button.
     */
    private lateinit var addShareNoteBookDialog: ShareNoteBookDialogApi

    /**
     * Shared by created and favorited rows; the type code passed to showForBook decides what
     * confirming does.
     */
    private lateinit var deleteNoteBookDialog: DeleteNoteBookDialog

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    /**
     * Builds the dialogs and launcher first so the adapter and dialog listeners set up below can
     * refer to them, then starts the initial load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivityMyNotesBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTheme(ThemeUtils.isNightTheme())
        applyBackground()

        addShareNoteBookDialog = createAddShareNoteBookDialog()
        deleteNoteBookDialog = DeleteNoteBookDialog(this)

        startActivityLauncher = ActivityLauncher(this)
        myNoteBooksAdapter = QuickLearnAdapter(this).apply {
            setOnItemClickListener {
                onItemClick(it)
            }
        }

        // A first argument of 0 deletes the book; any other value exits it. Created rows open this
        // dialog with 0 and favorited rows with 1, so the casts to ShareNotesBookRender.Data
        // assume only those rows reach it.
        deleteNoteBookDialog.setOnConfirmListener { v, t ->
            if (v == 0) {
                deleteNoteBook(t as ShareNotesBookRender.Data)
            } else {
                exitShareNoteBook(t as ShareNotesBookRender.Data)
            }
        }

        copyToClipboardDialog = CopyToClipboardDialog(this)

        // The text entered in the dialog is treated as a share password and looked up.
        addShareNoteBookDialog.setOnSearchListener { s ->
            fetchOtherNotesBook(s)
        }
        addShareNoteBookDialog.setOnCreateListener {
            // Creation is allowed only while fewer than three created shared books are in the
            // list. On a RESULT_OK from the create screen, only the created section is refetched.
            if (canCreateNoteBook()) {
                startActivityLauncher.launchActivity(
                    CreateMyShareNotesActivity::class.java,
                    bundleOf()
                ) { resultCode: Int, _ ->
                    if (resultCode == RESULT_OK) {
                        addMyCreateNotesBook()
                    }
                }
            } else {
                Toast.makeText(this, "至多创建3本哦", Toast.LENGTH_SHORT).show()
            }
        }

        binding.rvMyNotesBook.adapter = myNoteBooksAdapter
        binding.rvMyNotesBook.layoutManager = LinearLayoutManager(this)
        binding.rvMyNotesBook.addItemDecoration(
            SpaceItemDecoration(
                0, resources.getDimensionPixelSize(
                    DimenRes.margin6
                )
            )
        )

        // The same group check also picks the dialog type in createAddShareNoteBookDialog, so the
        // add button and the dialog variant always match.
        if (GroupUtils.isNewGroup(this)) {
            binding.flAddShareNote.visibility = View.VISIBLE
            binding.tvSearch.text = " 输入单词或者共享密码"
        } else {
            binding.flAddShareNote.visibility = View.GONE
            binding.tvSearch.text = " 搜索单词或共享笔记本"
        }
        binding.flAddShareNote.setOnClickListener {
            onAddShareNoteClick(it)
        }
        binding.clSearchNotes.setOnClickListener {
            onSearchNotesClick(it)
        }

        // Runs on an empty adapter, so the appends in the render methods produce the expected
        // section order.
        fetchNotesBook()
    }

    /**
     * A re-delivered intent triggers only a refetch of the favorited section, not a full reload.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        addFavoriteOtherNotesBook()
    }

    /**
     * zip三个接口
     * 1. 我的笔记本统计（创建和收藏）
     * 2. 共享笔记本，包括收藏和我的创建
     */
    private fun fetchNotesBook() {
        // The progress dialog is dismissed on both success and error. On error nothing is rendered
        // and the list stays empty.
        showProgressDialog()
        // Only the total of each count response is read; the two count requests differ only in the
        // type code from toNoteTypeCode.
        val noteApi1 = NoteRepository.getInstance(context).fetchUserNotesV2(
            "",
            toNoteTypeCode(NoteType.CreateNoteType),
            1,
            1,
        )
        val noteApi2 = NoteRepository.getInstance(context).fetchUserNotesV2(
            "",
            toNoteTypeCode(NoteType.FavoriteNoteType),
            1,
            1,
        )
        val noteShareBooksApis = NoteRepository.getInstance(this).getVocabNoteBooks()

        val zipFunction =
            Func3<NoteApi.UserNotesListRespV2, NoteApi.UserNotesListRespV2, NoteApi.VocabNoteBooks, Triple<NoteApi.UserNotesListRespV2, NoteApi.UserNotesListRespV2, NoteApi.VocabNoteBooks>> { t1, t2, t3 ->
                Triple(t1, t2, t3)
            }

        // zip emits once, after all three requests have produced a value, so the rendering below
        // sees a consistent snapshot.
        val req = Observable.zip(noteApi1, noteApi2, noteShareBooksApis, zipFunction)
        req.subscribeWithCallbacks(this,
            {
                // The order matters: owner rows go in at index 0, created books are appended next,
                // and favorites plus the empty row are appended last.
                renderOwnerBooks(it.first.total, it.second.total)
                renderMyCreateNotesBook(it.third)
                renderFavoriteOtherNotesBook(it.third)
                dismissProgressDialog()
            },
            {
                dismissProgressDialog()
            })
    }

    /**
     * 收藏他人笔记本后，单纯刷新共享笔记本部分
     */
    private fun addFavoriteOtherNotesBook() {
        showProgressDialog()
        val noteShareBooksApis = NoteRepository.getInstance(this).getVocabNoteBooks()
        noteShareBooksApis.subscribeWithCallbacks(this,
            {
                // Closes the add dialog if it is still open before the favorited rows are
                // replaced.
                if (addShareNoteBookDialog.isDialogShowing()) {
                    addShareNoteBookDialog.dismissDialog()
                }
                renderAddFavoriteOtherNotesBook(it)
                dismissProgressDialog()
            },
            {
                dismissProgressDialog()
            })

    }

    /**
     * 点击创建页面，单纯刷新共享笔记本部分
     */
    private fun addMyCreateNotesBook() {
        // Same flow as addFavoriteOtherNotesBook, but it rebuilds the created section instead.
        showProgressDialog()
        val noteShareBooksApis = NoteRepository.getInstance(this).getVocabNoteBooks()
        noteShareBooksApis.subscribeWithCallbacks(this,
            {
                if (addShareNoteBookDialog.isDialogShowing()) {
                    addShareNoteBookDialog.dismissDialog()
                }
                renderAddMyCreateNotesBook(it)
                dismissProgressDialog()
            },
            {
                dismissProgressDialog()
            })

    }

    // 在最前面添加我的笔记本
    private fun renderOwnerBooks(noteCreated: Int, noteFavorite: Int) {
        // Prepends the rows built from the two counts. The count refreshes later read positions 0
        // and 1, so these rows are expected to stay first.
        myNoteBooksAdapter.addAll(
            0,
            MyOwnerBookRender.createBooks(noteCreated, noteFavorite)
        )
    }

    // 在尾部添加收藏的共享笔记本，再添加empty
    private fun renderFavoriteOtherNotesBook(books: NoteApi.VocabNoteBooks) {
        // Favorited rows get only a left action, which opens the dialog with code 1; they have no
        // share action.
        val leftCallback: (BookItem) -> Unit = {
            deleteNoteBookDialog.showForBook(1, it)
        }
        // Books with type 1 are favorited ones. The empty row is appended even when there are
        // none, so it always ends the list after a full load.
        val subBooks = books.objects.filter { it.type == 1 }
        if (subBooks.isNotEmpty()) {
            myNoteBooksAdapter.addAll(
                myNoteBooksAdapter.dataList.size,
                ShareNotesBookRender.createBooks(1, subBooks, leftCallback, null)
            )
        }
        myNoteBooksAdapter.insertAt(
            myNoteBooksAdapter.dataList.size, EmptyRenderer.EmptyData()
        )
    }

    // 在尾部添加我创建的共享笔记本
    private fun renderMyCreateNotesBook(books: NoteApi.VocabNoteBooks) {
        // Created rows get two actions: the left one opens the dialog with code 0, and the right
        // one requests a share code.
        val leftCallback: (BookItem) -> Unit = {
            deleteNoteBookDialog.showForBook(0, it)
        }
        val rightCallback: (BookItem) -> Unit = {
            createShareCode(it as ShareNotesBookRender.Data)
        }
        // Books with type 0 are the user's own. If there are none, nothing is added, and a later
        // insert falls back to index 2.
        val subBooks = books.objects.filter { it.type == 0 }
        if (subBooks.isNotEmpty()) {
            myNoteBooksAdapter.addAll(
                myNoteBooksAdapter.dataList.size,
                ShareNotesBookRender.createBooks(0, subBooks, leftCallback, rightCallback)
            )
        }
    }

    // 替换收藏的共享笔记本部分；没有时移除尾部item，追加收藏部分和empty，最后滚到底部
    private fun renderAddFavoriteOtherNotesBook(books: NoteApi.VocabNoteBooks) {
        // Replaces the favorited section in place. Example: with 2 owner rows, 1 created row, 2
        // favorites and the empty row, the index is 3; both favorites are removed and the new list
        // is inserted at 3.
        val leftCallback: (BookItem) -> Unit = {
            deleteNoteBookDialog.showForBook(1, it)
        }
        val subBooks = books.objects.filter { it.type == 1 }
        // Filters by itemType on the adapter rows; matching rows are removed one by one, so the
        // captured index still points to where the section began.
        val shareBooks = myNoteBooksAdapter.dataList.filterIsInstance<ShareNotesBookRender.Data>()
        val favoriteBooks = shareBooks.filter { it.itemType == 1 }
        if (favoriteBooks.isNotEmpty()) {
            val index = myNoteBooksAdapter.dataList.indexOf(favoriteBooks.first())
            favoriteBooks.forEach { myNoteBooksAdapter.remove(it) }
            myNoteBooksAdapter.addAll(
                index,
                ShareNotesBookRender.createBooks(1, subBooks, leftCallback, null)
            )
        } else {
            // Without an existing favorite section, the trailing empty row is removed first so the
            // new favorites land before the re-added empty row.
            if (myNoteBooksAdapter.dataList.lastOrNull() is EmptyRenderer.EmptyData) {
                myNoteBooksAdapter.removeAt(myNoteBooksAdapter.dataList.size - 1)
            }
            myNoteBooksAdapter.addAll(
                myNoteBooksAdapter.dataList.size,
                ShareNotesBookRender.createBooks(1, subBooks, leftCallback, null)
            )
            myNoteBooksAdapter.insertAt(
                myNoteBooksAdapter.dataList.size, EmptyRenderer.EmptyData()
            )
        }
        // Always scrolls to the last row; with an empty list this passes -1.
        binding.rvMyNotesBook.scrollToPosition(myNoteBooksAdapter.dataList.size - 1)
    }

    // 替换我创建的共享笔记本部分，没有时插入到第三个位置
    private fun renderAddMyCreateNotesBook(books: NoteApi.VocabNoteBooks) {
        val leftCallback: (BookItem) -> Unit = {
            deleteNoteBookDialog.showForBook(0, it)
        }
        val rightCallback: (BookItem) -> Unit = {
            createShareCode(it as ShareNotesBookRender.Data)
        }
        // Rebuilds the created section the same way, keeping it in place when rows of item type 0
        // already exist.
        val subBooks = books.objects.filter { it.type == 0 }
        val shareBooks = myNoteBooksAdapter.dataList.filterIsInstance<ShareNotesBookRender.Data>()
        val myCreateBooks = shareBooks.filter { it.itemType == 0 }
        if (myCreateBooks.isNotEmpty()) {
            val index = myNoteBooksAdapter.dataList.indexOf(myCreateBooks.first())
            myCreateBooks.forEach { myNoteBooksAdapter.remove(it) }
            myNoteBooksAdapter.addAll(
                index,
                ShareNotesBookRender.createBooks(0, subBooks, leftCallback, rightCallback)
            )
        } else {
            // Goes after the two owner rows. Example: with a size of 5, the index is min(2, 5) =
            // 2; with only 1 row, it is 1.
            myNoteBooksAdapter.addAll(
                // 插入到第三个位置
                minOf(2, myNoteBooksAdapter.dataList.size),
                ShareNotesBookRender.createBooks(0, subBooks, leftCallback, rightCallback)
            )
        }
    }

    /**
     * 根据密码添加其它共享笔记本
     */
    private fun fetchOtherNotesBook(password: String) {
        // An empty password shows a toast and makes no request.
        if (password.isEmpty()) {
            Toast.makeText(this, "共享密码不能为空哦～", Toast.LENGTH_SHORT).show()
            return
        }
        showProgressDialog()
        val noteApi = NoteRepository.getInstance(this).getNoteBookInvitation(password)
        noteApi.subscribeWithCallbacks(this,
            {
                dismissProgressDialog()
                // The book id is the "target" query parameter of the returned nextUrl; Android
                // returns null when that parameter is absent, and null is then passed on in the
                // bundle.
                val bookId = Uri.parse(it.nextUrl).getQueryParameter("target")
                // A RESULT_OK from the shared-book screen leads to a refetch of the favorited
                // section.
                startActivityLauncher.launchActivity(
                    OtherSharedNoteBookActivity::class.java,
                    bundleOf("note_book_id" to bookId)
                ) { result: Int, _ ->
                    if (result == RESULT_OK) {
                        addFavoriteOtherNotesBook()
                    }
                }
            },
            {
                // Any failure of the lookup shows the same not-found toast.
                Toast.makeText(this, "没有找到匹配的密钥", Toast.LENGTH_SHORT).show()
                dismissProgressDialog()
            })
    }

    // returns noteType code to get note book list count
    private fun toNoteTypeCode(type: NoteType) = when (type) {
        // Maps to the server's count codes (favorite 0, create 1); any other NoteType throws
        // IllegalArgumentException.
        NoteType.FavoriteNoteType -> 0
        NoteType.CreateNoteType -> 1
        else -> {
            throw IllegalArgumentException("type not support")
        }
    }

    /**
     * 打开我的创建，和收藏本的详情页面
     */
    private fun openMyOwnerNotesDetail(bookData: MyOwnerBookRender.Data) {
        startActivityLauncher.launchActivity(
            MyOwnerNotesDetailActivity::class.java,
            bundleOf("item_type" to bookData.itemType)
        ) { requestCode: Int, _ ->
            when (requestCode) {
                // Branches on the first callback argument: 1001 refreshes the created count and
                // 1002 the favorite count; other values do nothing.
                1001 -> {
                    refreshMyCreateNotesBookCount()
                }
                1002 -> {
                    refreshMyFavoriteNotesBookCount()
                }
            }
        }
    }

    /**
     * Updates the row at index 0 in place, but only if it is still an owner row; errors are not
     * handled here.
     */
    private fun refreshMyCreateNotesBookCount() {
        val noteApi2 = NoteRepository.getInstance(context).fetchUserNotesV2(
            "",
            toNoteTypeCode(NoteType.CreateNoteType),
            1,
            1,
        )
        noteApi2.subscribeWithCallbacks(this,
            {
                val bookData = myNoteBooksAdapter.getItem(0)
                if (bookData is MyOwnerBookRender.Data) {
                    bookData.noteCount = it.total
                    myNoteBooksAdapter.update(bookData)
                }
            })
    }

    /**
     * Same as the created refresh, but it reads the favorite code and updates the row at index 1.
     */
    private fun refreshMyFavoriteNotesBookCount() {
        val noteApi2 = NoteRepository.getInstance(context).fetchUserNotesV2(
            "",
            toNoteTypeCode(NoteType.FavoriteNoteType),
            1,
            1,
        )
        noteApi2.subscribeWithCallbacks(this,
            {
                val bookData = myNoteBooksAdapter.getItem(1)
                if (bookData is MyOwnerBookRender.Data) {
                    bookData.noteCount = it.total
                    myNoteBooksAdapter.update(bookData)
                }
            })
    }

    /**
     * 打开共享笔记本的详情页面
     */
    private fun openShareNotesDetail(data: ShareNotesBookRender.Data) {
        // Opened with a plain startActivity, so returning from the detail screen does not refresh
        // the list.
        startActivity(
            ShareNotesDetailActivity.createIntent(
                this,
                data.bookId,
                data.bookName,
                data.itemType,
            )
        )
    }

    private fun openNotesPage() {
        ComponentRegistryImpl.getInstance().get(SearchRoute::class.java).showWordSearch(this)
    }

    /**
     * 打开点击项的详情页面
     */
    private fun onItemClick(position: Int) {
        // Rows of other types, such as the empty row, ignore clicks.
        when (val itemData = myNoteBooksAdapter.dataList[position]) {
            is ShareNotesBookRender.Data -> {
                openShareNotesDetail(itemData)
            }
            is MyOwnerBookRender.Data -> {
                openMyOwnerNotesDetail(itemData)
            }
        }
    }

    private fun onAddShareNoteClick(view: View) {
        showAddShareNoteBookDialog()
    }

    private fun onSearchNotesClick(view: View) {
        openNotesPage()
    }

    /**
     * In night theme, a Glide-loaded drawable becomes the root background once ready; otherwise
     * the background is plain white.
     */
    private fun applyBackground() {
        if (ThemeUtils.isNightTheme()) {
            Glide.with(this).load(WordsWidgetDrawables.biz_words_widget_bg_main_dark)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.root.background = resource
                    }

                    // Nothing to clear, because the drawable is set directly as the view
                    // background.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            binding.root.setBackgroundColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The code is set on the dialog before it is shown.
     */
    private fun showCopyDialog(code: String) {
        copyToClipboardDialog.showSharePassword(code)
        copyToClipboardDialog.show()
    }

    private fun showAddShareNoteBookDialog() {
        addShareNoteBookDialog.resetAndShow()
    }

    /**
     * On success, only this row is removed locally. The list is not refetched, so the section
     * indexes shift.
     */
    private fun deleteNoteBook(data: ShareNotesBookRender.Data) {
        showProgressDialog()
        val noteApi = NoteRepository.getInstance(this).deleteVocabNoteBook(data.bookId)
        noteApi.subscribeWithCallbacks(this,
            {
                dismissProgressDialog()
                myNoteBooksAdapter.remove(data)
            },
            {
                dismissProgressDialog()
            }) { true }
    }

    /**
     * Leaving a favorited book removes its row the same way as a delete.
     */
    private fun exitShareNoteBook(data: ShareNotesBookRender.Data) {
        showProgressDialog()
        val noteApi = NoteRepository.getInstance(this).exitNoteBook(data.bookId)
        noteApi.subscribeWithCallbacks(this,
            {
                dismissProgressDialog()
                myNoteBooksAdapter.remove(data)
            },
            {
                dismissProgressDialog()
            })
    }

    /**
     * Counts rows with itemType 0, the created shared books, against a limit of three; it reflects
     * only what is currently loaded in the adapter.
     */
    private fun canCreateNoteBook(): Boolean {
        val shareBooks = myNoteBooksAdapter.dataList.filterIsInstance<ShareNotesBookRender.Data>()
        val favoriteBooks = shareBooks.filter { it.itemType == 0 }
        return favoriteBooks.size < 3
    }

    /**
     * On success, a tracking event is sent, then the returned invitation code is shown in the copy
     * dialog.
     */
    private fun createShareCode(data: ShareNotesBookRender.Data) {
        showProgressDialog()
        val noteApi = NoteRepository.getInstance(this).createNoteBookInvitation(data.bookId)
        noteApi.subscribeWithCallbacks(this,
            {
                dismissProgressDialog()
                Tracker.getDefault().newEvent("kaoyan_ShareNotes_ShareClick").send()
                showCopyDialog(it.code)
            },
            {
                dismissProgressDialog()
            })
    }

    /**
     * Called once in onCreate; the choice is fixed for the life of the activity.
     */
    private fun createAddShareNoteBookDialog(): ShareNoteBookDialogApi {
        return if (GroupUtils.isNewGroup(this)) {
            AddShareNoteBookDialogV2(this)
        } else {
            AddShareNoteBookDialog(this)
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, since the screen loads everything itself.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, MyNotesBookActivity::class.java)
        }
    }
}
