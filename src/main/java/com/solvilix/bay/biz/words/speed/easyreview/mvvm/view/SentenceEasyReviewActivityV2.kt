/*
 * Runs a sentence review screen that steps through fetched review items one at a time, two taps
 * per item. onCreate reads the launch extras, attaches observers to the view model and starts the
 * fetch. A successful fetch stores the items, the upload body and a starting index, then binds
 * that item's audio and views. The first tap on next reveals the meaning and the restudy choice;
 * the second records the choice, advances and saves the new index. After the last item the upload
 * body is sent, and the upload result, success or error, leads to the finish handling.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivitySentenceEasyReviewV2Binding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.EasyReviewViewModelFactory
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.SentenceEasyReviewViewModel
import com.solvilix.bay.biz.words.speed.easyreview.sentence.ext.handleJumpToPgTrial
import com.solvilix.bay.biz.words.speed.easyreview.sentence.saveSentenceReviewIndex
import com.solvilix.bay.biz.words.speed.easyreview.sentence.saveUploadBody
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceExampleData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceExtExampleData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewItem
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewItems
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewUploadBody
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.OriginalExampleWrapper
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.SenseData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.study.finish.jump
import com.solvilix.bay.biz.words.v2.study.widget.example.AppInstallHelper
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import study.timer.WordsAudioPlayer
import app.audio2.AutoPlayer
import app.audio3.AudioSource
import app.logging.WordsEventLogger
import app.prefs.UserPrefs
import app.tags.TagCheckerAlt
import app.ui.text.FontHelper
import app.garsavik.highlightVocab
import app.extensions.ContextExt
import words.audio.AudioFactory
import resource.ResourceState

/**
 * Every click goes through onClick below. The state fields are shared by the fetch observer, the
 * binders and the next-button flow, so they must change together.
 */
class SentenceEasyReviewActivityV2 : WgActivity(), View.OnClickListener {

    private lateinit var binding: BizWordsActivitySentenceEasyReviewV2Binding
    private lateinit var viewModel: SentenceEasyReviewViewModel

    /**
     * Comes only from the "key_book" extra; its prilevikId keys the fetch, the upload and the
     * saved index, and its tag ids choose the finish route.
     */
    private lateinit var book: UserPrileVikData
    /**
     * The restudy choice for the current item only; onNextClicked clears it after each item, and
     * saveItemStatus turns it into status 2 or 1.
     */
    private var restudy: Boolean = false
    private var fromMainLearning = false
    /**
     * Both are set only by a successful fetch; uploadBody.result is indexed with the same
     * currentIndex as learnData.objects, so it needs at least as many entries.
     */
    private lateinit var learnData: SentenceReviewItems
    private lateinit var uploadBody: SentenceReviewUploadBody
    private var currentIndex: Int = 0

    /**
     * Rebuilt for each item by loadAudioPlayers; null hides the matching icon and leaves that
     * sound out of autoplay.
     */
    private var vocabAudio: AudioSource? = null
    private var exampleAudio: AudioSource? = null

    private var audioPlayer: AutoPlayer? = null

    /**
     * Starts true only when launched from main learning, so just the first item's autoplay waits;
     * onDelayedShowDone clears it.
     */
    private var delayedShowPending: Boolean = false

    /** true = 展示例句（等待点击显示详情）；false = 展示详情（等待点击下一个）。 */
    private var questionPhase: Boolean = true

    /**
     * Plays sounds on taps and is stopped before each advance; both it and its image helper are
     * released in onDestroy.
     */
    private val tracker by lazy { WordsAudioPlayer.getInstance(this) }
    private val audioPlugin by lazy { AudioImageBindHelper(tracker) }

    /**
     * Read once on first use, so the US or UK phonetic choice stays fixed for the life of this
     * activity.
     */
    private val audioTypeLazy = lazy {
        BdcSettingUtils.getAudioType(this)
    }

    /**
     * Empty when the intent has no "key_date"; it is only passed on to the finish jump.
     */
    private var date: String = ""

    companion object {

        /**
         * Puts only the book, so the screen runs standalone: fromMainLearning stays false, there
         * is no finish status and the date is empty.
         */
        fun createIntent(context: Context, book: UserPrileVikData): Intent {
            val intent = Intent(context, SentenceEasyReviewActivityV2::class.java)
            intent.apply {
                putExtra("key_book", book)
            }
            return intent
        }

        /**
         * The only intent that carries a finish status; jumpToMainFinish needs that status, and
         * the skip button and exitOrJump call it only when the main-learning flag set here is
         * true.
         */
        fun createFinishIntent(
            context: Context,
            book: UserPrileVikData,
            status: LearnFinishStatus,
            date: String,
        ): Intent {
            val intent = Intent(context, SentenceEasyReviewActivityV2::class.java)
            intent.apply {
                putExtra("key_is_from_main_learning", true)
                putExtra("key_book", book)
                putExtra("key_learn_finish_status", status)
                putExtra("key_date", date)
            }
            return intent
        }
    }

    /**
     * A null list and an empty list both give false, so the binders that read examples[0] run only
     * after this check.
     */
    private val SentenceReviewItem.hasExamples
        get() = example.examples?.isNotEmpty() == true

    private val SentenceReviewItem.hasExtExamples
        get() = extExample.examples?.isNotEmpty() == true

    private val SentenceReviewItem.hasOriginalExamples
        get() = originalExample.originalExamples?.isNotEmpty() == true

    override fun findToolbarById(): Toolbar = binding.toolbarWhite

    /**
     * Order matters: the binding must exist before any view is used, the extras must be read
     * before setupListeners (main-learning flag) and the fetch (book id), and the observers are
     * attached before the fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsActivitySentenceEasyReviewV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val factory = EasyReviewViewModelFactory(
            EasyReviewTandemLearnApiService.getInstance(this),
            EasyReviewSentenceService.getInstance(this),
        )
        date = intent.getStringExtra("key_date") ?: ""
        viewModel = factory.create(SentenceEasyReviewViewModel::class.java)
        applyNightTheme(ThemeUtils.isDarkTheme())
        loadBackground()
        readIntentExtras()
        setupListeners()
        applyTypefaces()
        observeViewModel()
        loadSentenceReviewData()
        WordsEventLogger.logExampleSentenceReviewEnter(fromMainLearning)
    }

    /**
     * Releases the image helper before the player it wraps, and both before the base class tears
     * down.
     */
    override fun onDestroy() {
        audioPlugin.release()
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    /**
     * Called for both upload success and upload error. Books whose tag ids contain the alt tag
     * hand off with the finish status, which may be null; all others exit or go to the main
     * finish.
     */
    private fun handleRestudyFinish() {
        if (TagCheckerAlt.containsAltTag(book.prilevik.tagIds)) {
            val learnStatus = intent.getSerializableExtra("key_learn_finish_status") as LearnFinishStatus?
            handleJumpToPgTrial(
                this,
                fromMainLearning,
                learnStatus
            )
        } else {
            exitOrJump()
        }
    }

    /**
     * Picks the example sound with the same priority as bindExample, so the sound matches the
     * sentence shown: type 0 prefers the ext example, type 5 the original, and both fall back to
     * the plain example. Any other review type gets no example sound.
     */
    private fun loadAudioPlayers() {
        val entry = learnData.objects[currentIndex]
        val ctx = this
        vocabAudio = AudioFactory.fromVocabData(
            ctx,
            entry.vocabWithSenses,
            "sentence_easy_review_senses_" + entry.vocabWithSenses.id
        )
        vocabAudio?.let { audioPlugin.bindImage(it, binding.ivVocabAudio) }

        exampleAudio = null
        if (learnData.reviewType == 0) {
            if (entry.hasExtExamples) {
                exampleAudio = AudioFactory.fromExtExample(
                    ctx,
                    entry.extExample.examples[0],
                    "v2_sentence_easy_review_ext_" + entry.extExample.examples[0].id
                )
            } else if (entry.hasExamples) {
                exampleAudio = AudioFactory.fromExample(
                    ctx,
                    entry.example.examples[0],
                    "v2_sentence_easy_review_example_" + entry.example.examples[0].id
                )
            }
        } else if (learnData.reviewType == 5) {
            if (entry.hasOriginalExamples) {
                exampleAudio = AudioFactory.fromOriginalExample(
                    ctx,
                    entry.originalExample.originalExamples[0],
                    "v2_sentence_easy_review_original_" + entry.originalExample.originalExamples[0].id
                )
            } else if (entry.hasExamples) {
                exampleAudio = AudioFactory.fromExample(
                    ctx,
                    entry.example.examples[0],
                    "v2_sentence_easy_review_example2_" + entry.example.examples[0].id
                )
            }
        }

        exampleAudio?.let { audioPlugin.bindImage(it, binding.ivExampleAudio) }
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentItem() {
        questionPhase = true
        val item = learnData.objects[currentIndex]
        val audioType = getAudioType()
        bindItemHeader(learnData, currentIndex, audioType)
        bindExample(item, learnData.reviewType)

        binding.tvDays.visibility = View.VISIBLE
        binding.tvRestudy.visibility = View.INVISIBLE
        binding.restudySelectedWrapper.visibility = View.INVISIBLE
        binding.layoutUndoRestudy.visibility = View.INVISIBLE

        binding.containerFrequency.visibility = View.GONE
        binding.tvExampleCn.visibility = View.GONE
        binding.llIpaWapper.visibility = View.GONE

        binding.ivVocabAudio.visibility = if (vocabAudio == null) View.GONE else View.VISIBLE
        binding.ivExampleAudio.visibility = if (exampleAudio == null) View.GONE else View.VISIBLE

        // Only the first item of a main-learning launch waits; for example, it plays 800 ms after
        // the views are bound.
        if (delayedShowPending) {
            binding.ivVocabAudio.postDelayed({ onDelayedShowDone() }, 800)
        } else {
            playAudioSequence()
        }
    }

    private fun onDelayedShowDone() {
        delayedShowPending = false
        playAudioSequence()
    }

    @SuppressLint("SetTextI18n")
    private fun bindExample(item: SentenceReviewItem, reviewType: Int) {
        when (reviewType) {
            0 -> {
                if (item.hasExtExamples) {
                    bindExtExample(item.extExample)
                } else if (item.hasExamples) {
                    bindSentenceExample(item.example, item.vocabWithSenses.senses)
                }
            }

            5 -> {
                if (item.hasOriginalExamples) {
                    bindOriginalExample(item.originalExample, item.vocabWithSenses)
                } else if (item.hasExamples) {
                    bindSentenceExample(item.example, item.vocabWithSenses.senses)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSentenceExample(
        data: SentenceExampleData,
        senses: List<SenseData>
    ) {
        binding.tvSource.text = data.sourceName
        binding.tvExampleCn.text = data.examples[0].contentCn
        binding.tvExampleEn.text = highlightVocab(data.examples[0].contentEn)

        if (senses.isNotEmpty()) {
            binding.tvPart.text = senses[0].pos
            binding.tvIpa.text = senses[0].definitionCn
        } else {
            binding.tvIpa.text = "尚未收录该单词"
        }
        binding.tvSource.visibility = View.VISIBLE
        binding.containerOriginalExampleSource.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindExtExample(
        data: SentenceExtExampleData
    ) {
        binding.tvSource.text = "◆ 来源：${data.examples[0].sourceName}"
        binding.tvExampleCn.text = data.examples[0].contentCn
        binding.tvExampleEn.text = highlightVocab(data.examples[0].contentEn)
        binding.ratingBar.visibility = View.VISIBLE
        binding.ratingBar.setRating(data.examples[0].star)
        binding.tvPart.text = data.examples[0].pos
        binding.tvIpa.text = data.examples[0].senseCn
        binding.tvSource.visibility = View.VISIBLE
        binding.containerOriginalExampleSource.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindOriginalExample(
        data: OriginalExampleWrapper,
        vocab: VocabData
    ) {
        val originalExample = data.originalExamples[0]
        val meaning = "${originalExample.pos}${originalExample.senseCn}"
        // Falls back to the word's first sense when the example carries no part of speech or
        // meaning, and to "尚未收录该单词" when the word has no sense.
        if (meaning.isNotEmpty()) {
            binding.tvIpa.text = meaning
        } else {
            binding.tvIpa.text = vocab.senses.firstOrNull()?.let { it.pos + it.definitionCn } ?: "尚未收录该单词"
        }
        binding.tvExampleEn.text = highlightVocab(
            originalExample.contentEn
        )

        binding.tvExampleCn.text = originalExample.contentCn

        binding.tvSourceTitle.text = originalExample.headline
        binding.tvSourceSubTitle.text = originalExample.subtitle

        // The same label goes to the click log and to the launch helper, so both record where the
        // tap came from.
        val source = if (fromMainLearning) "SentenceReview" else "EasyReview"

        // app == 0 links to the listening app with its icon, and any other value to the reading
        // app. Each call sets a new click listener, which replaces the one bound for the previous
        // item.
        if (originalExample.app == 0) {
            binding.containerOriginalExampleSource.setOnClickListener { view ->
                WordsEventLogger.logSceneExampleSentenceSourceClick(
                    originalExample.headline, originalExample.subtitle, source
                )
                AppInstallHelper.launchOrInstall(
                    this,
                    "org.example.audioapp",
                    originalExample.androidRedirectUrl,
                    "示例听读",
                    "海量素材，英语听懂为止",
                    source
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.ivAppIcon.setImageDrawable(
                ContextExt.toDrawable(
                    this,
                    WordsDrawableIds.biz_words_icon_app_listen
                )
            )
        } else {
            binding.containerOriginalExampleSource.setOnClickListener { view ->
                WordsEventLogger.logSceneExampleSentenceSourceClick(
                    originalExample.headline, originalExample.subtitle, source
                )
                AppInstallHelper.launchOrInstall(
                    this,
                    "org.example.readerapp",
                    originalExample.androidRedirectUrl,
                    "示例阅览",
                    "海量英文原版轻松读",
                    source
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            binding.ivAppIcon.setImageDrawable(
                ContextExt.toDrawable(
                    this,
                    WordsDrawableIds.biz_words_icon_app_news
                )
            )
        }

        // This binder shows the source card and hides the plain source line; the other two binders
        // do the opposite, so the card never stays up from an earlier item.
        binding.tvSource.visibility = View.GONE
        binding.containerOriginalExampleSource.visibility = View.VISIBLE
    }

    /**
     * Selected shows the chosen state and the undo control, raised above its siblings. Unselected
     * shows only the restudy button again.
     */
    private fun updateRestudyVisibility() {
        if (restudy) {
            binding.tvRestudy.visibility = View.INVISIBLE
            binding.restudySelectedWrapper.visibility = View.VISIBLE
            binding.layoutUndoRestudy.visibility = View.VISIBLE
            binding.layoutUndoRestudy.bringToFront()
        } else {
            binding.tvRestudy.visibility = View.VISIBLE
            binding.restudySelectedWrapper.visibility = View.INVISIBLE
            binding.layoutUndoRestudy.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindItemHeader(
        data: SentenceReviewItems,
        index: Int,
        type: AudioType,
    ) {
        val item = data.objects[index]
        binding.tvWord.text = item.vocabWithSenses.word
        if (item.learningDays == 0) {
            binding.tvDays.text = "今日"
        } else {
            binding.tvDays.text = "${item.learningDays}天前"
        }
        binding.tvProgress.text = "$index / ${data.objects.size}"
        val ipa = if (type == AudioType.US) {
            item.vocabWithSenses.sound.ipaUs
        } else {
            item.vocabWithSenses.sound.ipaUk
        }
        binding.tvPhoneticSymbol.text = "/$ipa/"
    }

    /**
     * Writes the choice into the upload body for the current item. The body is saved locally for
     * every item except the last; the last item's status leaves only with submitUpload.
     */
    private fun saveItemStatus() {
        val status = if (restudy) 2 else 1 // 1 = fine, 2 = re-learn
        uploadBody.result[currentIndex].status = status
        if (currentIndex < learnData.objects.size - 1) {
            saveUploadBody(this, uploadBody)
        }
    }

    /**
     * Glide loads the theme's background into the wrapper. onLoadCleared does nothing, so the
     * drawable stays in place once set.
     */
    private fun loadBackground() {
        Glide.with(this)
            .load(
                if (ThemeUtils.isDarkTheme()) {
                    WordsDrawableIds.biz_words_bg_main_study_dark
                } else {
                    WordsDrawableIds.biz_words_bg_main_study
                }
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.llWrapper.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // nop
                }
            })
    }

    private fun setRestudy(selected: Boolean) {
        restudy = selected
        updateRestudyVisibility()
    }

    /**
     * Enters the answer phase. The frequency row appears only for review type 0 with ext examples
     * whose first star is above 0; the days label gives way to the restudy button.
     */
    private fun showDetails() {
        questionPhase = false
        if (learnData.reviewType == 0 && learnData.objects[currentIndex].extExample.examples?.isNotEmpty() == true) {
            if (learnData.objects[currentIndex].extExample.examples[0].star > 0) {
                binding.containerFrequency.visibility = View.VISIBLE
            }
        }
        binding.tvExampleCn.visibility = View.VISIBLE
        binding.llIpaWapper.visibility = View.VISIBLE

        binding.tvDays.visibility = View.INVISIBLE
        binding.tvRestudy.visibility = View.VISIBLE
    }

    /**
     * Its result comes back through the upload-state observer, which shows the progress dialog
     * while loading.
     */
    private fun submitUpload() {
        // 保存到远端
        viewModel.uploadData(this, book.prilevikId, uploadBody)
    }

    /**
     * Builds a new autoplay queue for each item from the sounds the user's autoplay settings
     * allow, then starts the first; with both settings off the queue is empty.
     */
    private fun playAudioSequence() {
        audioPlayer = AutoPlayer(context, collectAudioItems())
        audioPlayer?.playNext()
    }

    /**
     * Standalone launches simply close; main-learning launches go on to the finish screen.
     */
    private fun exitOrJump() {
        if (fromMainLearning) {
            jumpToMainFinish()
        } else {
            finish()
        }
    }

    private fun loadSentenceReviewData() {
        viewModel.fetchData(this, book.prilevikId)
    }

    /**
     * The cast fails if "key_book" is missing, so each launch needs one of the two intent
     * factories. The delay flag follows the main-learning flag.
     */
    private fun readIntentExtras() {
        book = intent.getSerializableExtra("key_book") as UserPrileVikData
        fromMainLearning = intent.getBooleanExtra("key_is_from_main_learning", false)
        delayedShowPending = fromMainLearning
    }

    private fun applyTypefaces() {
        binding.tvTitle.typeface =
            FontHelper.getTypeface(this, FontHelper.INTER_BOLD)
        binding.tvWord.typeface =
            FontHelper.getTypeface(this, FontHelper.INTER_BOLD)
        binding.tvProgress.typeface =
            FontHelper.getTypeface(this, FontHelper.BEBAS_NEUE_BOLD)
        binding.tvRestudy.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        binding.tvRestudySelected.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        binding.tvUndoRestudy.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        binding.tvPhoneticSymbol.typeface = FontUtils.getTypeface(
            this,
            "Lato-Regular.otf"
        )
        binding.tvPart.typeface =
            FontHelper.getTypeface(this, FontHelper.INTER_ITALIC)
        binding.tvIpa.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        binding.tvExampleEn.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_MEDIUM)
        binding.tvSource.typeface =
            FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR)
    }

    /**
     * The title is empty from main learning, and the skip button is shown and wired only there.
     */
    private fun setupListeners() {
        setTitle(if (fromMainLearning) "" else "真题例句")

        binding.tvExampleEn.typeface =
            FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM)

        if (fromMainLearning) {
            binding.containerSkip.visibility = View.VISIBLE
            binding.containerSkip.setOnClickListener(this)
        } else {
            binding.containerSkip.visibility = View.GONE
        }

        binding.tvNext.setOnClickListener(this)
        binding.tvWord.setOnClickListener(this)
        binding.ivVocabAudio.setOnClickListener(this)
        binding.containerExampleEn.setOnClickListener(this)
        binding.tvRestudy.setOnClickListener(this)
        binding.tvUndoRestudy.setOnClickListener(this)
    }

    /**
     * A fetch with a success state but null data only closes the dialog. A failed fetch shows a
     * toast and leaves through exitOrJump. The starting index from the view model lets a review
     * resume part way through.
     */
    private fun observeViewModel() {
        viewModel.fetchState().observe(this, Observer {
            when (it) {
                is ResourceState.Success -> {
                    dismissProgressDialog()
                    it.data?.let {
                        learnData = it.items
                        uploadBody = it.uploadBody
                        currentIndex = it.currentIndex
                        loadAudioPlayers()
                        showCurrentItem()
                    }
                }

                is ResourceState.Error -> {
                    dismissProgressDialog()
                    showToast("例句回顾数据获取失败")
                    exitOrJump()
                }

                is ResourceState.Loading -> {
                    showProgressDialog()
                }
            }
        })
        viewModel.uploadState().observe(this, Observer {
            when (it) {
                is ResourceState.Success -> {
                    dismissProgressDialog()
                    handleRestudyFinish()
                }
                is ResourceState.Error -> {
                    dismissProgressDialog()
                    handleRestudyFinish()
                }
                is ResourceState.Loading -> {
                    showProgressDialog()
                }
            }
        })
    }


    /**
     * The word sound comes before the example sound, so autoplay reads the word first.
     */
    private fun collectAudioItems(): ArrayList<AudioSource> {
        val updatedAudioItems = ArrayList<AudioSource>()
        vocabAudio?.let {
            if (UserPrefs.isVocabAutoPlay(context)) {
                updatedAudioItems.add(it)
            }
        }
        exampleAudio?.let {
            if (UserPrefs.isExampleAutoPlay(context)) {
                updatedAudioItems.add(it)
            }
        }

        return  updatedAudioItems
    }

    private fun getAudioType() : AudioType {
        return audioTypeLazy.value
    }


    /**
     * The !! throws when the status extra is missing; only createFinishIntent sets it, and this is
     * reached only for that kind of launch.
     */
    private fun jumpToMainFinish() {
        jump(this, (intent.getSerializableExtra("key_learn_finish_status") as LearnFinishStatus?)!!, "main", date, 0)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        when (view) {
            binding.containerSkip -> {
                // 跳过回顾，打卡完课
                WordsEventLogger.logSkipToCheckinClick()

                jumpToMainFinish()
            }

            binding.tvNext -> {
                // "下一个"
                onNextClicked()
            }

            // Taps play the sound whether or not autoplay is enabled for it.
            binding.tvWord, binding.ivVocabAudio -> {
                vocabAudio?.let {
                    tracker.play("SentenceEasyReviewActivityV2.onClick.word/vocab", it)
                }
            }

            binding.containerExampleEn -> {
                exampleAudio?.let {
                    tracker.play("SentenceEasyReviewActivityV2.onClick.example", it)
                }
            }

            binding.tvRestudy -> {
                setRestudy(true)
            }

            binding.tvUndoRestudy -> {
                setRestudy(false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing until a fetch has set learnData. The first tap reveals the answer and relabels
     * the button, with the finish label on the last item, for example index 9 of 10 items. The
     * second tap stops audio, saves the status and advances.
     */
    private fun onNextClicked() {
        if (!this::learnData.isInitialized) return

        if (questionPhase) {
            // 阶段一：展示例句 → 显示中文释义
            if (currentIndex >= learnData.objects.size - 1) {
                binding.tvNext.text = "完成"
            } else {
                binding.tvNext.text = "下一个"
            }
            showDetails()
        } else {
            // 阶段二：展示释义 → 下一个
            if (currentIndex >= learnData.objects.size) return
            tracker.stop("SentenceEasyReviewActivityV2.handleNextClicked")
            saveItemStatus()

            // restudy is cleared without updateRestudyVisibility, because showCurrentItem hides
            // all restudy views for the next item.
            currentIndex++
            restudy = false
            // Past the last item the upload starts and nothing more is shown; the upload observer
            // decides where to go.
            if (currentIndex >= learnData.objects.size) {
                submitUpload()
                WordsEventLogger.logExampleSentenceReviewFinish()
                return
            }
            binding.tvNext.text = "查看中文释义"
            loadAudioPlayers()
            showCurrentItem()

            // Saves the new index, so a resumed review opens on the next item not yet seen.
            saveSentenceReviewIndex(
                this,
                book.prilevikId,
                currentIndex,
            )
        }
    }
}
