/*
 * Shows the word-study screen for one postgraduate plan. Each onResume reloads three things: the
 * user's current book, that book's learn status and the plan's training. These are combined into
 * one WordDataWrapper and rendered into three lazily created view holders: the book tip, the
 * current book and the word task. An IndicatorWrapper switches between loading, content and
 * failure, and its retry runs the same load again. Task callbacks start study, open the web test
 * or only record finishes, and each analytics event is sent at most once per activity instance
 * through bits in trackFlags. A dialog suggesting a daily new-word count can appear at most once
 * per day for each user.
 */
package com.solvilix.biz.tp.words.pg.main

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.tortemex.ChangeBookTip
import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import app.extensions.formatDate
import com.solvilix.bay.biz.words.tp.WordsForTpService
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.LearnApiClient
import com.solvilix.biz.base.ktx.bindLifecycle
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.tp.words.pg.main.transform.WordDataWrapper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import mapping.WordDataMappers
import registry.ComponentRegistryImpl
import com.solvilix.kaoyan.R
import rx.Observable
import tracking.analytics.Tracker
import app.wordbook.view.WordBookViewHolder
import wordtask.WordTaskViewHolder
import app.pelmelio.PelmeLioDialog
import norsazo.NorsaZoApiService
import prefs.PrefsHelper
import java.util.Date
import java.util.Locale

class PostGraduateWordsActivity: BizActivity() {

    //用于埋点统计
    private var trackFlags = 0

    /**
     * Read from the intent in onCreate, with an empty-string fallback when the extra is absent. It
     * is then passed to the training fetch, every tracking event and the test URL.
     */
    private var planId = EMPTY_STRING

    /**
     * Assigned only in fetchData's onNext. The learn-start and learn-finished handlers read it, so
     * they depend on at least one successful load having completed before they run.
     */
    private lateinit var mUserPrileVikData: UserPrileVikData

    /**
     * Resolved once when the activity is constructed. It handles all navigation out of this
     * screen: study, my word book and the lexicon.
     */
    private val wordsService = ComponentRegistryImpl.getInstance().get(WordsForTpService::class.java)

    /**
     * Internal so that ResetBookTipSetup can dismiss it. One instance is created on first use and
     * reused for later tips.
     */
    internal val mTipDialog: PelmeLioDialog by lazy {
        PelmeLioDialog(this)
    }

    /**
     * This and the two holders below call findViewById on first access, so none of them may be
     * touched before setContentView runs in onCreate.
     */
    private val mComponentBookTip by lazy {
        ChangeBookTip(this, findViewById(R.id.pg_words_view_change_book_tip))
    }

    private val mComponentWordBook by lazy {
        WordBookViewHolder(this, findViewById(R.id.pg_words_view_current_book))
    }

    private val mComponentWordsTask by lazy {
        WordTaskViewHolder(this, findViewById(R.id.pg_words_view_word_task))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_tp_words_pg_words_activity)
        planId = intent.getStringExtra(KEY_DATA_PLAN_ID) ?: EMPTY_STRING
        title = EMPTY_STRING

        // Must follow setContentView, because these calls trigger the lazy holders' view lookups.
        setupComponents()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not just in onCreate, so data changed in the screens launched
        // from here is shown on return.
        fetchData()
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.pg_words_toolbar)
    }

    override fun statusBarModeChange() {
        softBar.setBackgroundColorRes(R.color.biz_tp_words_color_fffefb)
        softBar.update()
    }

    private fun fetchData() {
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()
        val bookWrapper = getBookWrapperObservable()
        val trainingObservable = NorsaZoApiService.getOrCreate(this).fetchTraining(planId)
        // zip emits only once both sources have emitted, pairing their items in order. An error
        // from either source goes to onError and shows the failure state.
        val ob = Observable.zip(bookWrapper, trainingObservable) { bookPair, training ->
            WordDataWrapper(bookPair.first, bookPair.second, training)
        }

        ob.bindLifecycle(this)
                .subscribeSafely(
                        onNext = {
                            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
                            mUserPrileVikData = it.userPrileVikData;
                            renderWordData(it)
                        },
                        onError = {
                            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
                        }
                )
    }

    /**
     * Requests run in sequence: the current book is fetched first, then its prilevikId is used to
     * request learn status. For example, a book with prilevikId X leads to getLearnStatus(X),
     * which emits Pair(book, status).
     */
    private fun getBookWrapperObservable():Observable<Pair<UserPrileVikData, LearnStatusData>> {
        val userBookObservable = PrileVikService.getInstance(this).currentUserBook
        return userBookObservable.flatMap {
            LearnApiClient.getInstance(this).getLearnStatus(it.prilevikId)
                    .flatMap { statusData ->
                        Observable.just(it to statusData)
                    }
        }
    }

    private fun setupComponents() {
        // The change-book tip's click and the book cover both lead to my word book. The word-list
        // action opens the lexicon instead.
        mComponentBookTip
                .setListenerBuilder {
                    it.onClick {
                        goToMyWordBook()
                    }
                }
        mComponentWordBook
                .setListeners {
                    onWordsListAction { goToMyWordList() }
                    onCoverAction { goToMyWordBook() }
                }
    }

    private fun initEvent() {
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
                .setOnHandleFailureListener {
                    fetchData()
                }
        mComponentWordsTask.setListener {
            setLearnAction {
                // Bit test example: with trackFlags = 0b0100 (test started), 0b0100 and 0b0001
                // gives 0, so the event is sent and trackFlags becomes 0b0101. A second tap sees a
                // nonzero result and skips the event.
                if (trackFlags and FLAG_WORD_TRACK_LEARN_START == 0) {
                    trackFlags = trackFlags or FLAG_WORD_TRACK_LEARN_START
                    Tracker.getDefault()
                            .newEvent("pg_word_learn_start")
                            .addProperty("plan_id", planId)
                            .addProperty("wordbook_id", mUserPrileVikData.prilevikId)
                            .addProperty("wordbook_title", mUserPrileVikData.prilevik.name)
                            .addProperty("quantity", mUserPrileVikData.newCount)
                            .send()
                }
                // Runs on every tap, whether or not the event was already tracked.
                wordsService.startStudyActivity(this@PostGraduateWordsActivity)
            }
            setTestAction {
                if (trackFlags and FLAG_WORD_TRACK_TEST_START == 0) {
                    trackFlags =  trackFlags or FLAG_WORD_TRACK_TEST_START
                    Tracker.getDefault()
                            .newEvent("pg_word_test_start")
                            .addProperty("plan_id", planId)
                            .send()
                }
                // planId is substituted into the %s of the URL pattern. Locale.US keeps the
                // formatting independent of the device locale.
                startActivity(
                        WebIntentBuilder(this@PostGraduateWordsActivity)
                                .url(String.format(Locale.US, URL_PATTERN_POST_GRADUATE_WORD_TEST, planId))
                                .webViewListener(DefaultWebViewListener::class.java)
                                .build().also {
                            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                )
            }
            // Only records tracking and starts no navigation.
            setLearnFinishedAction {
                if (trackFlags and FLAG_WORD_TRACK_LEARN_FINISHED == 0) {
                    trackFlags = trackFlags or FLAG_WORD_TRACK_LEARN_FINISHED
                    Tracker.getDefault()
                            .newEvent("pg_word_learn_finished")
                            .addProperty("plan_id", planId)
                            .addProperty("wordbook_id", mUserPrileVikData.prilevikId)
                            .addProperty("wordbook_title", mUserPrileVikData.prilevik.name)
                            .addProperty("quantity", mUserPrileVikData.newCount)
                            .send()
                }
            }
            setTestFinishedAction {
                // Once this runs, a later learn-finished callback finds its bit already set and
                // sends nothing.
                if (trackFlags and FLAG_WORD_TRACK_TEST_FINISHED == 0 ) {
                    // finishing the test also marks the learn-finished event as tracked
                    trackFlags = trackFlags or (FLAG_WORD_TRACK_TEST_FINISHED or FLAG_WORD_TRACK_LEARN_FINISHED)
                    Tracker.getDefault()
                            .newEvent("pg_word_test_finished")
                            .addProperty("plan_id", planId)
                            .send()
                }
            }
        }
    }

    private fun updateBookTip(wrapper: WordDataWrapper) {
        // The change-book tip and the empty line are mutually exclusive. The tip appears only when
        // the current book differs from norsaZo.correctMbookId.
        if (wrapper.userPrileVikData.prilevikId == wrapper.norsaZo.correctMbookId) {
            findViewById<FrameLayout>(R.id.pg_words_view_change_book_tip).visibility = View.GONE
            findViewById<View>(R.id.pg_words_view_empty_line).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.pg_words_view_change_book_tip).visibility = View.VISIBLE
            findViewById<View>(R.id.pg_words_view_empty_line).visibility = View.GONE
            // The tip model is built only on this branch, when the tip is visible.
            mComponentBookTip.bindTip(WordDataMappers.toPelmeLioModel(wrapper))
        }
    }

    /**
     * Order: book tip, current book, task, and then the daily-count dialog. The dialog is
     * considered only when the mapper reports that no task count is set.
     */
    private fun renderWordData(wrapper: WordDataWrapper) {
        updateBookTip(wrapper)
        mComponentWordBook.bindBook(WordDataMappers.toWordBook(wrapper))
        mComponentWordsTask.bindTask(WordDataMappers.toWordTask(wrapper))
        if (!WordDataMappers.hasTaskCountSet(wrapper)) {
            showSetTaskCountTipIfNeeded(wrapper)
        }

    }

    private fun showSetTaskCountTipIfNeeded(wrapper: WordDataWrapper) {
        // The preference key is per user: for a user id of 42, the key is the prefix followed by
        // 42.
        val showDateKey = KEY_LEARN_COUNT_SHOW_DATE + UserUtils.getUserId(this)
        // The tip shows at most once per Date().formatDate() value for each user. The date
        // is stored only after the tip is shown.
        if (!WordDataMappers.isTaskDone(wrapper) && PrefsHelper.getString(this,
                        showDateKey, null) != Date().formatDate()) {
            showSetTaskCountTip(wrapper.norsaZo.requireNewCount)
            PrefsHelper.putString(this, showDateKey,
                    Date().formatDate())
        }
    }

    /**
     * Builds the message from three appended segments: a leading text, the count and a trailing
     * text. Each segment gets its own colour span over [start, end), where start and end are the
     * builder lengths recorded just before and just after the append. For a count of 20 after a
     * leading text of length L, the count span covers L to L+2.
     */
    private fun showSetTaskCountTip(newCount: Int) {
        val pelmeLioBuilder = SpannableStringBuilder()
        // spanRanges holds boundaries, so span i covers spanRanges[i] to spanRanges[i + 1]. Each
        // array here has exactly one span and two boundaries.
        var spanRanges = intArrayOf(pelmeLioBuilder.length)
        pelmeLioBuilder.append("为了更好的学习效果，\n建议把每日新词数\n设置为")
        spanRanges = spanRanges.plus(pelmeLioBuilder.length)

        val spans = arrayOf<CharacterStyle>(
                ForegroundColorSpan(getColorCompat(R.color.color_666666)))

        for (i in 0 until spans.size) {
            pelmeLioBuilder.setSpan(spans[i], spanRanges[i], spanRanges[i + 1],
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Resets the boundaries so the next segment's range starts where the previous text ended.
        spanRanges = intArrayOf(pelmeLioBuilder.length)
        pelmeLioBuilder.append(newCount.toString())
        spanRanges = spanRanges.plus(pelmeLioBuilder.length)

        val tipCountSpan = arrayOf<CharacterStyle>(
                ForegroundColorSpan(
                        getColorCompat(R.color.biz_tp_words_color_00aeb3)))
        for (i in 0 until tipCountSpan.size) {
            pelmeLioBuilder.setSpan(tipCountSpan[i], spanRanges[i], spanRanges[i + 1],
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spanRanges = intArrayOf(pelmeLioBuilder.length)
        pelmeLioBuilder.append("哟～")
        spanRanges = spanRanges.plus(pelmeLioBuilder.length)

        val defaultSpansAfterCount = arrayOf<CharacterStyle>(
                ForegroundColorSpan(getColorCompat(R.color.color_666666)))
        for (i in 0 until defaultSpansAfterCount.size) {
            pelmeLioBuilder.setSpan(defaultSpansAfterCount[i], spanRanges[i],
                    spanRanges[i + 1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The builder is copied into an immutable SpannedString. The actions setup wires the
        // settings and back buttons before show.
        mTipDialog.setTip(SpannedString(pelmeLioBuilder), "去设置单词数")
        mTipDialog.configureActions(ResetBookTipSetup(this))
        mTipDialog.show()
    }

    /**
     * Internal because ResetBookTipSetup calls it from the dialog's settings action.
     */
    internal fun goToMyWordBook() {
        wordsService.openMyWordBook(this)
    }

    private fun goToMyWordList() {
        wordsService.startLexiconActivity(this)
    }

    companion object {
        /**
         * Used as a prefix; the user id is appended in showSetTaskCountTipIfNeeded.
         */
        private const val KEY_LEARN_COUNT_SHOW_DATE = "learn_count_show_date_"

        private const val EMPTY_STRING = ""
        private const val KEY_DATA_PLAN_ID = "key_data_plan_id"
        private const val URL_PATTERN_POST_GRADUATE_WORD_TEST =
            "https://web.learning.example/postgraduate/camp/words?" +
            "plan_id=%s"

        /**
         * Each flag is a distinct bit, so trackFlags records all four events independently within
         * one Int.
         */
        private const val FLAG_WORD_TRACK_LEARN_START = 1 shl 0
        private const val FLAG_WORD_TRACK_LEARN_FINISHED = 1 shl 1
        private const val FLAG_WORD_TRACK_TEST_START = 1 shl 2
        private const val FLAG_WORD_TRACK_TEST_FINISHED = 1 shl 3
    }
}
