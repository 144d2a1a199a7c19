/*
 * Lets a user add words to an existing custom word book, either typed one per line or read from a
 * photo by OCR, and sends them to the server in stages. Typed text becomes pendingWords. Saving
 * asks for confirmation, uploads the split words, then polls checkVocabsProgress for the upload
 * task. If the server reports invalid words, UploadResultActivity opens once, and its result
 * either rewrites the input box or, on submit, re-uploads the valid words plus the edited ones.
 * With no invalid words left, addWords commits the task and pollUpdateStatus waits for the book
 * update, closing the screen with result 10001 on success. The save row, progress bar and animator
 * are swapped around these network steps.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import tracking.analytics.Tracker
import com.solvilix.base.http.ktx.coroutines.BayResultHandler
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyBookEditDetailActivity
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityCustomBookAddWordBinding
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.takephotos.TakePhotosActivity
import com.solvilix.bay.biz.words.v2.widget.uploadresult.UploadResultActivity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import provider.CurrentBookProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.extensions.subscribeWithCallbacks
import com.solvilix.bay.biz.words.v2.base.utils.TextSplitter
import logging.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * On open it also checks today's edit quota, and closes itself once the quota dialog is dismissed.
 */
class AddCustomWordBookActivity : WgActivity() {
    //需要添加的单词 最多6000个
    private var pendingWords = mutableListOf<String>()

    private lateinit var binding: BizWordsBookActivityCustomBookAddWordBinding


    /**
     * Result of TakePhotosActivity. A non-OK result or a missing "url" extra is ignored. Otherwise
     * the recognition progress is shown and OCR polling starts, using the current time as the
     * start of its 60-second window.
     */
    private val photoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            val data = result.data
            val imageUrl = data?.getStringExtra("url") ?: return@registerForActivityResult

            binding.tcProgress.setText("正在识别单词中，请稍等...")
            binding.llSave.visibility = View.GONE
            binding.tcProgress.visibility = View.VISIBLE
            progressAnimator.start()

            getWordsOcr(this, imageUrl, System.currentTimeMillis())
        }

    /**
     * Set once in onCreate. An empty value closes the screen before any view is set up, so the
     * later methods run only with a non-empty id.
     */
    private lateinit var bookId: String

    private var bookName: String = ""

    private val apiService: BookFissionApiService by lazy {
        BookFissionApiService.getInstance(this)
    }
    /**
     * Holds only the coroutine started by addWords, which onDestroy cancels. The other coroutines
     * are tied only to lifecycleScope.
     */
    private var job: Job? = null

    /**
     * Stays true until the user submits from UploadResultActivity. After that, invalid words
     * reported again are not offered for editing, and the task is committed instead.
     */
    private var submitPending = true

    //上传
    private var taskId: String = ""
    /**
     * The last uploaded list minus the invalid words, kept across the trip to
     * UploadResultActivity. For example, uploaded [cat, dgo, sun] with invalid [dgo] leaves [cat,
     * sun].
     */
    private var originalWords = emptyList<String>()
    /**
     * The exact list last sent by uploadWords or reUploadVocabs, after TextSplitter.splitWords;
     * checkVocabsProgress filters it.
     */
    private var uploadedWords = emptyList<String>()


    /**
     * Result of UploadResultActivity. The extras carry a mode plus two parallel lists: the invalid
     * words as shown (orig) and their edited forms. A missing list becomes empty.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val data = result.data ?: return@registerForActivityResult

        val mode = data.getStringExtra("extra_result_mode")
        val orig = data.getStringArrayListExtra("extra_result_orig") ?: arrayListOf()
        val edited = data.getStringArrayListExtra("extra_result_edited") ?: arrayListOf()

        // The flag is cleared before re-uploading, so a second round of invalid words leads
        // straight to addWords instead of reopening the editor.
        if (mode == "submit") {
            submitPending = false

            // Valid words come first, then the edited ones. Valid [cat, sun] plus edited [dog]
            // gives [cat, sun, dog].
            val words = ArrayList<String>(originalWords)
            words.addAll(edited)

            binding.llSave.visibility = View.GONE
            binding.tcProgress.visibility = View.VISIBLE
            progressAnimator.start()
            // An empty list means there were no valid words and no edits, so the existing task is
            // committed directly.
            if (words.isNullOrEmpty()) {
                addWords(taskId)
            } else {
                reUploadVocabs(words, taskId)
            }

        } else {
            // Any mode other than "submit" only rewrites matching lines in the input box and
            // leaves the upload state untouched; the user must save again.
            applyEditsToInput(orig, edited)
        }
    }




    /**
     * Moves the bar from 0 to 99 over 4000 ms, both set in initViews. With a max of 100 it stops
     * just short of full. It is started again whenever an upload or recognition step begins.
     */
    private val progressAnimator = ValueAnimator.ofInt(0, 99)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsBookActivityCustomBookAddWordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // orEmpty turns a missing extra into an empty string, so the single check below covers
        // both cases.
        bookId = intent.getStringExtra("bookId").orEmpty()
        bookName = intent.getStringExtra("bookName").orEmpty()
        if (bookId.isEmpty()) {
            Toast.makeText(this, "bookId is empty", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        initViews()
        // Runs alongside user input. If it reports no edits left, or fails, the dialog it shows
        // closes the screen when dismissed.
        fetchEnableEditLimit()
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The close event is sent after the default back handling has run.
        Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick").addProperty("btn_name", "关闭").send()
    }


    override fun findToolbarById(): Toolbar {
        return binding.toolbarWhite
    }
    private fun initViews() {
        binding.root.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Opens the book's edit page; no result is read back from it.
        binding.tvRemoveWord.setOnClickListener {
            startActivity(
                MyBookEditDetailActivity.createIntent(
                    this,
                    bookId,
                    bookName
                )
            )
        }
        binding.tcProgress.setText("正在识别单词中，请稍等...")
        binding.tcProgress.setMax(100)
        binding.tcProgress.visibility = View.GONE
        progressAnimator.addUpdateListener { animator ->
            binding.tcProgress.setProgress(animator.animatedValue as Int)
        }
        progressAnimator.duration = 4000
        // The limits apply to the number of non-blank lines, before TextSplitter splits them in
        // uploadWords.
        binding.btnSave.setOnClickListener {
            if (pendingWords.isEmpty()) {
                showToast("请输入单词")
                return@setOnClickListener
            }
            if (pendingWords.size > 6000) {
                showToast("最多上传6000个单词")
                return@setOnClickListener
            }
            showConfirmAddDialog(pendingWords)
        }

        binding.etWordsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The coroutine has no suspension point and runs on the main thread, so
                // pendingWords tracks the latest text.
                lifecycleScope.launch {
                    val text = s?.toString().orEmpty()
                    if (text.isEmpty()) {
                        binding.btnSave.isSelected = false
                        pendingWords.clear()
                        return@launch
                    }
                    binding.btnSave.isSelected = true
                    // For example, "apple\n  \n pear " gives [apple, pear]: each line is trimmed
                    // and blank lines are dropped.
                    pendingWords = text.lines()
                        .map { word -> word.trim() }
                        .filter { it.isNotEmpty() }
                        .toMutableList()
                }
            }

        })

        binding.ivPhotoRecognition.setOnClickListener {
            val intent = Intent(this, TakePhotosActivity::class.java)
            photoLauncher.launch(intent)
        }
    }

    /**
     * Commits the uploaded task to the book, then polls for completion. Cancellation is rethrown
     * so the coroutine ends normally. Any other error resets the progress row and shows the
     * network toast.
     */
    private fun addWords(taskId: String) {
        job = lifecycleScope.launch {
            try {
                // The empty collect only waits for the flow to finish; its values are not used.
                apiService.updateCustomBookWithFlow(bookId, BookFissionApi.ModifyBody(taskId = taskId)).collect { }
                pollUpdateStatus(taskId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                progressAnimator.cancel()
                binding.llSave.visibility = View.VISIBLE
                binding.tcProgress.visibility = View.GONE
                binding.tcProgress.setProgress(0)
                dismissProgressDialog()
                Toast.makeText(this@AddCustomWordBookActivity, "网络异常", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Polls OCR for the image url. Status 20 appends the recognised words, 30 stops with only a
     * log entry, and any other status asks again after one second. startTimeMillis is passed on
     * unchanged, so the 60 seconds count from the first request, not from each retry.
     */
    internal fun getWordsOcr(context: Context, url: String, startTimeMillis: Long) {
        // 检查是否超时（超过60秒）
        val currentTime = System.currentTimeMillis()
        if (currentTime - startTimeMillis > 60_000) {
            binding.llSave.visibility = View.VISIBLE
            binding.tcProgress.visibility = View.GONE
            binding.tcProgress.setProgress(0)
            dismissProgressDialog()
            Logger.log("CustomBookActivity", "OCR识别失败: 识别超时")
            showToast("网络异常")
            return
        }

        // Each round sends a new request for the same url.
        val observable = BookFissionApiService.getInstance(context).getWordsOcr(url, "自定义单词书")

        observable.subscribeWithCallbacks(
            context,
            { response ->
                val nextStatus = response.status
                if (nextStatus == 20) {
                    binding.llSave.visibility = View.VISIBLE
                    binding.tcProgress.visibility = View.GONE
                    binding.tcProgress.setProgress(0)
                    dismissProgressDialog()
                    val list = binding.etWordsInput.getText()
                    // A newline is added only when the box already has text, so OCR words start on
                    // their own line without a blank first line.
                    if (list!=null&&list.length>0) {
                        binding.etWordsInput.append("\n")

                    }
                    // The append fires the TextWatcher, so recognised words enter pendingWords
                    // just like typed ones.
                    binding.etWordsInput.append(response.result.words.joinToString("\n"))
                } else if (response.status == 30) {
                    dismissProgressDialog()
                    binding.llSave.visibility = View.VISIBLE
                    binding.tcProgress.visibility = View.GONE
                    binding.tcProgress.setProgress(0)
                    Logger.log("CustomBookActivity", "内容审核不通过")
                }else{
                    // Not finished yet: retry after one second with the same start time.
                    lifecycleScope.launch {
                        delay(1000)
                        getWordsOcr(context, url, startTimeMillis)
                    }
                }
            },
            { err ->
                binding.llSave.visibility = View.VISIBLE
                binding.tcProgress.visibility = View.GONE
                binding.tcProgress.setProgress(0)
                dismissProgressDialog()
                Logger.log("CustomBookActivity", "OCR识别失败: 识别超时")
                showToast("获取OCR结果失败: ${err?.message ?: "未知错误"}")
            }
        )
    }

    /**
     * Polls the upload task identified by taskId. A 412 error means not ready, and the poll is
     * retried. Any other error resets the UI. A success either sends the invalid words to
     * UploadResultActivity or moves on to addWords.
     */
    internal fun checkVocabsProgress(context: Context, taskId: String) {
        BookFissionApiService.getInstance(context).checkVocabsProgress(taskId).subscribeWithCallbacks(
            context,
            { resp ->
                if (!resp.invalidVocabs.isNullOrEmpty()) {
                    progressAnimator.cancel()
                    binding.llSave.visibility = View.VISIBLE
                    binding.tcProgress.visibility = View.GONE
                    binding.tcProgress.setProgress(0)
                    dismissProgressDialog()

                    val list = resp.invalidVocabs ?: emptyList()

                    if (submitPending) {
                        this.taskId = taskId

                        // Every occurrence of an invalid word is removed, duplicates included.
                        val originalWords = uploadedWords.filterNot { list.contains(it) }
                        this.originalWords = originalWords
                        // Only the invalid words go to the editor; the valid ones wait in
                        // originalWords.
                        editLauncher.launch(
                            UploadResultActivity.createIntent(this, ArrayList(list))
                        )
                        return@subscribeWithCallbacks
                    } else {
                        // The progress is shown again because the branch above hid it before this
                        // check.
                        binding.llSave.visibility = View.GONE
                        binding.tcProgress.visibility = View.VISIBLE
                        progressAnimator.start()
                        addWords(taskId)

                    }

                } else {
                    // No invalid words, so the task is committed at once, and the progress started
                    // by the upload keeps running.
                    addWords(taskId)
                }
            },
            { error ->
                when {
                    error is RespException && error.getHttpCode() == 412 -> {
                        // 任务还未完成，稍后重新请求
                        lifecycleScope.launch {
                            // Retries every 2 seconds with the same task id. This method sets no
                            // retry count, so it continues for as long as 412 is returned.
                            delay(2000)
                            checkVocabsProgress(context, taskId)
                        }

                    }
                    else -> {
                        // 其他错误统一提示 "网络异常"
                        progressAnimator.cancel()
                        binding.llSave.visibility = View.VISIBLE
                        binding.tcProgress.visibility = View.GONE
                        binding.tcProgress.setProgress(0)
                        dismissProgressDialog()
                        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    /**
     * Starts a fresh upload with no task id; the server's taskId from the response drives
     * checkVocabsProgress.
     */
    private fun uploadWords(list: List<String>) {
        binding.tcProgress.setText("正在上传单词，请稍等...")
        binding.llSave.visibility = View.GONE
        binding.tcProgress.visibility = View.VISIBLE
        progressAnimator.start()
        val input = TextSplitter.splitWords(list)
        // The split result, not the raw lines, is stored, so the invalid-word filter in
        // checkVocabsProgress works on the same words the server saw.
        uploadedWords = input

        BookFissionApiService.getInstance(getContext()).uploadVocabs(
            BookFissionApi.UploadVocabsReq(vocabs = input)
        ).subscribeWithCallbacks(
            getContext(),
            { uploadResp ->
                checkVocabsProgress(getContext(), uploadResp.taskId)
            },
            { err ->
                progressAnimator.cancel()
                binding.llSave.visibility = View.VISIBLE
                binding.tcProgress.visibility = View.GONE
                binding.tcProgress.setProgress(0)
                dismissProgressDialog()

                when {
                    // HTTP 400 is reported to the user as too many words; every other error gives
                    // the network toast.
                    err is RespException && err.getHttpCode() == 400 -> {
                        Toast.makeText(this, "单词数量超过限制", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    /**
     * bayCollect delivers the quota result or the error to EditLimitResultHandler; the activity is
     * passed as both of its arguments.
     */
    private fun fetchEnableEditLimit() {
        lifecycleScope.launch {
            apiService.getEditableCustomBooks().bayCollect(
                resultHandler = EditLimitResultHandler(this@AddCustomWordBookActivity, this@AddCustomWordBookActivity)
            )
        }
    }

    /**
     * Shows the quota-used-up sheet. It can be cancelled only when CurrentBookProvider.isPad is
     * true. Any dismissal, including its one button, finishes the activity.
     */
    internal fun showEditLimitDialog() {
        val inflater = LayoutInflater.from(getContext())
        val contentView = inflater.inflate(
            BookLayoutIds.biz_words_book_delete_words_limit_tip_content,
            null
        )

        // Declared before it is built so the button lambda can refer to the dialog that build
        // returns.
        lateinit var dialog: Dialog

        dialog = WgBottomDialog.BottomDialogBuilder(this@AddCustomWordBookActivity)
            .setCancelable(CurrentBookProvider.isPad(getContext()))
            .setDismissListener {
                //退出页面
                finish()
            }
            .setTitle("编辑次数已用尽")

            .setCustomView(contentView)
            .setNormalMode()
            .setActionButton("我知道了", Color.WHITE,  Color.parseColor("#28BEA0")) {
                dialog.dismiss()
            }
            .build()

        dialog.show()
        // The event is sent each time the sheet is shown.
        Tracker.getDefault().newEvent("wordsapp_CustomWordbookEditlimit").send()
    }

    /**
     * Only the confirm button starts uploadWords with the list captured at click time; cancel just
     * closes the sheet.
     */
    private fun showConfirmAddDialog(
        inputWordList: List<String>
    ) {
        val inflater = LayoutInflater.from(getContext())
        val contentView = inflater.inflate(
            BookLayoutIds.biz_words_book_add_words_sure_dialog_content,
            null
        )

        lateinit var dialog: Dialog

        dialog = WgBottomDialog.BottomDialogBuilder(this@AddCustomWordBookActivity)
            .setCancelable(CurrentBookProvider.isPad(getContext()))
            .setTitle("确认加入这些单词吗?")
            .setCustomView(contentView)
            .setNormalMode()
            .setActionButton("确认提交", Color.WHITE,  Color.parseColor("#28BEA0")) {
                dialog.dismiss()
                uploadWords(inputWordList)
            }
            .setCancelButton("取消") {
                dialog.dismiss()

            }
            .build()
        dialog.show()
    }

    /**
     * Makes at most 10 status requests. Statuses 1 and 2 wait one second and ask again. Any other
     * value counts as done and closes the screen with result 10001. A failed request, or a flow
     * that emits nothing, stops with a network toast.
     */
    private fun pollUpdateStatus(taskId: String) {
        lifecycleScope.launch {
            repeat(10) {
                // Reset each round, so a failed request is seen as null rather than as the
                // previous status.
                var flag: Int? = null
                try {
                    apiService.checkCustomBookUpdateStatusWithFlow(
                        id = bookId, taskId = taskId
                    ).collect { updateStatus ->
                        flag = updateStatus.status
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                when (flag) {
                    1, 2 -> {
                        delay(1000)
                    }
                    else -> {
                        // Success clears the input, which also empties pendingWords through the
                        // TextWatcher, before finishing.
                        if (flag != null) {
                            dismissProgressDialog()
                            binding.etWordsInput.setText("")
                            Toast.makeText(
                                this@AddCustomWordBookActivity, "添加成功", Toast.LENGTH_SHORT
                            ).show()
                            setResult(10001)
                            finish()
                        } else {
                            progressAnimator.cancel()
                            binding.llSave.visibility = View.VISIBLE
                            binding.tcProgress.visibility = View.GONE
                            binding.tcProgress.setProgress(0)
                            dismissProgressDialog()
                            Toast.makeText(
                                this@AddCustomWordBookActivity,
                                "网络异常",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@launch
                    }
                }
            }
            // Reached only when all 10 rounds returned 1 or 2.
            dismissProgressDialog()
            Toast.makeText(
                this@AddCustomWordBookActivity,
                "更新超时，请稍后再试",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Works like uploadWords, but sends the earlier taskId with the words, and every error gives
     * the same network toast with no 400 case. The task id returned by the server, not the
     * argument, is polled next.
     */
    internal fun reUploadVocabs(list: List<String>, taskId: String) {
        // The lambdas below use this local copy of the binding.
        val binding = binding
        binding.tcProgress.setText("正在上传单词，请稍等...")
        binding.llSave.visibility = View.GONE
        binding.tcProgress.visibility = View.VISIBLE
        progressAnimator.start()
        val input = TextSplitter.splitWords(list)
        uploadedWords = input

        BookFissionApiService.getInstance(getContext()).uploadVocabs(
            BookFissionApi.UploadVocabsReq(vocabs = input,  taskId = taskId)
        ).subscribeWithCallbacks(
            getContext(),
            { uploadResp ->
                checkVocabsProgress(getContext(), uploadResp.taskId)
            },{
                progressAnimator.cancel()
                binding.llSave.visibility = View.VISIBLE
                binding.tcProgress.visibility = View.GONE
                binding.tcProgress.setProgress(0)
                dismissProgressDialog()
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Rewrites input lines that match an invalid word with its edited form. For example, orig
     * [aple, bannana] and edited [apple] map aple to apple and bannana to itself; then the line "
     * aple " becomes "apple".
     */
    private fun applyEditsToInput(orig: List<String>, edited: List<String>) {
        // An empty orig means there is nothing to replace, and the text is left as is.
        if (orig.isEmpty()) return

        val mapping = HashMap<String, String>()
        for (i in orig.indices) {
            val o = orig[i]
            // If edited is shorter than orig, the extra words map to themselves.
            val e = if (i in edited.indices) edited[i] else o
            mapping[o] = e
        }

        val currentText = binding.etWordsInput.text?.toString() ?: return
        // Splitting on "\n" keeps blank lines, so the layout of untouched lines survives the
        // rewrite.
        val lines = currentText.split("\n")

        val newText = lines.joinToString("\n") { line ->
            val trimmed = line.trim()
            if (trimmed.isEmpty()) {
                line
            } else {
                // Lines are matched by their trimmed text. A replaced line loses its surrounding
                // spaces, and unmatched lines are kept as typed.
                mapping[trimmed] ?: line
            }
        }

        // setText also fires the TextWatcher, so pendingWords picks up the edited words.
        binding.etWordsInput.setText(newText)
        // Moves the cursor to the end of the rewritten text.
        binding.etWordsInput.setSelection(newText.length)
    }

    companion object {

        /**
         * bookId and bookName may be null; a null or empty bookId makes onCreate close the screen.
         * The "from" extra is not read in this class.
         */
        fun newIntent(
            context: Context,
            bookId: String?,
            bookName: String?
        ): Intent {
            return Intent(context, AddCustomWordBookActivity::class.java).apply {
                putExtra("from", "自定义单词书")
                putExtra("bookId", bookId)
                putExtra("bookName", bookName)
            }
        }
    }

    /**
     * 编辑限制结果处理器
     */
    private inner class EditLimitResultHandler(
        private val activity: AddCustomWordBookActivity,
        private val context: Context
    ) : BayResultHandler<BookFissionApi.EditLimitInfo> {
        /**
         * For example, an edit count of 3 with a limit of 3 shows the dialog, while 2 of 3 lets
         * the user continue.
         */
        override fun handleSuccess(value: BookFissionApi.EditLimitInfo) {
            // 无可用编辑次数时弹窗提示
            if (value.todayEditCount >= value.todayEditLimit) {
                activity.showEditLimitDialog()
            }
        }

        /**
         * A failed quota request is treated as no edits left, so the screen closes once the dialog
         * is dismissed.
         */
        override fun handleError(err: Throwable) {
            activity.showEditLimitDialog()
            activity.showToast("网络异常")
        }
    }

}
