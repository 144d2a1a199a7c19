/*
 * Runs the word-learning settings screen: it binds a layout to LearningSettingViewModel, sends the
 * book-settings view's events to view-model calls or other screens, and observes view-model data
 * to refresh that view. On creation it builds the views, registers observers, then pulls every
 * setting through the view model's sync calls. It reloads the user's book on every resume. When
 * the meaning level becomes 1, missing fonts are downloaded through FontManager, and the nested
 * FontDownloadListener drives a circular progress view with short ValueAnimators, sharing the
 * activity's progress and animator fields. onDestroy resets the view model and cancels all font
 * downloads.
 */
package com.solvilix.bay.biz.words.speed.setting

import abtest4.UspeaAbTest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import app.state.ViewStateHolder
import com.solvilix.bay.biz.words.WordsIndexConstants
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2Binding
import com.solvilix.bay.biz.words.mvvm.base.BaseMvvmActivity
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy
import com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel
import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.setting.font.FontDescriptor
import com.solvilix.bay.biz.words.v2.setting.font.FontDownloader
import com.solvilix.bay.biz.words.v2.setting.font.FontManager
import com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView
import logging.Logger
import tracking.analytics.Tracker

class LearningSettingActivityV2 : BaseMvvmActivity() {

    private lateinit var mSettingViewModel: LearningSettingViewModel

    private lateinit var mBookLearningSettingView: BookLearningSettingView
    private lateinit var fontManager: FontManager
    /**
     * Holds the one running progress animation; every listener callback cancels it before starting
     * another or finishing, so two animations never write to the view at once.
     */
    private var animator: ValueAnimator? = null

    /**
     * Upper end of the current animation on the 0–70 bar scale; onStart seeds it as (8 - missing
     * fonts) * 10 and each succeeded font adds 10.
     */
    private var progress = 0
    /**
     * Stays true until the first pass where meaning level 1 ends with all fonts present or a
     * finished batch; the font-selected event is skipped on that first pass only.
     */
    private var firstLoad = true


    override fun findToolbarById(): Toolbar? {
        return findViewById(WordsViewIds.toolbar_white)
    }

    override fun initBeforeBinding() {
        // getBindingConfig reads mSettingViewModel, so this must run first or the lateinit access
        // throws.
        mSettingViewModel = getActivityViewModel(LearningSettingViewModel::class.java)
        mSettingViewModel.attachContext(this)
    }

    override fun getBindingConfig(): ViewStateHolder {
        // The click proxy is added under secondIndex only if that slot is still empty.
        return ViewStateHolder(WordsLayoutIds.biz_words_activity_learning_setting_v2, mSettingViewModel)
            .putIfAbsent(WordsIndexConstants.secondIndex, LearningSettingClickProxy(this, mSettingViewModel))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the observers are registered, because the meaningLevel callback and the
        // download listener both use fontManager.
        fontManager = FontManager.getInstance(this)
        initViews()
        initViewModelObserver()
        // loadSettings itself calls reloadBook, and onResume follows onCreate, so on first open
        // the book is requested twice.
        loadSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSettingViewModel.reset()
        // Cancels pending batch downloads so their callbacks stop touching this activity's views.
        fontManager.downloader.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        reloadBook()
    }


    private fun initViews() {

        (getBinding() as BizWordsActivityLearningSettingV2Binding).apply {
            // With the A/B flag on, both the font-size row and its bottom view are hidden.
            if (UspeaAbTest.isEnabled(this@LearningSettingActivityV2)) {
                layoutFontSize.visibility = View.GONE
                vFontSizeBottom.visibility = View.GONE
            }


            // UI配置
            radioItemSingleHandMode.visibility = View.VISIBLE
            radioItemUiBothHandsMode.visibility = View.VISIBLE
            radioItemUiNewMode.visibility = View.GONE
            ivHandQuestion.visibility = View.VISIBLE

            mBookLearningSettingView = viewBookSetting
            mBookLearningSettingView.setEventListener(object : BookLearningSettingView.OnSettingEventListener {
                override fun onIntelligentOrderToggled(checked: Boolean) {
                    mSettingViewModel.changeIntelligentOutputStatus(checked)
                }

                override fun onRetry() {
                    reloadBook()
                }

                override fun onAdjust() {
                    // Opens the plan screen only when a book value is present; with none, the tap
                    // does nothing.
                    mSettingViewModel.prileVik.getValue()?.let { prileVik ->
                        startActivity(BookPlanActivity.makeIntent(this@LearningSettingActivityV2, prileVik.prilevik, false, "学习设置"))
                    }
                }

                override fun onChooseBook() {
                    LorvaLiaNavigator.openLorvaLiaFromBook(this@LearningSettingActivityV2)
                }

                override fun onChangeBook() {
                    startActivity(Intent(this@LearningSettingActivityV2, MyWordBookV2Activity::class.java))
                    Tracker.getDefault().newEvent("wordsapp_DeskPageEnter").param("from", "学习设置").send()

                }
            })

            // 字体显示
            llFontStyle.visibility = View.VISIBLE
            vFontStyle.visibility = View.VISIBLE

        }
    }

    private fun initViewModelObserver() {
        // Null values are ignored, so the view keeps whatever book data it showed before.
        mSettingViewModel.prileVik.observe(this) { prileVik ->
            if (prileVik != null) {
                mBookLearningSettingView.setData(mSettingViewModel.buildBookSettingInfo(prileVik))
                mBookLearningSettingView.setIntelligentOutputVisible(prileVik.prilevik.allowIntelligentOutput)
            }
        }

        // Null status counts as unchecked; only status 1 checks the switch.
        mSettingViewModel.intelligentOutput.observe(this) { status ->
            mBookLearningSettingView.setIntelligentOutputChecked(status != null && status.status == 1)
        }

        mSettingViewModel.unitLearning.observe(this) { unitLearningInfo ->
            mBookLearningSettingView.setUnitInfo(unitLearningInfo)
        }

        // Runs on every meaningLevel change but acts only when the new value is 1.
        mSettingViewModel.meaningLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (mSettingViewModel.meaningLevel.get() == 1) {
                    (getBinding() as BizWordsActivityLearningSettingV2Binding).apply {
                        // 进度上限为70，显示时乘以1.42换算为百分比
                        tcpDownloadProgress.setMax(70)


                        val missingFonts = fontManager.getMissingFonts()
                        // Only fonts still missing are fetched; with none missing, the level
                        // counts as selected at once.
                        if (missingFonts.isNotEmpty()) {

                            fontManager.downloadFonts(
                                FontDownloadListener(
                                    tcpDownloadProgress,
                                    missingFonts,
                                    this@LearningSettingActivityV2
                                )
                            )
                        } else {
                            if (!firstLoad) {
                                Tracker.getDefault().newEvent("wordsapp_Examfont_Selected").send()
                            }
                            firstLoad = false
                        }

                    }
                }
            }
        })


    }

    private fun reloadBook() {
        mBookLearningSettingView.showLoading()
        // Shows loading first; the two lambdas switch the view to the no-book or retry state when
        // the fetch reports either case.
        mSettingViewModel.fetchUserBook({ mBookLearningSettingView.showNoBook() }, { mBookLearningSettingView.showRetry() })
    }

    private fun loadSettings() {
        reloadBook()
        mSettingViewModel.fetchIsCollinsEnable()
        mSettingViewModel.syncSpellingMode()
        mSettingViewModel.syncDictationMode()
        mSettingViewModel.syncWordOrder()
        mSettingViewModel.syncAudioType()
        mSettingViewModel.syncAutoPlay()
        mSettingViewModel.syncShowMeaning()
        mSettingViewModel.syncShowExample()
        mSettingViewModel.syncMeaningLevel()
        mSettingViewModel.syncSpeedLevel()
        mSettingViewModel.syncExampleLevel()
        mSettingViewModel.syncUiVersion()
        mSettingViewModel.syncAudioMode()

    }


    /**
     * Writes the activity's progress, animator and firstLoad fields directly, so it must only be
     * used with the activity that created it.
     */
    class FontDownloadListener(
        private val progressView: TextCircleProgressView,
        private val fonts: List<FontDescriptor>,
        private val activity: LearningSettingActivityV2
    ) : FontDownloader.BatchDownloadCallback {

        override fun onStart(total: Int) {

            progressView.visibility = View.VISIBLE

            // Starts the bar as if the already-present fonts were done. With 3 missing fonts,
            // currentNum = 4 and nextNum = 5, so progress is 50, the text reads 40%, and the bar
            // animates from 40 to 50.
            var currentNum = 7 - fonts.size
            var nextNum = 8 - fonts.size
            activity.progress = nextNum * 10
            progressView.setText("字体下载中${currentNum * 10}%...")
            progressView.setProgress((currentNum * 10))
            activity.animator = ValueAnimator.ofInt(currentNum * 10, (activity.progress)).apply {
                // A 2 ms duration makes each step close to an instant jump rather than a visible
                // sweep.
                duration = 2
                addUpdateListener {
                    onDownloadProgressUpdate(it)
                }
                start()
            }

        }

        /**
         * Single failures are left to onPartiallyFailed, which hides the progress view at the end.
         */
        override fun onItemFailed(fontDescriptor: FontDescriptor, done: Int, total: Int, error: Throwable) {

        }

        override fun onItemSucceeded(fontDescriptor: FontDescriptor, done: Int, total: Int) {

            activity.animator?.cancel()
            activity.animator = null

            // Shows the scaled value of the step just reached, then moves one step further. From
            // progress 50, the text reads 71%, the bar is set to 50, progress becomes 60, and it
            // animates 50 to 60.
            progressView.setText("字体下载中${((activity.progress) * 1.42).toInt().coerceAtMost(100)}%...")
            progressView.setProgress((activity.progress))
            activity.progress += 10
            activity.animator = ValueAnimator.ofInt(activity.progress - 10, (activity.progress)).apply {
                duration = 2
                addUpdateListener {
                    onDownloadAnimationUpdate(it)
                }
                start()
            }

        }

        override fun onAllSucceeded(total: Int) {
            activity.animator?.cancel()
            activity.animator = null

            // Loads the typefaces once every font is on disk.
            activity.fontManager.preloadTypefaces()

            progressView.setText("字体下载中${100}%...")
            // Fills the bar to its max of 70 before hiding it.
            progressView.setProgress((70))
            progressView.visibility = View.GONE
            // Sends the selection event for the same firstLoad rule as the no-missing-fonts
            // branch.
            if (!activity.firstLoad) {
                Tracker.getDefault().newEvent("wordsapp_Examfont_Selected").send()
            }
            activity.firstLoad = false
        }

        override fun onPartiallyFailed(
            succeeded: Int,
            failed: Int,
            failedFonts: List<FontDescriptor>
        ) {
            activity.animator?.cancel()
            activity.animator = null
            // The bar is hidden without any failure message; the failed names only reach the log
            // below.
            progressView.visibility = View.GONE

            if (failedFonts.isNotEmpty()) {
                Logger.log("LearningSettingActivityV2", "onComplete: 字体下载失败${failedFonts.joinToString { it.postscriptName }}")
            }
        }

        /**
         * Same rendering as onDownloadProgressUpdate; this one serves the per-item animations and
         * the other serves the one from onStart.
         */
        private fun onDownloadAnimationUpdate(it: ValueAnimator) {
            val progress = it.animatedValue as Int
            progressView.setText("字体下载中${(progress * 1.42).toInt().coerceAtMost(100)}%...")

            progressView.setProgress((it.animatedValue as Int))
        }

        private fun onDownloadProgressUpdate(it: ValueAnimator) {
            val progress = it.animatedValue as Int
            progressView.setText("字体下载中${(progress * 1.42).toInt().coerceAtMost(100)}%...")

            progressView.setProgress((it.animatedValue as Int))
        }

    }
}
