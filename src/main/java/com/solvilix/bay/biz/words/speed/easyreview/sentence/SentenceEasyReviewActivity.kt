/*
 * Runs a two-sided review of the words in one book, each with an example sentence: the front shows
 * the word, its phonetic symbol and how many days ago it was learned, and the back adds the
 * Chinese example text, the sense and a restudy toggle. loadData fills learnData, uploadBody and
 * currentIndex from one model. After that, handleNextClicked moves through the items by calling
 * loadCurrentItem and then updateItemView, because updateItemView reads the audio sources that
 * loadCurrentItem builds. Each item's restudy choice is written into uploadBody, and progress is
 * saved as the user goes. After the last item the body is uploaded, and the screen either hands
 * off to handleJumpToPgTrial or exits through exitLearning.
 */
package com.solvilix.bay.biz.words.speed.easyreview.sentence

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.easyreview.sentence.ext.handleJumpToPgTrial
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceExampleData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceExtExampleData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewItem
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewItems
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewUploadBody
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.study.finish.startFinishActivity
import com.solvilix.bay.biz.words.v2.study.widget.example.AppInstallHelper
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.audio2.AutoPlayer
import app.audio3.AudioSource
import words.audio.AudioFactory
import study.timer.WordsAudioPlayer
import app.extensions.ContextExt
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.ui.text.FontHelper
import app.garsavik.highlightVocab
import app.prefs.UserPrefs
import app.tags.TagCheckerAlt
import app.logging.WordsEventLogger
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 真题例句复习页面
 *
 */
class SentenceEasyReviewActivity : WgActivity(), View.OnClickListener {

    /**
     * Intents built here carry only the book, so resolveIntent reads "key_is_from_main_learning"
     * as false and "key_learn_finish_status" as null. With the flag false the skip button stays
     * hidden and exitLearning simply finishes.
     */
    companion object Launcher {
        fun createIntent(context: Context, book: UserPrileVikData): Intent {
            return Intent(context, SentenceEasyReviewActivity::class.java).apply {
                putExtra("key_book", book)
            }
        }
    }

    /**
     * Set in resolveIntent by casting the "key_book" extra to a non-null type, so every intent
     * that starts this screen must carry that extra.
     */
    private lateinit var book: UserPrileVikData

    private lateinit var tvTitle: TextView
    private lateinit var tvWord: TextView
    private lateinit var tvProgress: TextView
    private lateinit var tvRestudy: TextView
    private lateinit var tvRestudySelected: TextView
    private lateinit var tvUndoRestudy: TextView
    private lateinit var tvPhoneticSymbol: TextView

    private lateinit var tvPart: TextView
    private lateinit var tvIpa: TextView

    private lateinit var tvExampleCn: TextView

    private lateinit var tvSource: TextView
    private lateinit var tvExampleEn: TextView
    private lateinit var containerSkip: ViewGroup
    private lateinit var tvNext: TextView
    private lateinit var ivVocabAudio: ImageView
    private lateinit var containerExampleEn: ViewGroup
    private lateinit var tvDays: TextView
    private lateinit var restudySelectedWrapper: ViewGroup
    private lateinit var layoutUndoRestudy: ViewGroup
    private lateinit var containerFrequency: ViewGroup
    private lateinit var llIpaWrapper: ViewGroup
    private lateinit var ratingBar: RatingBar
    private lateinit var ivExampleAudio: ImageView
    private lateinit var containerOriginalExampleSource: ViewGroup
    private lateinit var tvSourceTitle: TextView
    private lateinit var tvSourceSubTitle: TextView
    private lateinit var ivAppIcon: ImageView

    /**
     * Controls the page title, whether the skip button is shown, the first-item auto-play delay,
     * the analytics prefix and whether exiting opens the finish page.
     */
    private var isFromMainLearning: Boolean = false
    /**
     * Shared index into both learnData.objects and uploadBody.result; it becomes equal to the item
     * count once the last item is answered.
     */
    private var currentIndex = 0
    /**
     * Per-item flag that saveItemStatus turns into status 2 (on) or 1 (off); it goes back to false
     * each time the index advances.
     */
    private var isRestudy: Boolean = false

    /**
     * Assigned only in loadData's success callback, which is why handleNextClicked checks
     * isInitialized before using it.
     */
    private lateinit var learnData: SentenceReviewItems
    /**
     * The result list of this body is indexed in step with learnData.objects through currentIndex.
     */
    private lateinit var uploadBody: SentenceReviewUploadBody

    /**
     * Rebuilt for each item in loadCurrentItem; a null value hides the matching speaker icon in
     * updateItemView and turns its taps into no-ops.
     */
    private var vocabAudio: AudioSource? = null
    private var exampleAudio: AudioSource? = null

    /**
     * Replaced by a new player on every playAudio call, so only the latest item's sequence is
     * referenced.
     */
    private lateinit var audioPlayer: AutoPlayer
    /**
     * Starts as a copy of isFromMainLearning and is cleared inside the delayed runnable, so only
     * the first item shown gets the 800 ms delay.
     */
    private var autoPlay: Boolean = false

    /**
     * Manual playback from taps goes through this shared player instance, which onPause stops and
     * onDestroy releases.
     */
    private val trackHelper: WordsAudioPlayer by lazy { WordsAudioPlayer.getInstance(this) }
    private val audioPlugin by lazy { AudioImageBindHelper(trackHelper) }
    /**
     * Read once on first use, so a change to the audio setting while this screen is open does not
     * change the phonetic symbol shown.
     */
    private val audioTypeLazy = lazy { BdcSettingUtils.getAudioType(this) }

    override fun findToolbarById(): Toolbar = findViewById(R.id.toolbar_white)

    /**
     * Dispatches by view identity. The word text and its speaker icon both replay the vocab audio,
     * and the example container replays the example audio. The click is always reported to the
     * tracking helper after handling.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v) {
            containerSkip -> {
                WordsEventLogger.logSkipToCheckinClick()
                openFinishPage()
            }

            tvNext -> handleNextClicked()

            tvWord, ivVocabAudio -> {
                vocabAudio?.let {
                    trackHelper.play(
                        "SentenceEasyReviewActivity.onClick.vocab",
                        it
                    )
                }
            }

            containerExampleEn -> {
                exampleAudio?.let {
                    trackHelper.play(
                        "SentenceEasyReviewActivity.onClick.example",
                        it
                    )
                }
            }

            tvRestudy -> switchRestudy(true)

            tvUndoRestudy -> switchRestudy(false)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The theme is set before super.onCreate. resolveIntent must run before setupViews, which
     * reads isFromMainLearning, and before loadData, which needs the book id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.WordsImageFullSrceenTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_words_activity_sentence_easy_review_v2)
        StatusBarUtil.setTranslucentStatus(this)
        setupBackground()
        initView()
        resolveIntent()
        setupViews()
        setupTypefaces()
        loadData()
        WordsEventLogger.logExampleSentenceReviewEnter(isFromMainLearning)
    }

    private fun resolveIntent() {
        book = intent.getSerializableExtra("key_book") as UserPrileVikData
        isFromMainLearning = intent.getBooleanExtra("key_is_from_main_learning", false)
        autoPlay = isFromMainLearning
    }

    /**
     * Releases the image binder first, then releases the shared audio player, which it fetches
     * again through getInstance.
     */
    override fun onDestroy() {
        audioPlugin.release()
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    /**
     * Stops any sound that is playing so it does not continue while the screen is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        trackHelper.stop("SentenceEasyReviewActivity.onPause")
    }

    /**
     * Loads the day or night background image through Glide and applies it to the wrapper when it
     * is ready; clearing the load leaves the current background in place.
     */
    private fun setupBackground() {
        val wrapper = findViewById<ViewGroup>(R.id.ll_wrapper)
        Glide.with(this)
            .load(
                if (ThemeUtils.isNightTheme())
                    R.drawable.biz_words_bg_main_study_dark
                else
                    R.drawable.biz_words_bg_main_study
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    wrapper.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // ignored
                }
            })
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvWord = findViewById(R.id.tv_word)
        tvProgress = findViewById(R.id.tv_progress)
        tvRestudy = findViewById(R.id.tv_restudy)
        tvRestudySelected = findViewById(R.id.tv_restudy_selected)
        tvUndoRestudy = findViewById(R.id.tv_undo_restudy)
        tvPhoneticSymbol = findViewById(R.id.tv_phonetic_symbol)
        tvPart = findViewById(R.id.tv_part)
        tvIpa = findViewById(R.id.tv_ipa)
        tvExampleCn = findViewById(R.id.tv_example_cn)
        tvSource = findViewById(R.id.tv_source)
        tvExampleEn = findViewById(R.id.tv_example_en)
        containerSkip = findViewById(R.id.container_skip)
        tvNext = findViewById(R.id.tv_next)
        ivVocabAudio = findViewById(R.id.iv_vocab_audio)
        containerExampleEn = findViewById(R.id.container_example_en)
        tvDays = findViewById(R.id.tv_days)
        restudySelectedWrapper = findViewById(R.id.restudy_selected_wrapper)
        layoutUndoRestudy = findViewById(R.id.layout_undo_restudy)
        containerFrequency = findViewById(R.id.container_frequency)
        llIpaWrapper = findViewById(R.id.ll_ipa_wapper)
        ratingBar = findViewById(R.id.rating_bar)
        ivExampleAudio = findViewById(R.id.iv_example_audio)
        containerOriginalExampleSource = findViewById(R.id.container_original_example_source)
        tvSourceTitle = findViewById(R.id.tv_source_title)
        tvSourceSubTitle = findViewById(R.id.tv_source_sub_title)
        ivAppIcon = findViewById(R.id.iv_app_icon)
    }

    private fun setupViews() {
        // The title is blank when the screen is entered from main learning.
        title = if (isFromMainLearning) "" else "真题例句"
        tvExampleEn.typeface = FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)
        if (isFromMainLearning) {
            containerSkip.visibility = View.VISIBLE
            // The click listener is attached only in the case where the skip button is visible.
            containerSkip.setOnClickListener(this)
        } else {
            containerSkip.visibility = View.GONE
        }
        tvNext.setOnClickListener(this)
        tvWord.setOnClickListener(this)
        ivVocabAudio.setOnClickListener(this)
        containerExampleEn.setOnClickListener(this)
        tvRestudy.setOnClickListener(this)
        tvUndoRestudy.setOnClickListener(this)
    }

    private fun setupTypefaces() {
        tvTitle.typeface = FontHelper.getTypeface(this, FontHelper.INTER_BOLD)
        tvWord.typeface = FontHelper.getTypeface(this, FontHelper.INTER_BOLD)
        tvProgress.typeface = FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD)
        tvRestudy.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        tvRestudySelected.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        tvUndoRestudy.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        tvPhoneticSymbol.typeface = FontUtils.getTypeface(this, "Lato-Regular.otf")

        tvPart.typeface = FontHelper.getTypeface(this, FontHelper.SOURCE_SANS_PRO_ITALIC)
        tvIpa.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)

        tvExampleCn.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_MEDIUM)
        tvSource.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR)
    }

    /**
     * Shows a progress dialog while loading. On success it resumes at model.currentIndex rather
     * than at 0, so a saved position is continued. On failure it shows a toast and leaves through
     * exitLearning.
     */
    private fun loadData() {
        showProgressDialog()
        loadEasyReviewData(this, book.prilevikId)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                onSuccess = { model ->
                    dismissProgressDialog()
                    learnData = model.items
                    uploadBody = model.uploadBody
                    currentIndex = model.currentIndex
                    loadCurrentItem()
                    updateItemView()
                },
                onFailure = { ex ->
                    dismissProgressDialog()
                    showToast("例句回顾数据获取失败")
                    exitLearning()
                }
            )
    }

    /**
     * Success runs only after both the upload and the chained cache call succeed. On any failure
     * the body is saved locally and the user stays on the screen. A later tap on next then reaches
     * uploadResults directly through the index check in handleNextClicked.
     */
    private fun uploadResults() {
        showProgressDialog()
        // uploadBody is sent first, and only then is the cached review data cleared.
        EasyReviewSentenceService.getInstance(this)
            .uploadSentenceReviewResult(uploadBody)
            .flatMap { _ ->
                observeCachedReviewData(this, book.prilevikId)
            }
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this,
                onSuccess = {
                    dismissProgressDialog()
                    handleLearnComplete()
                },
                onFailure = {
                    dismissProgressDialog()
                    saveUploadBody(this, uploadBody)
                    showToast("例句回顾结果上传失败，请重试")
                }
            )
    }

    /**
     * Each item takes two taps: the first reveals the back, and the second records the result and
     * moves on. Example with 3 items and currentIndex 2: the first tap labels the button "完成" and
     * shows the back. The second tap saves status for index 2, moves the index to 3 and starts the
     * upload.
     */
    private fun handleNextClicked() {
        if (!(this::learnData.isInitialized)) return
        if (isShowingFront) {
            // The label is chosen before the back is revealed, so the last item offers "完成" and
            // every earlier item offers "下一个".
            if (currentIndex >= learnData.objects.size - 1) {
                tvNext.text = "完成"
            } else {
                tvNext.text = "下一个"
            }
            showExampleUi()
        } else {
            // Once the index has passed the last item, its status is already saved, so further
            // taps must not save again and only retry the upload.
            if (currentIndex >= learnData.objects.size) {
                uploadResults()
                return
            }
            trackHelper.stop("SentenceEasyReviewActivity.handleNextClicked")
            // Must run before the increment, because saveItemStatus writes result[currentIndex]
            // for the item being left.
            saveItemStatus()
            currentIndex++
            isRestudy = false
            if (currentIndex >= learnData.objects.size) {
                uploadResults()
                WordsEventLogger.logExampleSentenceReviewFinish()
            } else {
                tvNext.text = "查看中文释义"
                loadCurrentItem()
                updateItemView()
                // Saved after the increment, so a restored session resumes at the next unanswered
                // item.
                saveSentenceReviewIndex(this, book.prilevikId, currentIndex)
            }
        }
    }

    /**
     * Called only after a successful upload. Books whose tag ids TagCheckerAlt matches go to
     * handleJumpToPgTrial with the main-learning flag and any finish status from the intent; all
     * other books exit normally.
     */
    private fun handleLearnComplete() {
        if (TagCheckerAlt.containsAltTag(book.prilevik.tagIds)) {
            handleJumpToPgTrial(
                this,
                isFromMainLearning,
                intent.getSerializableExtra("key_learn_finish_status") as LearnFinishStatus?
            )
        } else {
            exitLearning()
        }
    }

    /**
     * Picks the example audio with the same priority that bindExamples uses for the text, so the
     * speaker icon matches the sentence shown. Review type 0 tries the extended example and then
     * the plain one; type 5 tries the original example and then the plain one. Each cache key
     * combines a distinct prefix with the example id.
     */
    private fun loadCurrentItem() {
        val item = learnData.objects[currentIndex]
        vocabAudio = AudioFactory.fromVocabData(
            this,
            item.vocabWithSenses,
            "sentence_easy_review_sense_${item.vocabWithSenses.id}"
        )
        vocabAudio?.let {
            audioPlugin.bindImage(it, ivVocabAudio)
        }

        // Cleared first, so a previous item's example audio never remains when the current item
        // has no usable example.
        exampleAudio = null
        if (learnData.reviewType == 0) {
            if (hasExtExamples(item)) {
                exampleAudio = AudioFactory.fromExtExample(
                    this,
                    item.extExample.examples[0],
                    "sentence_easy_review_ext_example_${item.extExample.examples[0].id}"
                )
            } else if (hasExamples(item)) {
                exampleAudio = AudioFactory.fromExample(
                    this,
                    item.example.examples[0],
                    "sentence_easy_review_example_${item.example.examples[0].id}"
                )
            }
        } else if (learnData.reviewType == 5) {
            if (hasOriginalExamples(item)) {
                exampleAudio = AudioFactory.fromOriginalExample(
                    this,
                    item.originalExample.originalExamples[0],
                    "sentence_easy_review_original_example_${item.originalExample.originalExamples[0].id}"
                )
            } else if (hasExamples(item)) {
                exampleAudio = AudioFactory.fromExample(
                    this,
                    item.example.examples[0],
                    "sentence_easy_review_example2_${item.example.examples[0].id}"
                )
            }
        }
        exampleAudio?.let {
            audioPlugin.bindImage(it, ivExampleAudio)
        }
    }

    /**
     * Returns the screen to the front side: it binds the header and examples, then hides the
     * restudy controls, frequency row, Chinese text and sense row until showExampleUi reveals
     * them.
     */
    @SuppressLint("SetTextI18n")
    private fun updateItemView() {
        isShowingFront = true
        val item = learnData.objects[currentIndex]
        bindWordHeader(learnData, currentIndex, getAudioType())
        bindExamples(item, learnData.reviewType)

        tvDays.visibility = View.VISIBLE
        tvRestudy.visibility = View.INVISIBLE
        restudySelectedWrapper.visibility = View.INVISIBLE
        layoutUndoRestudy.visibility = View.INVISIBLE
        containerFrequency.visibility = View.GONE
        tvExampleCn.visibility = View.GONE
        llIpaWrapper.visibility = View.GONE

        if (vocabAudio == null) {
            ivVocabAudio.visibility = View.GONE
        } else {
            ivVocabAudio.visibility = View.VISIBLE
        }
        if (exampleAudio == null) {
            ivExampleAudio.visibility = View.GONE
        } else {
            ivExampleAudio.visibility = View.VISIBLE
        }

        // On the first item from main learning, playback waits 800 ms; in every other case it
        // starts immediately.
        if (autoPlay) {
            ivVocabAudio.postDelayed({
                autoPlay = false
                playAudio()
            }, 800)
        } else {
            playAudio()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindExamples(item: SentenceReviewItem, reviewType: Int) {
        when (reviewType) {
            0 -> {
                if (hasExtExamples(item)) {
                    bindExtExample(item.extExample)
                } else if (hasExamples(item)) {
                    bindSentenceExample(item.example, item.vocabWithSenses.senses)
                }
            }

            5 -> {
                if (hasOriginalExamples(item)) {
                    bindOriginalExample(item.originalExample, item.vocabWithSenses)
                } else if (hasExamples(item)) {
                    bindSentenceExample(item.example, item.vocabWithSenses.senses)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Uses only the first example and the first sense. When the sense list is empty, the sense row
     * shows a fixed "not yet recorded" message in place of a definition.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSentenceExample(
        exampleData: SentenceExampleData,
        senses: List<VocabApi.SenseData>
    ) {
        tvSource.text = exampleData.sourceName
        tvExampleCn.text = exampleData.examples[0].contentCn
        tvExampleEn.text = highlightVocab(exampleData.examples[0].contentEn)

        if (senses.isNotEmpty()) {
            tvPart.text = senses[0].pos
            tvIpa.text = senses[0].definitionCn
        } else {
            tvIpa.text = "尚未收录该单词"
        }

        tvSource.visibility = View.VISIBLE
        containerOriginalExampleSource.visibility = View.GONE
    }

    /**
     * Reads every field from the first extended example and shows its star value in the rating
     * bar. showExampleUi later uses that same value to decide whether the frequency row appears.
     */
    @SuppressLint("SetTextI18n")
    private fun bindExtExample(item: SentenceExtExampleData) {
        tvSource.text =
            "◆ 来源：${item.examples[0].sourceName}"
        tvExampleCn.text = item.examples[0].contentCn
        tvExampleEn.text = highlightVocab(item.examples[0].contentEn)
        ratingBar.visibility = View.VISIBLE
        ratingBar.rating = item.examples[0].star
        tvPart.text = item.examples[0].pos
        tvIpa.text = item.examples[0].senseCn
        tvSource.visibility = View.VISIBLE
        containerOriginalExampleSource.visibility = View.GONE
    }

    /**
     * isNullOrEmpty treats a null list the same as an empty one, so either one counts as having no
     * examples.
     */
    private fun hasExamples(item: SentenceReviewItem): Boolean {
        return !(item.example.examples.isNullOrEmpty())
    }

    private fun hasExtExamples(item: SentenceReviewItem): Boolean {
        return !(item.extExample.examples.isNullOrEmpty())
    }

    private fun hasOriginalExamples(item: SentenceReviewItem): Boolean {
        return !(item.originalExample.originalExamples.isNullOrEmpty())
    }

    /**
     * The sense line joins pos and senseCn directly. For example, "n." and "苹果" give "n.苹果". If
     * both are empty, it falls back to the first vocab sense joined the same way. If there are no
     * senses, it shows the "not yet recorded" text.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOriginalExample(item: VocabApi.OriginalExampleWrapper, vocabData: VocabApi.VocabData) {
        val exampleItem = item.originalExamples[0]
        val exampleText = exampleItem.pos + exampleItem.senseCn
        if (exampleText.isNotEmpty()) {
            tvIpa.text = exampleText
        } else {
            tvIpa.text = vocabData.senses.firstOrNull()?.let { it.pos + it.definitionCn } ?: "尚未收录该单词"
        }
        tvExampleEn.text = highlightVocab(exampleItem.contentEn)
        tvExampleCn.text = exampleItem.contentCn

        tvSourceTitle.text = exampleItem.headline
        tvSourceSubTitle.text = exampleItem.subtitle

        // The same prefix is passed to the analytics event and to launchOrInstall, and it tells
        // the two entry points apart.
        val prefix = if (isFromMainLearning) "SentenceReview" else "EasyReview"

        // An app value of 0 routes the source card and its icon to the first app package; any
        // other value routes them to the second. The listener is rebound for every item, so it
        // always uses the current example.
        if (exampleItem.app == 0) {
            containerOriginalExampleSource.setOnClickListener {
                WordsEventLogger.logSceneExampleSentenceSourceClick(
                    exampleItem.headline,
                    exampleItem.subtitle,
                    prefix
                )
                AppInstallHelper.launchOrInstall(
                    this@SentenceEasyReviewActivity,
                    "com.solvilix.listen",
                    exampleItem.androidRedirectUrl,
                    "示例声音",
                    "海量素材，英语听懂为止",
                    prefix
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ivAppIcon.setImageDrawable(
                ContextExt.getDrawableOrThrow(
                    this,
                    R.drawable.biz_words_icon_app_listen
                )
            )
        } else {
            containerOriginalExampleSource.setOnClickListener {
                WordsEventLogger.logSceneExampleSentenceSourceClick(
                    exampleItem.headline,
                    exampleItem.subtitle,
                    prefix
                )
                AppInstallHelper.launchOrInstall(
                    this@SentenceEasyReviewActivity,
                    "com.solvilix.news",
                    exampleItem.androidRedirectUrl,
                    "示例书屋",
                    "海量英文原版轻松读",
                    prefix
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ivAppIcon.setImageDrawable(
                ContextExt.getDrawableOrThrow(
                    this,
                    R.drawable.biz_words_icon_app_news
                )
            )
        }

        // The plain source line and the source card are mutually exclusive; the two other bind
        // methods switch them the opposite way.
        tvSource.visibility = View.GONE
        containerOriginalExampleSource.visibility = View.VISIBLE
    }

    /**
     * A learningDays value of 0 shows "今日", and any other value n shows "n天前". Progress uses the
     * zero-based index, so the first of 10 items shows "0 / 10". The US audio type selects the US
     * IPA, and any other type selects the UK IPA.
     */
    @SuppressLint("SetTextI18n")
    private fun bindWordHeader(
        learnData: SentenceReviewItems,
        index: Int,
        audioType: AudioType
    ) {
        val item = learnData.objects[index]
        tvWord.text = item.vocabWithSenses.word
        if (item.learningDays == 0) tvDays.text = "今日"
        else tvDays.text = "${item.learningDays}天前"
        tvProgress.text = "$index / ${learnData.objects.size}"
        tvPhoneticSymbol.text = "/" + (if (audioType == AudioType.US)
            item.vocabWithSenses.sound.ipaUs
        else
            item.vocabWithSenses.sound.ipaUk) + "/"
    }

    /**
     * Triggered by the restudy and undo buttons, which are visible only on the back side.
     */
    private fun switchRestudy(isOn: Boolean) {
        isRestudy = isOn
        updateRestudyUi()
    }

    /**
     * bringToFront raises the undo layout above its siblings so it can receive taps while the
     * selected state is shown.
     */
    private fun updateRestudyUi() {
        if (isRestudy) {
            tvRestudy.visibility = View.INVISIBLE
            restudySelectedWrapper.visibility = View.VISIBLE
            layoutUndoRestudy.visibility = View.VISIBLE
            layoutUndoRestudy.bringToFront()
        } else {
            tvRestudy.visibility = View.VISIBLE
            restudySelectedWrapper.visibility = View.INVISIBLE
            layoutUndoRestudy.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the auto-play queue in the order vocab then example. Each source is included only if
     * it exists and its user preference is on. When both are off, the list is empty.
     */
    private fun collectAudioPlayers(): ArrayList<AudioSource> {
        val players = arrayListOf<AudioSource>()
        vocabAudio?.let {
            if (UserPrefs.isVocabAutoPlay(context)) {
                players.add(it)
            }
        }
        exampleAudio?.let {
            if (UserPrefs.isExampleAutoPlay(context)) {
                players.add(it)
            }
        }
        return players
    }

    /**
     * Builds a new player from the current item's queue and starts it with the first entry.
     */
    private fun playAudio() {
        audioPlayer = AutoPlayer(context, collectAudioPlayers())
        audioPlayer.playNext()
    }

    /**
     * Passes the finish status from the intent (which may be null) with the "main" source and 0,
     * then finishes this screen.
     */
    private fun openFinishPage() {
        val data: LearnFinishStatus? =
            intent.getSerializableExtra("key_learn_finish_status") as LearnFinishStatus?
        startFinishActivity(this, data, "main", 0)
        finish()
    }

    private fun getAudioType(): AudioType {
        return audioTypeLazy.value
    }

    /**
     * The last item's status is not saved locally here, because uploadResults is called right
     * after; if that upload fails, it saves the body with the last status included.
     */
    private fun saveItemStatus() {
        uploadBody.result[currentIndex].status =
            if (isRestudy) 2 else 1
        if (currentIndex < learnData.objects.size - 1) {
            saveUploadBody(this, uploadBody)
        }
    }

    /**
     * From main learning the user always goes to the finish page; from anywhere else the screen
     * just closes.
     */
    private fun exitLearning() {
        if (isFromMainLearning) {
            openFinishPage()
        } else {
            finish()
        }
    }

    /**
     * True while the front side is shown. updateItemView sets it to true and showExampleUi sets it
     * to false, which decides what the next tap on tvNext does.
     */
    private var isShowingFront = true

    /**
     * Reveals the back side. The restudy button becomes visible only here, so an item can be
     * marked for restudy only after its translation has been seen.
     */
    private fun showExampleUi() {
        isShowingFront = false
        // The frequency row appears only when the extended example is the one shown (review type
        // 0) and its star count is above zero.
        if (learnData.reviewType == 0 && learnData.objects[currentIndex].extExample.examples.isNullOrEmpty().not()
            && learnData.objects[currentIndex].extExample.examples[0].star > 0
        ) {
            containerFrequency.visibility = View.VISIBLE
        }
        tvExampleCn.visibility = View.VISIBLE
        llIpaWrapper.visibility = View.VISIBLE
        tvDays.visibility = View.INVISIBLE
        tvRestudy.visibility = View.VISIBLE
    }
}
