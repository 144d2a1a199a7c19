/*
 * Builds a custom word book from words typed one per line, recognised from a photo, or read from
 * an imported PDF, and drives its creation through CustomWordBookViewModel. Each edit of the input
 * box is parsed in the background into the words list, and Save uploads that list. The
 * createBookState observer then either creates the book, opens UploadResultActivity so invalid
 * words can be corrected, or opens MyWordBookV2Activity on success. originalTaskId, originalWords
 * and canShowResult carry state from the first upload into the correction round. A progress dialog
 * is shown before each view-model request and closed by the observers or by failure branches.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityCustomWordBookBinding
import com.solvilix.bay.biz.words.v2.book.dialog.MembershipDialog
import com.solvilix.bay.biz.words.v2.book.dialog.SelectTagDialog
import com.solvilix.bay.biz.words.v2.book.takephotos.TakePhotosActivity
import com.solvilix.bay.biz.words.v2.book.viewmodel.CustomWordBookViewModel
import com.solvilix.bay.biz.words.v2.widget.uploadresult.UploadResultActivity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.res.WgColorRes
import com.solvilix.biz.common.utils.KeyboardUtils
import logging.Logger
import tracking.analytics.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 自定义单词书创建页
 *
 * 支持多种单词导入方式：
 * 1. 手动输入：直接在输入框中输入单词
 * 2. 拍照识别：通过 OCR 识别图片中的单词
 * 3. PDF 导入：上传 PDF 文件自动识别单词
 *
 * ## 功能特性
 * - 支持通过 ViewModel 管理 LiveData 状态
 * - 支持 OCR 自动识别
 * - 支持标签选择
 *
 * @see CustomWordBookViewModel
 * @see UploadResultActivity
 * @see TakePhotosActivity
 * @see MyWordBookV2Activity
 */
class CustomWordBookActivity : WgActivity() {

    /**
     * Assigned in onCreate before the observers are attached, so launcher callbacks and observers
     * can use it without checks.
     */
    private lateinit var _viewModel: CustomWordBookViewModel

    private lateinit var _binding: BizWordsBookActivityCustomWordBookBinding

    /**
     * Replaced by each finished parse job rather than edited in place; it is what Save uploads and
     * what the InvalidVocabs branch filters.
     */
    private var words = mutableListOf<String>()
    /**
     * Task id from the first InvalidVocabs result; it is reused when corrected words are
     * resubmitted or the book is created directly.
     */
    private var originalTaskId = ""
    /**
     * Words that passed validation, i.e. words minus the invalid ones; for example words [apple,
     * aple, cat] with invalid [aple] gives [apple, cat].
     */
    private var originalWords = listOf<String>()
    /**
     * Set to false once corrections are submitted, so a later InvalidVocabs result creates the
     * book instead of reopening the correction screen.
     */
    private var canShowResult = true
    /**
     * Holds the latest parse coroutine so each new edit can cancel the previous one, and only the
     * newest text writes words.
     */
    private var parseJob: Job? = null

    /** PDF 文件选择器 */
    private val pdfPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                // A null type becomes an empty string, so the PDF check below then depends on the
                // display name alone.
                val mimeType = this.contentResolver.getType(it) ?: ""
                // Stays empty if the query fails or has no name column, leaving the MIME type as
                // the only evidence.
                var fileName = ""
                try {
                    this.contentResolver.query(
                        it,
                        arrayOf(OpenableColumns.DISPLAY_NAME),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (idx >= 0 && cursor.moveToFirst()) {
                            fileName = cursor.getString(idx) ?: ""
                        }
                    }
                } catch (e: Exception) {
                }
                // Accepts the file if either the MIME type or the name says PDF; for example
                // notes.PDF reported as application/octet-stream still passes.
                if (!mimeType.equals("application/pdf", ignoreCase = true) &&
                    !fileName.endsWith(".pdf", ignoreCase = true)) {
                    showToast("仅支持选择PDF文件")
                    return@let
                }

                // The dialog stays up until the copy fails here or the view model reports back.
                showProgressDialog()
                // 将 PDF 复制到缓存目录
                // The copy always goes to the same cache file, so each import overwrites the
                // previous one. The view model gets a file path instead of the content URI.
                val cacheFile = File(this.cacheDir, "temp.pdf")
                // The copy runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
                // the activity is destroyed.
                lifecycleScope.launch {
                    val copied = withContext(Dispatchers.IO) {
                        try {
                            val inputStream = contentResolver.openInputStream(it)
                            inputStream.use { input ->
                                FileOutputStream(cacheFile).use { outputStream ->
                                    input?.copyTo(outputStream)
                                }
                            }
                            true
                        } catch (e: Exception) {
                            false
                        }
                    }
                    // The view model is never called on failure, so the dialog has to be closed
                    // here.
                    if (!copied) {
                        dismissProgressDialog()
                        showToast("PDF文件读取失败")
                        return@launch
                    }

                    _viewModel.uploadPdf(context, cacheFile.absolutePath)
                }
            }
        }

    /** 拍照识别 */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The photo screen returns the image location in the url extra; without it nothing
                // starts and no dialog is shown.
                result.data?.getStringExtra("url")?.let { url ->
                    showProgressDialog()
                    // 开始OCR识别
                    val startTime = System.currentTimeMillis()
                    // The start time travels with the request and comes back in OcrState.Retry, so
                    // every retry carries the first request's time.
                    _viewModel.requestWordsOcr(this, url, startTime)
                }
            }
        }

    /** 修改上传内容 */
    private val editWordsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // A cancelled or data-less result leaves the input and all state unchanged.
            val data = result.data ?: return@registerForActivityResult

            // Only the value submit resubmits; any other mode, null included, just writes the
            // corrections back into the input box.
            val resultMode = data.getStringExtra("extra_result_mode")
            val resultOrig =
                data.getStringArrayListExtra("extra_result_orig")
                    ?: arrayListOf()
            val resultEdited =
                data.getStringArrayListExtra("extra_result_edited")
                    ?: arrayListOf()

            if (resultMode == "submit") {
                canShowResult = false

                // Valid words from the first upload followed by the user's corrections; for
                // example [apple, cat] plus [dog] gives [apple, cat, dog].
                val wordList = mutableListOf<String>()
                wordList.addAll(originalWords)
                wordList.addAll(resultEdited)

                showProgressDialog()
                // 提交纠错单词
                if (wordList.isEmpty()) {
                    // 直接创建单词书
                    val bookName = _binding.etBookName.text.toString().trim()
                    // The tag id comes from the view tag that the tag dialog stores alongside the
                    // tag name.
                    val tagId = _binding.tvSelectTag.tag.toString().trim()
                    // With nothing to upload, the book is created straight from the task id of the
                    // first upload.
                    _viewModel.createCustomBook(this, originalTaskId, listOf(tagId), bookName)
                } else {
                    // Reuses the first task id; because canShowResult is now false, a further
                    // InvalidVocabs result goes straight to book creation.
                    _viewModel.uploadVocabs(this, wordList, originalTaskId)
                }
            } else {
                applyEditsToInput(resultOrig, resultEdited)
            }
        }

    override fun onBackPressed() {
        super.onBackPressed()
        // The tracking event is sent after super, while the activity is already finishing.
        Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
            .put("btn_name", "关闭")
            .send()
    }

    override fun findToolbarById(): Toolbar {
        return _binding.toolbarWhite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView and observeViewModel touch its views.
        _binding = BizWordsBookActivityCustomWordBookBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        _viewModel = ViewModelProvider(this).get(CustomWordBookViewModel::class.java)

        initView()
        // Observers are attached before the first view-model request is made.
        observeViewModel()
        _viewModel.loadAllTags(this)
    }

    override fun onResume() {
        super.onResume()
        // Membership is reloaded on every resume, so the vip value checked by the photo and PDF
        // buttons is refreshed when the user comes back to this screen.
        _viewModel.loadVipInfo(this)
    }

    private fun initView() {
        _binding.root.setOnClickListener {
            KeyboardUtils.hideKeyboard(it)
        }
        _binding.tvWordsCount.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The photo entry is hidden here, so its click handler only runs if the view is shown
        // elsewhere.
        _binding.ivPhotoRecognition.visibility = View.GONE

        // 设置单词书名称
        _binding.llInputName.setOnClickListener {
            _binding.etBookName.requestFocus()
            KeyboardUtils.showKeyboard(_binding.etBookName)
        }
        _binding.etBookName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text longer than 20 characters is cut to its first 20 and the cursor moved to
                // the end; the resulting setText fires this watcher again, but 20 characters no
                // longer exceed the limit, so it does not loop.
                s?.takeIf { it.toString().length > 20 }?.toString()?.apply {
                    this@CustomWordBookActivity.showToast("字数超过限制")
                    this.substring(0, 20).apply {
                        _binding.etBookName.setText(this)
                        _binding.etBookName.setSelection(this.length)
                    }
                }
            }
        })

        // 选择标签
        _binding.llSelectTag.setOnClickListener {
            SelectTagDialog.create().apply {
                setOnTagSelectedListener {
                    _binding.tvSelectTag.text = it.name
                    // The view tag keeps the selected tag id that book creation later reads.
                    _binding.tvSelectTag.tag = it.id
                }
            }.show(supportFragmentManager, "SelectTagDialog")
        }

        // 保存
        _binding.btnSave.setOnClickListener {
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                .put("btn_name", "上传单词书")
                .send()
            // The checks run in order (words, count, name, tag) and stop at the first failure;
            // words reflects the most recent finished parse.
            if (words.isEmpty()) {
                showToast("请输入单词")
                return@setOnClickListener
            }
            if (words.size > 6000) {
                showToast("最多上传6000个单词")
                return@setOnClickListener
            }
            if (_binding.etBookName.text.toString().trim().isEmpty()) {
                showToast("请输入词库名称")
                return@setOnClickListener
            }
            if (_binding.tvSelectTag.text.toString().trim().isEmpty()) {
                showToast("请选择标签")
                return@setOnClickListener
            }

            showProgressDialog()
            // The first upload passes no task id; its outcome arrives through createBookState.
            _viewModel.uploadVocabs(this, words)
        }

        _binding.etWordsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Cancelling first keeps an older, slower parse from overwriting words after a
                // newer edit.
                parseJob?.cancel()
                parseJob = lifecycleScope.launch {
                    val newWords = withContext(Dispatchers.Default) {
                        // Splits on newlines, trims, and drops blank lines; for example "apple\n
                        // \n cat " gives [apple, cat].
                        text.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                    words = newWords.toMutableList()
                    // The count is still shown above 6000 but turns red; Save refuses such a list.
                    _binding.tvWordsCount.text = "${words.size}/6000"
                    if (words.size > 6000) {
                        _binding.tvWordsCount.setTextColor(
                            ContextCompat.getColor(
                                this@CustomWordBookActivity,
                                BookColorResources.biz_words_book_color_99ff0000_99ff2b00
                            )
                        )
                    } else {
                        _binding.tvWordsCount.setTextColor(
                            ContextCompat.getColor(
                                this@CustomWordBookActivity,
                                WgColorRes.biz_wg_color_999999
                            )
                        )
                    }
                }
            }
        })

        // 拍照识别
        _binding.ivPhotoRecognition.setOnClickListener {
            // A null vip value counts as non-member and opens the membership dialog.
            if (_viewModel.vip.value == true) {
                takePhotoLauncher.launch(
                    Intent(
                        this,
                        TakePhotosActivity::class.java
                    )
                )
            } else {
                MembershipDialog.newInstance("https://web.example/words/app/vip?utm_source=FunctionPage&utm_medium=CustomWordBook&utm_term=OCR&utm_content=wordsvip&utm_campaign=wordsapp_wordsvip&_channel_track_key=MOTJxUJZ")
                    .show(supportFragmentManager, "MembershipDialog")
            }
            // The click is tracked whether or not the member check passed.
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                .put("btn_name", "拍照识别")
                .send()
        }

        // PDF 导入
        _binding.ivPdfImport.setOnClickListener {
            if (_viewModel.vip.value == true) {
                // The picker is filtered to PDF, but the callback still checks the type and name
                // of whatever it returns.
                pdfPickerLauncher.launch("application/pdf")
            } else {
                MembershipDialog.newInstance("https://web.example/words/app/vip?utm_source=FunctionPage&utm_medium=CustomWordBook&utm_term=PDF&utm_content=wordsvip&utm_campaign=wordsapp_wordsvip&_channel_track_key=P0iFFANp")
                    .show(supportFragmentManager, "MembershipDialog")
            }
            Tracker.getDefault().newEvent("wordsapp_CustomWordbookClick")
                .put("btn_name", "PDF导入")
                .send()
        }
    }

    private fun observeViewModel() {
        _viewModel.createBookState.observe(this) { state ->
            when (state) {
                is CustomWordBookViewModel.CreateBookState.Success -> {
                    // 创建单词书
                    val bookName = _binding.etBookName.text.toString().trim()
                    val tagId = _binding.tvSelectTag.tag.toString().trim()
                    // Success means nothing was rejected, so the book is created from the returned
                    // task id with the current name and tag.
                    _viewModel.createCustomBook(this, state.taskId, listOf(tagId), bookName)
                }

                is CustomWordBookViewModel.CreateBookState.InvalidVocabs -> {
                    dismissProgressDialog()
                    if (canShowResult) {
                        // Saved so that the submit branch of editWordsLauncher can resubmit under
                        // the same task and merge with the valid words.
                        originalTaskId = state.taskId
                        // Compares by exact string, so every copy of a rejected word is removed.
                        originalWords = words.filterNot { state.vocabs.contains(it) }
                        val intent = UploadResultActivity.createIntent(
                            this,
                            ArrayList(state.vocabs)
                        )
                        editWordsLauncher.launch(intent)
                    } else {
                        // 直接创建单词书
                        val bookName = _binding.etBookName.text.toString().trim()
                        val tagId = _binding.tvSelectTag.tag.toString().trim()
                        showProgressDialog()
                        // The dialog was closed just above, so it is shown again for the creation
                        // request.
                        _viewModel.createCustomBook(this, state.taskId, listOf(tagId), bookName)
                    }
                }

                is CustomWordBookViewModel.CreateBookState.CreateSuccess -> {
                    dismissProgressDialog()
                    showToast("创建成功")

                    val intent = Intent(this, MyWordBookV2Activity::class.java)
                    intent.putExtra("book_id", state.taskId)
                    intent.putExtra("book_name", state.bookName)
                    intent.putExtra("total_count", state.totalCount)
                    // If MyWordBookV2Activity is already in the back stack, the activities above
                    // it, this one included, are cleared and that instance receives the intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }

                is CustomWordBookViewModel.CreateBookState.Error -> {
                    dismissProgressDialog()
                    showToast(state.message)
                }
            }
        }

        _viewModel.ocrState.observe(this) { state ->
            when (state) {
                is CustomWordBookViewModel.OcrState.Success -> {
                    dismissProgressDialog()
                    // OCR 识别成功，将单词添加到输入框
                    if ((_binding.etWordsInput.text?.length ?: 0) > 0) {
                        _binding.etWordsInput.append("\n")
                    }
                    _binding.etWordsInput.append(state.words.joinToString("\n"))
                    _binding.btnSave.setText("一键导入")
                }

                is CustomWordBookViewModel.OcrState.Retry -> {
                    // 轮询重试
                    lifecycleScope.launch {
                        // Polls by reissuing the same request every 500 ms; whether polling ends
                        // depends on the states the view model emits.
                        delay(500)
                        _viewModel.requestWordsOcr(this@CustomWordBookActivity, state.url, state.startTimeMillis)
                    }
                }

                is CustomWordBookViewModel.OcrState.Error -> {
                    dismissProgressDialog()
                    // The message is logged and also shown to the user.
                    Logger.error("CustomBookActivity", "OCR识别失败: ${state.message}")
                    showToast(state.message)
                }
            }
        }
    }

    /**
     * 提交修改后的单词
     */
    private fun submitModifiedWords(modifiedWords: List<String>, taskId: String) {
        // Shows the dialog and reuploads the given words under an existing task id; the result
        // arrives through createBookState.
        showProgressDialog()
        _viewModel.uploadVocabs(this, modifiedWords, taskId)
    }

    /**
     * Pairs each original word with the edit at the same index, keeping the original when the edit
     * list is shorter, then replaces every input line whose trimmed text matches; for example
     * originals [aple, catt] with edits [apple] turn the line " aple" into "apple" and leave catt
     * as it was.
     */
    private fun applyEditsToInput(resultOrig: List<String>, resultEdited: List<String>) {
        // An empty original list means there is nothing to map, so the input is left untouched.
        if (resultOrig.isEmpty()) return
        val map = HashMap<String, String>()
        for (i in resultOrig.indices) {
            val edited = resultEdited.getOrElse(i) { resultOrig[i] }
            map[resultOrig[i]] = edited
        }

        val current = _binding.etWordsInput.text?.toString() ?: return
        val lines = current.split("\n")
        val newLines = lines.map { line ->
            map[line.trim()] ?: line
        }
        val newText = newLines.joinToString("\n")
        // setText fires the parse watcher, so words and the count are rebuilt from the corrected
        // text.
        _binding.etWordsInput.setText(newText)
        _binding.etWordsInput.setSelection(newText.length)
    }

    companion object FACTORY {
        /**
         * 创建 CustomWordBookActivity 的 Intent。
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CustomWordBookActivity::class.java)
        }
    }
}
