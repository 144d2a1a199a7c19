/*
 * Lets the user edit one custom word book: it loads the book's words page by page into a list,
 * lets words be toggled for deletion, renames the book, and opens a screen for adding words. The
 * selection lives in the shared MyBookWordRender.selectionManager and is mirrored by the local
 * selectedWords list, and the manager's live flag restyles the save button. A delete runs in a
 * fixed order: confirm dialog, progress dialog, a fresh check of today's edit count, the modify
 * request, then polling when the server returns an update task id. When the screen opens, the edit
 * limit is checked too, and a used-up limit shows a dialog that closes the screen once dismissed.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import app.activityresult.ActivityLauncher
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.activity.AddCustomWordBookActivity
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityMyBookEditDetailBinding
import com.solvilix.bay.biz.words.v2.book.dialog.ChangeBookNameDialog
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import ui.divider.OverlayDividerDecoration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.paging.PagingPresenter
import renderer.BookItem
import renderer.QuickLearnAdapter
import rx.Observable
import provider.CurrentBookProvider
import tracking.analytics.Tracker
import words.widget.res.WordsWidgetColors

/**
 * 自定义词书编辑页
 * 支持：编辑书名、添加单词、删除单词、更新状态轮询、编辑次数限制
 */
class MyBookEditDetailActivity : WgActivity() {

    private lateinit var binding: BizWordsBookActivityMyBookEditDetailBinding
    /**
     * Read from the intent in onCreate. An empty value finishes the activity before paging starts,
     * so fetchPage and the modify requests only run with a non-empty id.
     */
    private var bookId: String = ""
    /**
     * Passed on to the add-word screen and replaced by the server's name after a successful
     * rename.
     */
    private var bookName: String = ""

    /**
     * Main-thread scope with a SupervisorJob, so one failing child does not cancel the others.
     * Only proceedRemove launches here, and onDestroy cancels just the job held in updateJob.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the latest delete or rename job. proceedRemove cancels the previous job before
     * starting, while updateNewName overwrites it without cancelling.
     */
    private var updateJob: Job? = null

    private val apiService by lazy { BookFissionApiService.getInstance(this) }

    private lateinit var adapter: QuickLearnAdapter

    /**
     * Rows toggled on by taps. RemoveWordsHandler removes these rows from the adapter, but the ids
     * sent to the server come from selectionManager.
     */
    private val selectedWords = mutableListOf<MyBookWordRender.Data>()
    /**
     * Set from each loaded page's total by countTotal and reduced after each successful delete.
     * onSaveClick compares it to the selection size.
     */
    private var totalWordCount = 0
    private lateinit var startActivityLauncher: ActivityLauncher

    /**
     * Branches on the state before flipping it. An unselected row is added and selected, then
     * isSelected becomes true. A selected row is removed and deselected, then becomes false. Items
     * that are not MyBookWordRender.Data are ignored.
     */
    private val onSelectedChanged: (BookItem) -> Unit = {
        if (it is MyBookWordRender.Data) {
            if (it.isSelected) {
                selectedWords.remove(it)
                MyBookWordRender.selectionManager.deselect(it.vocabId)
            } else {
                selectedWords.add(it)
                MyBookWordRender.selectionManager.select(it.vocabId)
            }
            it.isSelected = !it.isSelected
            adapter.updateItem(it)
        }
    }

    /**
     * Created on first use, which is in onCreate via setListener, so adapter is assigned before
     * any paging callback can run.
     */
    private val loadingListener by lazy {
        object : PagingPresenter<LexiconApi.BookItemsData>(this@MyBookEditDetailActivity.context) {
            override fun onComplete() {
                // Appends a single HeightData row at the end. The containsType check keeps
                // repeated completions from stacking several of them.
                if (!adapter.containsType(EmptyRenderer.HeightData::class.java)) {
                    adapter.insertItem(adapter.getItems().size, EmptyRenderer.HeightData())
                }
            }

            /**
             * Requests pages of 10 words for the current bookId.
             */
            override fun fetchPage(pageIndex: Int): Observable<LexiconApi.BookItemsData> {
                return LexiconRepository.getInstance(this@MyBookEditDetailActivity)
                    .getBookItemsData(bookId, 10, pageIndex)
            }

            override fun countItems(data: LexiconApi.BookItemsData): Int = data.objects.size

            /**
             * Besides returning the total, stores it in totalWordCount as a side effect.
             */
            override fun countTotal(data: LexiconApi.BookItemsData): Int {
                totalWordCount = data.total
                return data.total
            }

            override fun appendItems(data: LexiconApi.BookItemsData) {
                // Inserts after the rows already in the adapter, so pages accumulate in load
                // order.
                val start = adapter.getItems().size
                val action = MyBookWordRender.selectionManager.createItems(data.objects, onSelectedChanged)
                adapter.insertItems(start, action)
            }

            /**
             * On a reload, the old rows are dropped and the shared selection is cleared after the
             * fresh rows are built.
             */
            override fun replaceItems(data: LexiconApi.BookItemsData) {
                adapter.clearItems()
                val action = MyBookWordRender.selectionManager.createItems(data.objects, onSelectedChanged)
                adapter.insertItems(0, action)
                MyBookWordRender.selectionManager.clearSelection()
            }
        }
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate.
         */
        fun createIntent(context: Context, bookId: String, bookName: String): Intent {
            return Intent(context, MyBookEditDetailActivity::class.java).apply {
                putExtra("bookId", bookId)
                putExtra("bookName", bookName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsBookActivityMyBookEditDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The selection manager is reached through the class rather than an instance, so it is
        // cleared before this screen builds any rows.
        MyBookWordRender.selectionManager.clearSelection()

        bookId = intent.getStringExtra("bookId") ?: ""
        bookName = intent.getStringExtra("bookName") ?: "自定义单词书"
        binding.tvTitle.text = bookName

        // The return skips the rest of setup, so adapter and startActivityLauncher stay
        // uninitialised on this path.
        if (bookId.isEmpty()) {
            Toast.makeText(this, "bookId is empty", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        startActivityLauncher = ActivityLauncher(this)
        binding.rvContent.setListener(loadingListener)
        adapter = QuickLearnAdapter(this)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        // With no item animator, updateItem and removeItem change rows without animation.
        binding.rvContent.itemAnimator = null
        val dec = OverlayDividerDecoration(
            context,
            ContextCompat.getColor(
                context, WordsWidgetColors.biz_words_widget_color_cccccc_666666
            )
        )
        dec.setLeftInset(50)
        binding.rvContent.addItemDecoration(dec)

        binding.tvSave.setOnClickListener { onSaveClick() }
        binding.tvAddWord.setOnClickListener { onAddWordClick() }
        binding.tvTitle.setOnClickListener { onTitleClick() }

        // true gives the save button its enabled background and white text and shows the shadow.
        // false gives the disabled style and hides the shadow.
        MyBookWordRender.selectionManager.getSelectionLive().observe(this) {
            if (it) {
                binding.ivShadow.visibility = View.VISIBLE
                binding.tvSave.setBackgroundResource(BookDrawables.biz_words_book_bg_custom_word_book_save_btn)
                binding.tvSave.setTextColor(Color.parseColor("#ffffff"))
            } else {
                binding.ivShadow.visibility = View.INVISIBLE
                binding.tvSave.setBackgroundResource(BookDrawables.biz_words_book_bg_custom_word_book_disable_save_btn)
                binding.tvSave.setTextColor(
                    ContextCompat.getColor(
                        this,
                        BookColorResources.biz_words_book_color_ffffff_999999
                    )
                )
            }
        }

        // The first page load and the edit-limit check start together and finish in either order.
        binding.rvContent.startLoading()
        fetchEnableEditLimit()
    }

    override fun findToolbarById(): Toolbar = binding.toolbarWhite

    override fun onDestroy() {
        updateJob?.cancel()
        MyBookWordRender.selectionManager.clearSelection()
        super.onDestroy()
    }

    /**
     * A used-up limit leads to showEditLimitDialog, and a failed request finishes the activity.
     */
    private fun fetchEnableEditLimit() {
        lifecycleScope.launch {
            apiService.getEditableCustomBooks().bayCollect(
                handler = EditLimitHandler(this@MyBookEditDetailActivity)
            )
        }
    }

    private fun onSaveClick() {
        // With nothing selected the click does nothing.
        val selectedIds = MyBookWordRender.selectionManager.getSelectedIdList()
        if (selectedIds.isNotEmpty()) {
            // totalWordCount is the total from the last loaded page, less any words deleted since.
            // Selecting every word shows the warning dialog instead of the delete confirmation.
            if (totalWordCount == selectedIds.size) {
                // 全选删除，弹警告
                DeleteWordsWarningDialog(this).show()
            } else {
                // For example, with 30 words loaded in total, selecting 5 shows this dialog with
                // "5", while selecting all 30 shows the warning instead.
                showDeleteConfirmDialog(selectedIds.size)
            }
        }
    }

    private fun showDeleteConfirmDialog(size: Int) {
        val view = LayoutInflater.from(context)
            .inflate(BookLayoutIds.biz_words_book_delete_words_sure_dialog_content, null)
        view.findViewById<AppCompatTextView>(WordBookViewIds.tv_delete_content).text =
            "已选中 $size 个单词，删除后将无法恢复哦。本次操作会消耗今天编辑机会(0 点自动刷新)"
        // Declared before building so the button lambdas can capture it and dismiss the built
        // dialog.
        var dialog: WgBottomDialog? = null
        // The dialog can be cancelled by the user only when isPad is true.
        dialog = CurrentBookProvider.isPad(context).let { isPad ->
            WgBottomDialog.BottomDialogBuilder(this)
                .setCancelable(isPad)
                .setTitle("确认删除?")
                .setCustomView(view)
                .setDangerMode()
                .setPositiveButton("确认删除") {
                    removeSelectedWords()
                    dialog?.dismiss()
                }
                .setNegativeButton("取消") { dialog?.dismiss() }
                .build()
        }
        dialog.show()
    }

    /**
     * 显示进度并检查今日编辑次数，未用尽时执行删除
     */
    private fun removeSelectedWords() {
        showProgressDialog()
        lifecycleScope.launch {
            apiService.getEditableCustomBooks().bayCollect(
                handler = RemoveWordsLimitHandler(this@MyBookEditDetailActivity)
            )
        }
    }

    /**
     * The ids are read from selectionManager when the coroutine runs, not when the dialog was
     * confirmed.
     */
    private fun proceedRemove() {
        updateJob?.cancel()
        updateJob = scope.launch {
            val body = BookFissionApi.ModifyBody(
                deleteVocabIds = MyBookWordRender.selectionManager
                    .getSelectedIdList()
            )

            apiService.updateCustomBookWithFlow(bookId, body).bayCollect(
                handler = RemoveWordsHandler(this@MyBookEditDetailActivity))
        }
    }

    /**
     * 轮询更新状态
     * 每秒检查一次，超过最大重试次数后提示超时
     */
    private fun pollUpdateStatus(taskId: String) {
        // Runs in lifecycleScope, so leaving the screen cancels the polling. The
        // CancellationException is rethrown so the generic catch below does not swallow that
        // cancellation.
        lifecycleScope.launch {
            var retry = 0
            while (retry < 10) {
                // Reset on every round. It stays null if the flow throws or emits nothing;
                // otherwise it keeps the last emitted status.
                var status: Int? = null
                try {
                    apiService.checkCustomBookUpdateStatusWithFlow(bookId, taskId).collect {
                        status = it.status
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Trace: status 1 or 2 waits one second and counts a retry, and after ten such
                // rounds the loop ends with the timeout toast. Any other non-null status is
                // reported as success. null is reported as a network error.
                if (status == 1 || status == 2) {
                    delay(1000)
                    retry++
                } else if (status != null) {
                    dismissProgressDialog()
                    Toast.makeText(this@MyBookEditDetailActivity, "删除成功", Toast.LENGTH_SHORT).show()
                    return@launch
                } else {
                    dismissProgressDialog()
                    Toast.makeText(this@MyBookEditDetailActivity, "网络异常", Toast.LENGTH_SHORT).show()
                    return@launch
                }
            }
            dismissProgressDialog()
            Toast.makeText(this@MyBookEditDetailActivity, "更新超时，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Result code 10001 closes this screen. Any other result leaves the current list as it is,
     * without a reload.
     */
    private fun onAddWordClick() {
        startActivityLauncher.launchIntent(
            AddCustomWordBookActivity.newIntent(this, bookId, bookName)
        ) { resultCode, data ->
            if (resultCode == 10001) {
                finish()
            }
        }
    }

    private fun onTitleClick() {
        showChangeNameDialog()
    }

    private fun showChangeNameDialog() {
        val dialog = ChangeBookNameDialog.newInstance()
        // The confirmed name goes straight to the rename request.
        dialog.setConfirmCallback { newName ->
            updateNewName(newName)
        }
        dialog.show(supportFragmentManager, "ChangeBookNameDialog")
    }

    /**
     * 处理编辑次数已用完提示弹窗
     */
    private fun showEditLimitDialog() {
        val view = LayoutInflater.from(context)
            .inflate(BookLayoutIds.biz_words_book_delete_words_limit_tip_content, null)
        var dialog: WgBottomDialog? = null
        // The dismiss listener finishes the activity, so tapping the button, which dismisses, also
        // closes the screen.
        dialog = CurrentBookProvider.isPad(context).let { isPad ->
            WgBottomDialog.BottomDialogBuilder(this)
                .setCancelable(isPad)
                .setDismissListener {
                    finish()
                }
                .setTitle("编辑次数已用尽")
                .setCustomView(view)
                .setNormalMode()
                .setActionButton("我知道了",
                    -1,
                    Color.parseColor("#28BEA0")) {
                    dialog?.dismiss()
                }
                .build()
        }
        dialog.show()
        // The event is reported every time this dialog is shown.
        Tracker.getDefault()
            .newEvent("wordsapp_CustomWordbookEditlimit")
            .report()
    }

    private fun updateNewName(name: String) {
        // Launched in lifecycleScope rather than scope, and stored in updateJob without cancelling
        // the previous job.
        updateJob = lifecycleScope.launch {
            val body = BookFissionApi.ModifyBody(rename = name)
            apiService.updateCustomBookWithFlow(bookId, body).bayCollect(
                handler = RenameResponseHandler(this@MyBookEditDetailActivity))
        }
    }

    private class RenameResponseHandler(
        private val activity: MyBookEditDetailActivity
    ) : SBRespHandler<BookFissionApi.CustomBook>() {
        /**
         * The title is set from the server's returned name, not from the text the user typed.
         */
        override fun onSuccess(book: BookFissionApi.CustomBook) {
            activity.dismissProgressDialog()
            activity.bookName = book.name
            activity.binding.tvTitle.text = book.name
        }

        override fun onFailure(error: Throwable?) {
            Toast.makeText(activity, error?.message ?: "更新失败", Toast.LENGTH_SHORT).show()
            activity.dismissProgressDialog()
        }

        /**
         * Every handler in this class returns false for both of these codes.
         */
        override fun on401(e: RespException?): Boolean = false

        override fun on427(e: RespException?): Boolean = false
    }

    private class RemoveWordsLimitHandler(
        private val activity: MyBookEditDetailActivity) : SBRespHandler<BookFissionApi.EditLimitInfo>() {
        override fun onSuccess(limitInfo: BookFissionApi.EditLimitInfo) {
            // The count is checked again right before the delete request, rather than relying on
            // the check made on open. For example, a count of 3 with a limit of 3 stops here with
            // a toast, and proceedRemove is not called.
            if (limitInfo.todayEditCount >= limitInfo.todayEditLimit) {
                activity.dismissProgressDialog()
                Toast.makeText(activity, "编辑次数已用尽", Toast.LENGTH_SHORT).show()
                return
            }
            activity.proceedRemove()
        }

        override fun onFailure(error: Throwable?) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, error?.message ?: "无法编辑，请重新尝试", Toast.LENGTH_SHORT).show()
        }

        override fun on401(e: RespException?): Boolean = false

        override fun on427(e: RespException?): Boolean = false
    }

    private class RemoveWordsHandler(
        private val activity: MyBookEditDetailActivity
    ) : SBRespHandler<BookFissionApi.CustomBook>() {
        override fun onSuccess(book: BookFissionApi.CustomBook) {
            // Rows are removed by object from the local list, independent of the id list that was
            // sent.
            for (item in activity.selectedWords) {
                activity.adapter.removeItem(item)
            }
            // The size is read before clearSelection. Swapping these two lines would subtract 0.
            activity.totalWordCount -= MyBookWordRender.selectionManager.getSelectedIdList().size
            MyBookWordRender.selectionManager.clearSelection()
            activity.selectedWords.clear()

            // Without a task id the delete is complete now. With one, the progress dialog stays up
            // until pollUpdateStatus ends.
            if (book.updateTaskId == null) {
                activity.dismissProgressDialog()
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show()
            } else {
                activity.pollUpdateStatus(book.updateTaskId)
            }
        }

        override fun onFailure(error: Throwable?) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, error?.message ?: "删除失败", Toast.LENGTH_SHORT).show()
        }

        override fun on401(e: RespException?): Boolean = false

        override fun on427(e: RespException?): Boolean = false
    }

    private class EditLimitHandler(private val activity: MyBookEditDetailActivity)
        : SBRespHandler<BookFissionApi.EditLimitInfo>() {
        /**
         * Below the limit nothing happens, and the screen stays editable.
         */
        override fun onSuccess(limitInfo: BookFissionApi.EditLimitInfo) {
            if (limitInfo.todayEditCount >= limitInfo.todayEditLimit) {
                activity.showEditLimitDialog()
            }
        }

        /**
         * If the limit cannot be fetched, the screen closes instead of allowing edits.
         */
        override fun onFailure(error: Throwable?) {
            Toast.makeText(activity, error?.message ?: "无法编辑，请重新尝试", Toast.LENGTH_SHORT).show()
            activity.finish()
        }

        override fun on401(e: RespException?): Boolean = false

        override fun on427(e: RespException?): Boolean = false
    }
}
