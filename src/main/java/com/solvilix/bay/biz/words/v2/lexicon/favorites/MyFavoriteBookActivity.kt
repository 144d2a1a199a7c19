/*
 * Shows the user's word notebooks as one list: the book being studied under its own header, the
 * other books below, and an entry for creating a new one. Server data arrives through the view
 * model's bookInfo LiveData and is stored in viewState. renderBookList merges it with books
 * created locally that the server has not returned yet, picks the current book through
 * FavoriteBookRules, and rebuilds the adapter from scratch. Row taps can switch the studied book,
 * open the word list, start study, or open a sheet for rename, dictionary change and delete; each
 * goes through a view model call with success and failure callbacks. Nullable book-type fields
 * mark requests in flight. While any of three is set, hasPendingChanges makes the row callbacks
 * ignore taps, and a callback only clears a marker that still holds its own book type.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tracking.analytics.Tracker

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.cas.CasApi.UgcSwitch
import com.solvilix.bay.biz.words.v2.base.cas.CasManager
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictNameStore
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityFavoriteBookBinding
import com.solvilix.bay.biz.words.v2.lexicon.favorites.FavoriteBookViewModel.CustomizeBookInfo
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteBookCreateRender
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteBookCreateState
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.FavoriteBookSectionHeaderRender
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender
import com.solvilix.bay.biz.words.v2.lexicon.favorites.view.MyFavoriteBookRender.MyFavoriteBookData
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.UserCollectionBook
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.UserLearningSettings
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CreateFavoriteBookDialog
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.DeleteFavoriteBookDialog
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog

import tracking.EventTracker

import app.tip.FavoriteBookRules
import com.solvilix.kaoyan.R
import app.prilevik.cache.PrileVikCache
import provider.CurrentBookProvider
import util.common.DateUtils
import test.presenter.R as WgR
import widget.R as WidgetR

import renderer.BookItem
import renderer.QuickLearnAdapter

/**
 * The screen changes by changing these fields and then calling renderBookList; the adapter holds
 * only the last rebuilt list.
 */
class MyFavoriteBookActivity : WgActivity() {
    private lateinit var binding: BizWordsLexiconActivityFavoriteBookBinding
    private lateinit var adapter: QuickLearnAdapter
    /**
     * Book picked from the more sheet for deletion; deleteBook sets it, and the delete dialog's
     * confirm callback reads it and then clears it.
     */
    private var moreDialogBook: MyFavoriteBookData? = null
    /**
     * Last book info from the view model, possibly edited locally (new settings, a removed book).
     * It is null until the first emission, so every viewState?.let call does nothing before data
     * arrives.
     */
    private var viewState: CustomizeBookInfo? = null
    /**
     * Book type the user chose to learn, shown as current before the server confirms it. It is
     * cleared when observeData sees the same current type, when the request fails, or when that
     * book is deleted.
     */
    private var learningBookType: Int? = null
    /**
     * Book type being written as the learning setting because the stored setting was not picked as
     * current; non-null counts as a pending change.
     */
    private var fallbackBookType: Int? = null
    /**
     * Book type whose fallback write last failed. renderBookList skips a new write for that same
     * type, so a failed request does not retrigger itself on the redraw. Every emission from the
     * view model resets it.
     */
    private var pendingFallbackType: Int? = null
    /**
     * Book type whose learning-setting update is in flight after a row tap; counts as a pending
     * change.
     */
    private var startingBookType: Int? = null
    /**
     * Book type being deleted on the server; counts as a pending change and also blocks
     * startStudyIfReady.
     */
    private var syncingBookType: Int? = null
    /**
     * True from the create tap until the UGC check finishes, so repeated taps do not start
     * parallel checks.
     */
    private var creatingFavoriteBook = false
    /**
     * Set when StudyActivity is launched so a double tap cannot launch it twice; onResume resets
     * it.
     */
    private var studyNavigating = false

    private val viewModel: FavoriteBookViewModel by viewModels()
    /**
     * Created once per activity and reused; its isAdded flag guards against showing it twice.
     */
    private val createDialog = CreateFavoriteBookDialog.newInstance()
    private val deleteDialog = DeleteFavoriteBookDialog.newInstance()
    /**
     * Books created on this screen but not yet in the server list, keyed by book type in insertion
     * order. They are appended to the rendered list and passed on as pending types. A second book
     * with the same type replaces the first.
     */
    private val userCollectionBooks = linkedMapOf<Int, UserCollectionBook>()

    /**
     * Opens the word list of a row's book. Like the other row callbacks, it casts the BookItem to
     * MyFavoriteBookData. It ignores the tap while a change is pending or when the book is not in
     * viewState, which also covers rows built only from local placeholders.
     */
    private val gotoLexicon: (BookItem) -> Unit = {
        val data = it as MyFavoriteBookData
        if (!hasPendingChanges() && isBookInList(data)) {
            trackClickEvent("词表")
            val intent = FavoritesActivity.collectionIntent(this, data.bookType, data.bookId)
            startActivity(intent)
        }
    }

    /**
     * Makes a book the learning one without opening study. The row is shown as current at once
     * through learningBookType and startingBookType, before the view model request. The callbacks
     * act only while startingBookType still holds this book type, so a reply for an older tap does
     * not undo a newer one.
     */
    private val learnCurrentBook: (BookItem) -> Unit = { msgData ->
        val data = msgData as MyFavoriteBookData
        if (!hasPendingChanges() && isBookInList(data)) {
            learningBookType = data.bookType
            startingBookType = data.bookType
            // Redraw so the row shows as current and the pending state blocks other actions while
            // the request runs.
            viewState?.let(::renderBookList)
            trackClickEvent("学习此书")
            viewModel.updateUserLearningSettings(
                context = this,
                settingId = data.bookType,
                success = { settings ->
                    if (startingBookType == data.bookType) {
                        startingBookType = null
                    }
                    updateLearningSettings(settings)
                },
                failure = {
                    if (startingBookType == data.bookType) {
                        startingBookType = null
                        learningBookType = null
                        viewState?.let(::renderBookList)
                    }
                }
            )
        }
    }

    /**
     * Starts studying a row's book. If the book is already current in the settings, study opens
     * directly. Otherwise the learning setting is switched first, and StudyActivity opens only
     * after that request succeeds; a failed switch opens nothing and only redraws.
     */
    private val startStudy: (BookItem) -> Unit = { msgData ->
        val data = msgData as MyFavoriteBookData
        if (!studyNavigating && !hasPendingChanges() && isBookInList(data)) {
            trackClickEvent("开始学习")
            if (viewState?.userSettings?.currentBookType == data.bookType) {
                startStudyIfReady(data)
            } else {
                startingBookType = data.bookType
                viewState?.let(::renderBookList)
                viewModel.updateUserLearningSettings(
                    context = this,
                    settingId = data.bookType,
                    success = { settings ->
                        if (startingBookType == data.bookType) {
                            startingBookType = null
                        }
                        updateLearningSettings(settings)
                        startStudyIfReady(data)
                    },
                    failure = {
                        if (startingBookType == data.bookType) {
                            startingBookType = null
                            viewState?.let(::renderBookList)
                        }
                    }
                )
            }
        }
    }

    /**
     * Remembers the book and shows the delete confirmation; the actual delete runs in the dialog
     * callback set in initView.
     */
    private val deleteBook: (BookItem) -> Unit = {
        if (!hasPendingChanges()) {
            moreDialogBook = it as MyFavoriteBookData
            deleteDialog.show(supportFragmentManager, "deleteFavoriteBookDialog")
        }
    }

    /**
     * Opens the more sheet for a row. Rows whose book is still pending (created locally, not yet
     * confirmed) cannot open it.
     */
    private val showMore: (BookItem) -> Unit = { msgData ->
        val data = msgData as MyFavoriteBookData
        if (!data.isPending && !hasPendingChanges() && isBookInList(data)) {
            trackClickEvent("编辑")
            showMoreDialog(data)
        }
    }

    /**
     * Replaces only the settings part of viewState and redraws; nothing visible happens while
     * viewState is null.
     */
    private fun updateLearningSettings(userSettings: UserLearningSettings) {
        viewState = viewState?.copy(userSettings = userSettings)
        viewState?.let(::renderBookList)
    }

    /**
     * Runs onAllowed only after the custom-book switch from CasManager reports status 0; any other
     * status shows a maintenance toast built from actionName. onFinished runs on every outcome:
     * allowed, blocked, a throw from onAllowed (via finally), and a request error.
     */
    private fun checkUgcAndRun(
        actionName: String,
        onAllowed: () -> Unit,
        onFinished: () -> Unit = { }
    ) {
        CasManager.getInstance(this).getCustomBookSwitch().subscribeKt(
            this,
            { ugcSwitch ->
                try {
                    // A non-zero status blocks the action; this return still passes through the
                    // finally below.
                    if (ugcSwitch.status != 0) {
                        Toast.makeText(this, buildUgcMessage(ugcSwitch, actionName), Toast.LENGTH_SHORT).show()
                        return@subscribeKt
                    }
                    onAllowed.invoke()
                } finally {
                    onFinished.invoke()
                }
            },
            {
                // On a request error a network toast is shown and onAllowed is never run.
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                onFinished.invoke()
            }
        )
    }

    /**
     * Builds a placeholder for a book just created in the dialog, so it can be listed before the
     * server returns it. The id is empty, which makes isBookInList match it by bookType, and the
     * counts start at zero. The dictionary comes from the cached dictionary id and the name stored
     * for it.
     */
    private fun buildUserCollectionBook(bookName: String, bookType: Int): UserCollectionBook {
        val dictId = PrileVikCache.getDictionaryId(this)
        return UserCollectionBook().apply {
            this.bookName = bookName
            this.bookType = bookType
            id = ""
            learnedCount = 0
            totalCount = 0
            userId = ""
            this.dictId = dictId
            dictName = DictNameStore.getDictName(this@MyFavoriteBookActivity, dictId)
        }
    }

    private fun refreshData() {
        viewModel.fetchUserCollectionBooks(this)
    }

    /**
     * Builds the maintenance toast text. If the switch carries an end time in yyyy-MM-dd HH:mm:ss
     * form, it is reformatted to a month-day-hour-minute form, and the text says when the action
     * becomes available. A missing, empty or unparsable end time gives the text without a time.
     */
    private fun buildUgcMessage(ugcSwitch: UgcSwitch, actionText: String): String {
        val endTime = try {
            ugcSwitch.adviseDenyTimePeriod?.endTime?.takeIf { it.isNotEmpty() }?.let {
                DateUtils.convertDateFormat(it, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm")
            }
        } catch (_: Exception) {
            null
        }
        return if (endTime.isNullOrEmpty()) {
            "系统维护中，暂不支持$actionText"
        } else {
            "系统维护中，预计${endTime}可$actionText"
        }
    }

    /**
     * Handles taps on the create entry according to the state FavoriteBookRules computed.
     * AVAILABLE opens the create dialog after the UGC check; LOCKED opens a web page and tracks a
     * buy event; LIMIT_REACHED shows the five-book limit toast. Any other value does nothing.
     */
    private fun handleCreateAction(state: FavoriteBookCreateState) {
        when (state) {
            FavoriteBookCreateState.AVAILABLE -> {
                // Ignore taps while a check is running or the dialog is already on screen.
                if (creatingFavoriteBook || createDialog.isAdded) {
                    return
                }
                creatingFavoriteBook = true
                checkUgcAndRun(
                    actionName = "创建生词本",
                    onAllowed = {
                        if (!supportFragmentManager.isStateSaved && !createDialog.isAdded) {
                            // The state-saved check before this avoids committing a fragment after
                            // onSaveInstanceState, which FragmentManager rejects. showNow commits
                            // at once, so createDialog.isAdded is already true for the next tap.
                            createDialog.showNow(supportFragmentManager, "CreateFavoriteBookDialog")
                            trackClickEvent("新建")
                        }
                    },
                    onFinished = { creatingFavoriteBook = false }
                )
            }
            FavoriteBookCreateState.LOCKED -> {
                startActivity(
                    WebIntentBuilder(this)
                        .setWebViewListener(DefaultWebViewListener::class.java)
                        .setUrl("https://web.vocabapp.example/words/app/vip?open_privilege=bqlvmg")
                        .build()
                )
                Tracker.getDefault()
                    .newEvent("wordsapp_CustomNewWordsNotebookBuy")
                    .track()
            }
            FavoriteBookCreateState.LIMIT_REACHED -> {
                Toast.makeText(this, "最多只能创建5个自定义生词本", Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }

    /**
     * Sets up the list and both dialog callbacks. It must run before the first renderBookList
     * because the adapter is lateinit.
     */
    private fun initView() {
        adapter = QuickLearnAdapter(this)
        binding.rvFavoriteBook.adapter = adapter
        binding.rvFavoriteBook.layoutManager = LinearLayoutManager(this)
        // Each render clears and re-adds all items, so with no animator the rebuild is drawn
        // without item animations.
        binding.rvFavoriteBook.itemAnimator = null
        // After a book is created, a local placeholder is listed at once and a refetch starts;
        // observeData drops the placeholder once the server list contains its book type.
        createDialog.setCallback { bookName, bookType ->
            val createdBook = buildUserCollectionBook(bookName, bookType)
            userCollectionBooks[bookType] = createdBook
            viewState?.let(::renderBookList)
            Tracker.getDefault()
                .newEvent("wordsapp_CustomNewWordsNotebookCreate")
                .putProperty("dict", "默认中解")
                .track()
            refreshData()
        }

        // Runs on delete confirmation. moreDialogBook is read and cleared first, so a second
        // confirmation cannot send the same delete. Nothing is sent while another change is
        // pending.
        deleteDialog.setCallback {
            deleteDialog.dismiss()
            val data = moreDialogBook
            moreDialogBook = null
            if (data != null && !hasPendingChanges()) {
                // Marks the book as syncing, which blocks other row actions and study launches
                // until the reply.
                syncingBookType = data.bookType
                viewState?.let(::renderBookList)
                // On success the book is removed from local state without a refetch. On failure
                // the marker is cleared and the list redrawn, but only if the marker still belongs
                // to this book.
                viewModel.deleteUserCollectionBooks(
                    context = this,
                    bookId = data.bookId,
                    bookType = data.bookType,
                    success = {
                        if (syncingBookType == data.bookType) {
                            syncingBookType = null
                        }
                        removeBookLocally(data)
                    },
                    failure = {
                        if (syncingBookType == data.bookType) {
                            syncingBookType = null
                            viewState?.let(::renderBookList)
                        }
                    }
                )
            }
        }
    }

    /**
     * Checks the book against viewState (the last server list minus local deletions), not against
     * local placeholders. Books with an id match by id; an empty id falls back to bookType. With
     * no viewState the result is false.
     */
    private fun isBookInList(data: MyFavoriteBookData): Boolean {
        return viewState?.userCollectionBooks?.any {
            if (data.bookId.isNotEmpty()) it.id == data.bookId else it.bookType == data.bookType
        } == true
    }

    /**
     * True while a setting switch from a tap, a fallback write, or a delete is in flight;
     * pendingFallbackType and creatingFavoriteBook do not count.
     */
    private fun hasPendingChanges(): Boolean {
        return startingBookType != null || fallbackBookType != null || syncingBookType != null
    }

    /**
     * Launches study for the book unless a launch already happened since the last onResume, a
     * delete is in flight, or the book has left the list.
     */
    private fun startStudyIfReady(data: MyFavoriteBookData) {
        if (studyNavigating || syncingBookType != null || !isBookInList(data)) {
            return
        }
        studyNavigating = true
        startActivity(StudyActivity.createFavoriteLaunchIntent(this, data.bookType))
        EventTracker.trackFavoriteEvent("开始学习")
    }

    /**
     * Each server emission clears the failed-fallback marker, drops the placeholders the server
     * now lists, and clears the optimistic markers the server has confirmed. It then stores and
     * renders the data. For example, if learningBookType is 4 and the settings now say 4, the
     * marker is cleared and the server value takes over.
     */
    private fun observeData() {
        viewModel.bookInfo.observe(this) { data ->
            pendingFallbackType = null
            // Locally created books stop being pending once the server list contains them
            userCollectionBooks.keys.removeAll { bookType ->
                data.userCollectionBooks.any { it.bookType == bookType }
            }
            if (learningBookType == data.userSettings.currentBookType) {
                learningBookType = null
            }
            // A fallback the server already reflects needs no further write.
            if (fallbackBookType == data.userSettings.currentBookType) {
                fallbackBookType = null
            }
            viewState = data
            renderBookList(data)
        }
    }

    /**
     * Applies a successful delete locally. It drops any placeholder and the optimistic learning
     * choice for that type, then filters the book out of viewState by id or type before redrawing.
     * renderBookList may then pick a different current book and write it as a fallback.
     */
    private fun removeBookLocally(data: MyFavoriteBookData) {
        userCollectionBooks.remove(data.bookType)
        if (learningBookType == data.bookType) {
            learningBookType = null
        }
        viewState = viewState?.let { book ->
            book.copy(
                userCollectionBooks = book.userCollectionBooks.filterNot {
                    it.id == data.bookId || it.bookType == data.bookType
                }
            )
        }
        viewState?.let(::renderBookList)
    }

    /**
     * Rebuilds the whole adapter from the given data plus the activity's local state.
     */
    private fun renderBookList(data: CustomizeBookInfo) {
        val books = data.userCollectionBooks.toMutableList()
        // Placeholders are appended only for book types the server list lacks. Example: server
        // types [0, 1] and placeholders {1, 2} give books [0, 1, 2], with the server's entry used
        // for type 1.
        userCollectionBooks.values.filterNot { local ->
            books.any { it.bookType == local.bookType }
        }.forEach { books.add(it) }

        val availableBookTypes = books.map { it.bookType }
        // The candidate is the optimistic learningBookType if set, else the server setting;
        // pickBookType chooses among the listed types and may return null.
        val currentBookType = FavoriteBookRules.pickBookType(
            learningBookType ?: data.userSettings.currentBookType,
            availableBookTypes
        )
        // A fallback is written only when no tap-driven switch is running, a type was picked, it
        // differs from the server setting, and it did not just fail. Example: server setting 3,
        // pickBookType returns 0, pendingFallbackType null, so syncFallbackBookType(0) runs. If
        // that fails, pendingFallbackType becomes 0 and the redraw skips this branch.
        if (learningBookType == null && startingBookType == null &&
            currentBookType != null && currentBookType != data.userSettings.currentBookType &&
            pendingFallbackType != currentBookType
        ) {
            syncFallbackBookType(currentBookType)
        }

        val items = MyFavoriteBookRender.Factory.buildItems(
            books = books,
            currentBookType = currentBookType,
            pendingBookTypes = userCollectionBooks.keys,
            isBookSwitchInFlight = hasPendingChanges(),
            gotoLexicon = gotoLexicon,
            learnCurrentBook = learnCurrentBook,
            showMore = showMore,
            startStudy = startStudy
        )
        // Items are split by isCurrentBook: the first current item goes under the studying header,
        // the others under the more header.
        val currentBook = items.firstOrNull { it.isCurrentBook }
        val moreBooks = items.filterNot { it.isCurrentBook }
        // VIP counts only when the status string is exactly WITHIN_PERIOD.
        val createState = FavoriteBookRules.getCreateState(
            isVip = data.vipStatus.status == "WITHIN_PERIOD",
            bookTypes = availableBookTypes
        )
        // With only default book types, the create entry is a separate row at the end and the more
        // header gets a null state; otherwise the header carries the create state. At most one of
        // the two holds a non-null state.
        val onlyDefault = FavoriteBookRules.isDefaultBookTypes(availableBookTypes)
        val renders = buildList<BookItem> {
            if (currentBook != null) {
                add(
                    FavoriteBookSectionHeaderRender.Data(
                        getString(R.string.biz_words_lexicon_favorite_book_studying),
                        false,
                        null
                    ) { handleCreateAction(it) }
                )
                add(currentBook)
            }
            add(
                FavoriteBookSectionHeaderRender.Data(
                    getString(R.string.biz_words_lexicon_favorite_book_more),
                    true,
                    createState?.takeIf { !onlyDefault }
                ) { handleCreateAction(it) }
            )
            addAll(moreBooks)
            if (onlyDefault) {
                add(FavoriteBookCreateRender.Data(createState) { handleCreateAction(it) })
            }
        }
        // The list is cleared and refilled from position 0 on every render.
        adapter.clearData()
        adapter.addData(0, renders)
    }

    /**
     * Fetches the dictionary list and shows it in a bottom dialog, with the book's dictionary
     * selected by name. Choosing another dictionary runs the UGC check and then updates the book's
     * dictionary; on success the dialog closes and the list is refetched. Choosing the selected
     * one just closes the dialog. A fetch failure shows a toast and no dialog.
     */
    private fun showDictListDialog(data: MyFavoriteBookData) {
        viewModel.fetchDictList(
            context = this,
            success = { dictList ->
                val view = LayoutInflater.from(this).inflate(R.layout.biz_words_lexicon_dict_list_dialog, null)
                val rvDictList = view.findViewById<RecyclerView>(R.id.rv_dict_list)
                rvDictList.layoutManager = LinearLayoutManager(this)
                rvDictList.addItemDecoration(
                    DividerItemDecoration(this, 1).apply {
                        val density = resources.displayMetrics.density
                        setDrawable(
                            GradientDrawable().apply {
                                // The divider is half a density-independent pixel high, at least 1
                                // px: density 3.0 gives 1.5 and so 1 px, and density 1.0 gives
                                // 0.5, then 0, which is raised to 1 px.
                                setSize(0, (density * 0.5f).toInt().coerceAtLeast(1))
                                val lineColor = ContextCompat.getColor(
                                    this@MyFavoriteBookActivity,
                                    R.color.biz_words_lexicon_color_0A000000_1AFFFFFF
                                )
                                setColor(lineColor)
                            }
                        )
                    }
                )
                val currentDictId = dictList
                    .firstOrNull { it.name == data.dictName }
                    ?.id
                lateinit var dictDialog: Dialog
                rvDictList.adapter = object : RecyclerView.Adapter<DictViewHolder>() {
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): DictViewHolder {
                        return DictViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.biz_words_lexicon_dict_list_dialog_item,
                                parent,
                                false
                            )
                        )
                    }

                    override fun onBindViewHolder(holder: DictViewHolder, position: Int) {
                        val item = dictList[position]
                        holder.dictName.text = item.name
                        // Selection is by name, compared with the dictionary name stored on the
                        // book.
                        holder.itemView.isSelected = item.name == data.dictName
                        holder.itemView.setOnClickListener {
                            if (item.name != data.dictName) {
                                checkUgcAndRun(
                                    actionName = "更换词典",
                                    onAllowed = {
                                        val isDefaultBook = data.bookType == 0
                                        viewModel.updateCollectionBookDict(
                                            context = this@MyFavoriteBookActivity,
                                            bookType = data.bookType,
                                            dictId = item.id,
                                            success = {
                                                dictDialog.dismiss()
                                                refreshData()
                                            },
                                            failure = {
                                                Toast.makeText(this@MyFavoriteBookActivity, "修改失败", Toast.LENGTH_SHORT).show()
                                            }
                                        )
                                    }
                                )
                            } else {
                                // dictDialog is assigned after the adapter is set but before show,
                                // so it is initialized by the time any row can be clicked.
                                dictDialog.dismiss()
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }

                    override fun getItemCount(): Int = dictList.size
                }
                dictDialog = WgBottomDialog.BottomDialogBuilder(this)
                    .setCancelable(CurrentBookProvider.isPad(this))
                    .setCustomView(view)
                    .build()
                dictDialog.show()
            },
            failure = {
                Toast.makeText(this, "获取词典列表失败", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Opens a bottom sheet to rename the book, prefilled with the current name and with the
     * keyboard shown. Submit trims the text and rejects an empty result with a toast, keeping the
     * sheet open. Otherwise it sends the new name: success closes the sheet and refetches, failure
     * shows a toast and leaves the sheet open.
     */
    private fun showEditBookNameBottomDialog(data: MyFavoriteBookData) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.biz_words_lexicon_edit_book_name_bottom_dialog,
            null
        )
        val etBookName = view.findViewById<EditText>(R.id.et_book_name)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvSubmit = view.findViewById<TextView>(R.id.tv_submit)
        val ivCleanInput = view.findViewById<AppCompatImageView>(R.id.iv_clean_input)

        etBookName.hint = data.bookName
        etBookName.setText(data.bookName)
        // Puts the cursor at the end of the prefilled name.
        etBookName.setSelection(etBookName.length())
        etBookName.requestFocus()

        val bottomDialog = BottomSheetDialog(this, WgR.style.WgBottomSheetDialog)
        bottomDialog.setContentView(view)
        // Keyboard visible on open, and the window resizes above it.
        bottomDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Once the sheet is shown, the keyboard is requested for the field and the sheet is set
        // fully expanded with the collapsed state skipped, so dragging down hides it rather than
        // stopping at a peek height.
        bottomDialog.setOnShowListener {
            (getSystemService("input_method") as InputMethodManager)
                .showSoftInput(etBookName, InputMethodManager.SHOW_IMPLICIT)
            (it as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let {
                    BottomSheetBehavior.from(it).apply {
                        setSkipCollapsed(true)
                        setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
        }
        bottomDialog.show()

        tvCancel.setOnClickListener {
            bottomDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivCleanInput.setOnClickListener {
            // Clears only the text; the hint still shows the old name.
            etBookName.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvSubmit.setOnClickListener {
            val text = etBookName.text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入生词本名称", Toast.LENGTH_SHORT).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            viewModel.updateUserCollectionBookName(
                context = this,
                bookId = data.bookId,
                bookName = text,
                success = {
                    bottomDialog.dismiss()
                    refreshData()
                },
                failure = {
                    Toast.makeText(this@MyFavoriteBookActivity, "修改失败", Toast.LENGTH_SHORT).show()
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Shows the per-book sheet with name, dictionary, word-list and delete entries; each entry
     * dismisses the sheet before acting. Book type 0 is treated as the system book: delete is
     * hidden and renaming shows a toast instead.
     */
    private fun showMoreDialog(data: MyFavoriteBookData) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.biz_words_lexicon_favorite_book_more_dialog,
            null
        )
        val tvName = view.findViewById<TextView>(R.id.tv_book_name)
        val tvDictName = view.findViewById<TextView>(R.id.tv_dict_name)
        val llGotoLexicon = view.findViewById<View>(R.id.ll_goto_lexicon)
        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)

        tvName.text = data.bookName
        // An empty dictionary name is shown as the default label.
        tvDictName.text = data.dictName.ifEmpty { "默认中解" }
        if (data.bookType == 0) {
            tvDelete.visibility = View.GONE
        }

        // setCancelable gets the isPad result here, as in the dictionary dialog.
        val dialog = WgBottomDialog.BottomDialogBuilder(this)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    WidgetR.color.biz_words_widget_color_f5f5f5_1e1e1e,
                )
            )
            .setCancelable(CurrentBookProvider.isPad(this))
            .setTitle("")
            .setCustomView(view)
            .build()

        (tvName.parent as View).setOnClickListener {
            // Tapping anywhere on the name row starts a rename, which also has to pass the UGC
            // check.
            dialog.dismiss()
            if (data.bookType == 0) {
                Toast.makeText(this, "系统生词本不支持修改", Toast.LENGTH_SHORT).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            checkUgcAndRun(
                actionName = "修改生词本名称",
                onAllowed = {
                    showEditBookNameBottomDialog(data)
                }
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (tvDictName.parent as View).setOnClickListener {
            dialog.dismiss()
            showDictListDialog(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Word list and delete reuse the row callbacks, so their pending-change and list checks
        // apply here as well.
        llGotoLexicon.setOnClickListener {
            dialog.dismiss()
            gotoLexicon.invoke(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvDelete.setOnClickListener {
            dialog.dismiss()
            deleteBook.invoke(data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.show()
    }

    /**
     * Writes bookType as the learning setting when the stored one was not picked as current; a
     * repeat call for the type already in flight is ignored. On success the settings are applied
     * only if this request is still the active one, and a refetch follows either way. On failure
     * the type is kept in pendingFallbackType, so redraws do not retry it until the next server
     * emission.
     */
    private fun syncFallbackBookType(bookType: Int) {
        if (fallbackBookType == bookType) {
            return
        }
        fallbackBookType = bookType
        viewModel.updateUserLearningSettings(
            context = this,
            settingId = bookType,
            success = { settings ->
                if (fallbackBookType == bookType) {
                    fallbackBookType = null
                    updateLearningSettings(settings)
                }
                refreshData()
            },
            failure = {
                if (fallbackBookType == bookType) {
                    fallbackBookType = null
                    pendingFallbackType = bookType
                    viewState?.let(::renderBookList)
                }
            }
        )
    }

    /**
     * All click tracking shares one event name and differs only in btn_name.
     */
    private fun trackClickEvent(btnName: String) {
        Tracker.getDefault()
            .newEvent("wordsapp_CustomNewWordsNotebookClick")
            .putProperty("btn_name", btnName)
            .track()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsLexiconActivityFavoriteBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView sets the adapter before observeData can deliver data to renderBookList.
        initView()
        observeData()
    }

    /**
     * Tells the base activity which toolbar view to use.
     */
    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen, including coming back from StudyActivity, re-enables study
        // launches and refetches the list.
        studyNavigating = false
        refreshData()
    }

    /**
     * Holds the name view of a dictionary row.
     */
    private class DictViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dictName: TextView = itemView.findViewById(R.id.tv_dict_name)
    }

}
