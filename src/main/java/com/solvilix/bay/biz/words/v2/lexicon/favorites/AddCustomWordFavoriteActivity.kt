/*
 * Lets the user type or photo-scan a list of words and bulk-add them to a word book chosen by an
 * integer book type from the launch intent. Each edit of the input is split into trimmed,
 * non-empty lines and stored in `words`, which drives the count label and the save button styling.
 * Saving starts an animated progress bar and sends the words for validation. If every word passes,
 * they are uploaded; otherwise a result screen opens, and its returned edits are either uploaded
 * together with the valid words or written back into the input. An upload that returns a task id
 * is polled until it settles or runs out of tries, while photo OCR is polled every 500 ms for up
 * to a minute and appends the recognized words to the input.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.BulkFavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.BulkFavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.vip.VipWebListener
import com.solvilix.bay.biz.words.v2.base.utils.TextSplitter
import com.solvilix.bay.biz.words.v2.lexicon.R
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityCustomFavoriteAddWordBinding
import com.solvilix.bay.biz.words.v2.widget.uploadresult.UploadResultActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.dialog.WgBottomDialog
import app.base.WordsIntentFactory
import app.extensions.subscribeWithCallbacks
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import provider.CurrentBookProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import registry.ComponentRegistryImpl
import tracking.analytics.Tracker
import bus.EventBus
import vip.web.VipWebNavigator

class AddCustomWordFavoriteActivity : WgActivity() {
    
    /**
     * Inflated and set as content in onCreate before the bookType check, so it is already assigned
     * even when the screen finishes early.
     */
    private lateinit var _binding: BizWordsLexiconActivityCustomFavoriteAddWordBinding

    // API service
    private val apiService by lazy { BulkFavoriteApiService.obtain(this) }

    /**
     * Written only by loadVipStatus on each resume. It stays false until the first response
     * arrives, so an early tap on the photo icon shows the VIP dialog.
     */
    private var isVip = false
    /**
     * Drives tcProgress from 0 to 99 over the duration set in initViews, so it never reaches 100
     * by itself. Only the upload that returns no task id sets 100 explicitly.
     */
    private val progressAnimator = ValueAnimator.ofInt(0, 99)
    /**
     * Replaced wholesale by each split in afterTextChanged. It starts empty, so save is rejected
     * until text is typed.
     */
    private var words: List<String> = ArrayList()
    /**
     * The picker returns the image path under "url"; without it nothing changes. The current time
     * passed to requestWordsOcr fixes the start of its 60 s window.
     */
    private val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val croppedImagePath = result.data?.getStringExtra("url") ?: return@registerForActivityResult

            _binding.tcProgress.setText("正在识别单词中，请稍等...")
            _binding.llSave.visibility = View.GONE
            _binding.tcProgress.visibility = View.VISIBLE
            progressAnimator.start()
            requestWordsOcr(this, croppedImagePath, System.currentTimeMillis())
        }
    }

    private var pollJob: Job? = null

    /**
     * Holds the latest split coroutine so each keystroke cancels the previous one, and only the
     * newest text's result reaches `words` and the labels.
     */
    private var splitJob: Job? = null

    /**
     * -1 marks a missing extra, and onCreate closes the screen in that case. The value is sent
     * with both the upload and the status polling.
     */
    private var bookType = -1

    companion object Launcher {
        /**
         * bookType must not be -1, or the activity shows a toast and finishes immediately.
         */
        fun createIntent(context: Context, bookType: Int): Intent {
            val intent = Intent(context, AddCustomWordFavoriteActivity::class.java)
            intent.putExtra("from", "自定义生词本")
            intent.putExtra("bookType", bookType)
            return intent
        }
    }

    override fun findToolbarById(): Toolbar {
        return _binding.toolbarWhite
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BizWordsLexiconActivityCustomFavoriteAddWordBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        bookType = intent.getIntExtra("bookType", -1)
        if (bookType == -1) {
            Toast.makeText(this, "bookType is empty", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        initViews()
    }

    override fun onDestroy() {
        pollJob?.cancel()
        super.onDestroy()
    }

    private fun initViews() {
        _binding.root.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        _binding.tcProgress.setText("正在识别单词中，请稍等...")
        _binding.tcProgress.setMax(100)
        _binding.tcProgress.visibility = View.GONE
        // The cast to Int holds because the animator was built with ofInt.
        progressAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            _binding.tcProgress.setProgress(valueAnimator.animatedValue as Int)
        }
        // 4000 ms for the full 0 to 99 sweep.
        progressAnimator.duration = 400 * 10L

        // The checks read the last finished split; because splitting is asynchronous, a tap right
        // after typing may still see the previous list.
        _binding.btnSave.setOnClickListener {
            if (words.isEmpty()) {
                showToast("请输入单词")
                return@setOnClickListener
            }
            if (words.size > 6000) {
                showToast("最多上传6000个单词")
                return@setOnClickListener
            }
            submitWords(words)
        }

        _binding.etWordsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                splitJob?.cancel()
                splitJob = lifecycleScope.launch {
                    // Splits only on "\n". For example, "apple\n  \n pear " becomes ["apple",
                    // "pear"].
                    words = withContext(Dispatchers.IO) {
                        s.toString()
                            .split("\n")
                            .map { it.trim() }
                            .filter { it.isNotEmpty() }
                    }.toMutableList()

                    _binding.tvWordsCount.text = "${words.size}/6000"

                    // The button looks active only when at least one word exists.
                    if (words.isNotEmpty()) {
                        _binding.btnSave.setGradient(
                            Color.parseColor("#00c389"),
                            Color.parseColor("#3cdbc0")
                        )
                        _binding.btnSave.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        _binding.btnSave.setGradient(
                            ContextCompat.getColor(this@AddCustomWordFavoriteActivity, R.color.biz_words_lexicon_color_E6E6E6_2c2c2c),
                            ContextCompat.getColor(this@AddCustomWordFavoriteActivity, R.color.biz_words_lexicon_color_E6E6E6_2c2c2c)
                        )
                        _binding.btnSave.setTextColor(ContextCompat.getColor(this@AddCustomWordFavoriteActivity, R.color.biz_words_lexicon_color_33000000_33FFFFFF))
                    }

                    // The warning colour appears above 6000, the same limit the save click
                    // enforces.
                    if (words.size > 6000) {
                        _binding.tvWordsCount.setTextColor(ContextCompat.getColor(this@AddCustomWordFavoriteActivity, R.color.biz_words_lexicon_color_99ff0000_99ff2b00))
                    } else {
                        _binding.tvWordsCount.setTextColor(ContextCompat.getColor(this@AddCustomWordFavoriteActivity, R.color.biz_words_lexicon_color_999999_666666))
                    }
                }
            }
        })

        // VIP users open the picker intent from the registry, and the result comes back through
        // photoPickerLauncher. Others get the upsell dialog.
        _binding.ivPhotoRecognition.setOnClickListener {
            if (isVip) {
                val intent = ComponentRegistryImpl.getInstance().get(WordsIntentFactory::class.java).createPlanIntent(this)
                photoPickerLauncher.launch(intent)
            } else {
                showVipDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so returning from the VIP web page picks up a new membership.
        loadVipStatus()
    }

    /**
     * VIP 状态
     */
    private fun loadVipStatus() {
        VipWebNavigator.fetchVipStatus(this)
            .subscribeWithCallbacks(
                context = this,
                onSuccess = {
                    val serviceRemain = VipWebNavigator.isWithinPeriod(it)
                    isVip = serviceRemain
                },
                onFailure = {
                    // 认为非 VIP
                    isVip = false
                },
            )
    }

    /**
     * Words the last validation accepted (non-empty id). Refilled by handleValidateResult and
     * combined with the edited words when the result screen submits.
     */
    private val validWords = mutableListOf<String>()

    /**
     * A "submit" mode uploads validWords plus the edited list; for example, [a, b] plus [c]
     * uploads [a, b, c]. Any other mode, including null, rewrites the input text instead.
     */
    private val uploadResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult

        val mode = data.getStringExtra("extra_result_mode")
        val orig = data.getStringArrayListExtra("extra_result_orig") ?: arrayListOf()
        val edited = data.getStringArrayListExtra("extra_result_edited") ?: arrayListOf()

        if (mode == "submit") {
            val finalWords = ArrayList(validWords)
            finalWords.addAll(edited)

            // The UI was already reset by handleValidateResult, so returning here leaves the save
            // row visible.
            if (finalWords.isEmpty()) {
                Toast.makeText(this, "无有效的单词", Toast.LENGTH_SHORT).show()
                return@registerForActivityResult
            }

            // The progress text is not reset here, so it keeps whatever submitWords set earlier.
            _binding.llSave.visibility = View.GONE
            _binding.tcProgress.visibility = View.VISIBLE
            progressAnimator.start()

            uploadWords(finalWords)
        } else {
            applyEditsToInput(orig, edited)
        }
    }

    /**
     * An empty id marks a rejected word. If none failed, all item words are uploaded in the
     * server's order. Otherwise the progress is reset and only the failed words go to the result
     * screen. For example, items a(id 1), x(""), b(id 2) give validWords [a, b] and send [x].
     */
    private fun handleValidateResult(items: List<BulkFavoriteApi.ValidateItem>) {
        val failedItems = items.filter { it.id == "" }

        validWords.clear()
        val successItems = items.filter { it.id != "" }
        validWords.addAll(successItems.map { it.word })

        if (failedItems.isEmpty()) {
            val words = items.map { it.word }
            uploadWords(words)
            return
        }

        progressAnimator.cancel()
        _binding.llSave.visibility = View.VISIBLE
        _binding.tcProgress.visibility = View.GONE
        _binding.tcProgress.setProgress(0)

        // 跳转结果页
        val intent = UploadResultActivity.createIntent(this, ArrayList(failedItems.map { it.word }))
        uploadResultLauncher.launch(intent)
    }

    /**
     * Uploads with business id 6 to bookType. A null taskId means the work is already done: the
     * bar is set to 100, an event is posted and the screen closes. A non-null taskId switches to
     * polling. On failure, only a RespException shows a message; other errors just restore the
     * save row.
     */
    private fun uploadWords(words: List<String>) {
        val req = BulkFavoriteApi.BulkFavoriteBody(
            businessId = 6,
            words = words
        )
        apiService.uploadBulkFavorites(bookType, req)
            .subscribeWithCallbacks(
                context = this,
                onSuccess = { resp ->
                    val taskId = resp.taskId
                    if (taskId == null) {
                        progressAnimator.cancel()
                        _binding.tcProgress.setProgress(100)
                        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                        EventBus.post(FavoriteBookHelper())
                        finish()
                    } else {
                        pollUploadStatus(taskId)
                    }
                },
                onFailure = {
                    if (it is RespException) {
                        val errorMsg = it.errorBody?.message ?: "添加失败"
                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                    progressAnimator.cancel()
                    _binding.llSave.visibility = View.VISIBLE
                    _binding.tcProgress.visibility = View.GONE
                    _binding.tcProgress.setProgress(0)
                    dismissProgressDialog()
                },
            )
    }

    /**
     * Makes up to 10 rounds, each collecting the status flow down to its last value. Status 1 or 2
     * waits 1 s and tries again. Null, from an exception or an empty flow, ends with a network
     * error. Any other value counts as success. It runs in lifecycleScope, so it stops when the
     * activity is destroyed.
     */
    private fun pollUploadStatus(taskId: String) {
        lifecycleScope.launch {
            var retry = 0

            while (retry < 10) {
                var status: Int? = null
                try {
                    // status keeps the last emitted value. Exceptions are only printed, so a
                    // failed call falls into the null branch below.
                    apiService.getBulkUploadStatusFlow(taskId, 6, bookType).collect {
                        status = it.status
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                when (status) {
                    1, 2 -> {
                        delay(1000)
                        retry++
                        continue
                    }
                    null -> {
                        // 网络异常
                        progressAnimator.cancel()
                        _binding.llSave.visibility = View.VISIBLE
                        _binding.tcProgress.visibility = View.GONE
                        _binding.tcProgress.setProgress(0)
                        dismissProgressDialog()
                        Toast.makeText(this@AddCustomWordFavoriteActivity, "网络异常", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    else -> {
                        dismissProgressDialog()
                        _binding.etWordsInput.setText("")
                        Toast.makeText(this@AddCustomWordFavoriteActivity, "添加成功", Toast.LENGTH_SHORT).show()
                        EventBus.post(FavoriteBookHelper())
                        finish()
                        return@launch
                    }
                }
            }

            // Reached only after 10 rounds that stayed at 1 or 2, roughly 10 s of delay plus
            // request time.
            progressAnimator.cancel()
            _binding.llSave.visibility = View.VISIBLE
            _binding.tcProgress.visibility = View.GONE
            _binding.tcProgress.setProgress(0)
            dismissProgressDialog()
            Toast.makeText(this@AddCustomWordFavoriteActivity, "更新超时，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Polls recursively. taskStartTime comes from the first call and is passed unchanged, so the
     * 60000 ms limit spans all retries rather than each one. Status 20 restores the UI and appends
     * the words. Status 30 restores the UI and logs without a toast. Any other status retries
     * after 500 ms in lifecycleScope. A failed call restores the UI and shows the error message.
     */
    private fun requestWordsOcr(context: Context, imgUrl: String, taskStartTime: Long) {
        if (System.currentTimeMillis() - taskStartTime > 60000) {
            _binding.llSave.visibility = View.VISIBLE
            _binding.tcProgress.visibility = View.GONE
            _binding.tcProgress.setProgress(0)
            dismissProgressDialog()
            Logger.error("CustomBookActivity", "OCR识别失败: 识别超时")
            showToast("网络异常")
            return
        }

        val req = BulkFavoriteApi.WordsOcrBody(
            material = imgUrl,
            recognitionFrom = "自定义生词本"
        )
        apiService.fetchWordsOcr(req).subscribeWithCallbacks(
            context,
            onSuccess = { result: BulkFavoriteApi.WordsOcrResponse ->
                val state = result.status
                if (state == 20) {
                    _binding.llSave.visibility = View.VISIBLE
                    _binding.tcProgress.visibility = View.GONE
                    _binding.tcProgress.setProgress(0)

                    dismissProgressDialog()

                    val editable = _binding.etWordsInput.text
                    // The newline keeps the first recognized word from joining the last typed
                    // line. For example, "apple" plus ["pear", "plum"] gives "apple\npear\nplum".
                    // The append also fires the text watcher, which re-splits `words`.
                    if (editable != null && editable.isNotEmpty()) {
                        _binding.etWordsInput.append("\n")
                    }

                    val words = result.result.words
                    _binding.etWordsInput.append(words.joinToString("\n"))
                } else if (result.status == 30) {
                    dismissProgressDialog()
                    _binding.llSave.visibility = View.VISIBLE
                    _binding.tcProgress.visibility = View.GONE
                    _binding.tcProgress.setProgress(0)
                    Logger.error("CustomBookActivity", "内容审核不通过")
                } else {
                    lifecycleScope.launch {
                        // 500 毫秒后继续请求 OCR 结果
                        delay(500L)
                        requestWordsOcr(context, imgUrl, taskStartTime)
                    }
                }
            },
            onFailure = { throwable ->
                _binding.llSave.visibility = View.VISIBLE
                _binding.tcProgress.visibility = View.GONE
                _binding.tcProgress.setProgress(0)
                dismissProgressDialog()
                Logger.error(
                    "CustomBookActivity", "OCR识别失败: 识别超时"
                )
                showToast("获取OCR结果失败: " + (throwable?.message ?: "未知错误"))
            }
        )
    }

    /**
     * Pairs each original word with the edited word at the same index, or with itself when edited
     * is shorter. Then it replaces every input line whose trimmed text matches a key. For example,
     * orig [teh, wrd] with edited [the] turns the line "teh" into "the" and leaves "wrd" as it is.
     * Unmatched lines keep their exact text, including spaces. With duplicate originals, the later
     * index wins.
     */
    private fun applyEditsToInput(original: List<String>, edited: List<String>) {
        if (original.isEmpty()) return
        
        val editedMap = HashMap<String, String>()
        for (i in original.indices) {
            if (i >= 0 && i < edited.size) {
                editedMap[original[i]] = edited[i]
            } else {
                editedMap[original[i]] = original[i]
            }
        }

        val content = _binding.etWordsInput.text?.toString() ?: return
        val lines = content.split("\n")

        val updatedContent = lines.joinToString("\n") { line ->
            val trimmed = line.trim()
            editedMap[trimmed] ?: line
        }

        // setText fires the text watcher, so `words` is re-split from the new text, and the cursor
        // moves to the end.
        _binding.etWordsInput.setText(updatedContent)
        _binding.etWordsInput.setSelection(updatedContent.length)
    }

    /**
     * The action button opens the VIP web page with VipWebListener attached and then dismisses the
     * dialog; the cancel button only dismisses it. Each button first sends a click event carrying
     * its own label, and a view event is sent just before the dialog is shown.
     */
    private fun showVipDialog() {
        // The dialog can be dismissed only when CurrentBookProvider.isPad returns true.
        var isCancelable = CurrentBookProvider.isPad(this)
        // Declared before assignment so the button lambdas can refer to it. They run only after
        // show(), by which time it is set.
        lateinit var dialog: WgBottomDialog
        dialog = WgBottomDialog.BottomDialogBuilder(this)
            .setCancelable(isCancelable)
            .setTitle("成为会员，拍照一键导入单词")
            .setNormalMode()
            .setActionButton(
                text = "加入会员",
                textColor = Color.parseColor("#85510D"),
                bgColor = Color.parseColor("#FFE3B2"),
            ) {


                //插码
                Tracker.getDefault()
                    .newEvent("wordsapp_NewWordsVipClick")
                    .addProperty("click_button", "加入会员")
                    .send()

                val vipIntent = WebIntentBuilder(this)
                    .url("https://web.vocab.example/words/app/vip?utm_source=FunctionPage&utm_medium=CustomNewWordsNotebook&utm_term=OCR&utm_content=wordsvip&utm_campaign=wordsapp_wordsvip&_channel_track_key=Y6B30utK")
                    .listener(VipWebListener::class.java)
                    .build()

                startActivity(vipIntent)
                dialog.dismiss()
            }
            .setCancelButton("下次再说") {


                //插码
                Tracker.getDefault()
                    .newEvent("wordsapp_NewWordsVipClick")
                    .addProperty("click_button", "下次再说")
                    .send()

                dialog.dismiss()
            }.build()

        Tracker.getDefault()
            .newEvent("wordsapp_NewWordsVipView")
            .send()

        dialog.show()
    }


    /**
     * Switches the progress text to uploading, hides the save row and starts the animation before
     * the validation request is sent.
     */
    private fun submitWords(words: List<String>) {
        _binding.tcProgress.setText("正在上传单词，请稍等...")
        _binding.llSave.visibility = View.GONE
        _binding.tcProgress.visibility = View.VISIBLE
        progressAnimator.start()

        // Validation receives TextSplitter's output rather than the raw lines. The words uploaded
        // later come from the server's items or the result screen, not from `words`.
        val splitWords = TextSplitter.splitWords(words);

        val validateReq = BulkFavoriteApi.ValidateBody(
            words = splitWords
        )
        apiService.validateWords(validateReq).subscribeWithCallbacks(
            context = context,
            onSuccess = {
                val words = it.result
                handleValidateResult(words)
            },
            onFailure = {
                progressAnimator.cancel()
                _binding.llSave.visibility = View.VISIBLE
                _binding.tcProgress.visibility = View.GONE
                _binding.tcProgress.setProgress(0)
                dismissProgressDialog()
                if (it is RespException){
                    // An HTTP 400 is reported as too many words; every other failure is reported
                    // as a network error.
                    if(it.httpCode == 400){
                        Toast.makeText(this, "单词数量超过限制", Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

}
