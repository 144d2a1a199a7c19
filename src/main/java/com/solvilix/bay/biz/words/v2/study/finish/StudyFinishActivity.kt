/*
 * Shows the end-of-session summary screen for word study, which uploads study data first and then
 * shows the day's results. onCreate starts the upload presenter, and its listener decides what
 * happens next: a blocking dialog while the upload runs, closing the screen on error, or on
 * success fetching the daily data, which is mapped to a ViewModel and bound to the views. The
 * stored viewModel is shared with the check-in button's tracking call, so tracking is skipped
 * until the fetch has finished. Review counts also drive two animated columns whose heights are
 * scaled against each other.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.text.bold
import androidx.core.text.toSpanned
import app.extensions.bindLifecycle
import app.extensions.getDrawableOrThrow
import app.extensions.subscribeWithCallbacks
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.resources.DimenRes
import app.share3.ShareLauncher
import app.study.presenter.LocalStudyPresenter
import app.study.presenter.MainStudyPresenter
import app.study.presenter.StudyPresenter
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyFinishActivityBinding
import com.solvilix.bay.biz.words.v2.study.study.api.StudyFinishApiService
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.ProgressDialog
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl
import settings.AppSettings
import java.io.Serializable

class StudyFinishActivity : WgActivity() {

    private val mBlockView by lazy { ProgressDialog(this) }

    /**
     * Chosen once, on first access, from the "key_from" extra: the main flow gets
     * MainStudyPresenter, and any other origin gets LocalStudyPresenter with the "key_book_type"
     * extra, which defaults to 0 when absent. startUpload in onCreate touches it first, so by
     * onDestroy it already exists.
     */
    private val mUploadController: StudyPresenter by lazy {
        if (intent.isFromMain()) MainStudyPresenter(this) else {
            val type = intent.getIntExtra("key_book_type", 0)
            LocalStudyPresenter(this, type)
        }
    }

    /**
     * Read in onCreate and used as the start and end values of the column animations;
     * minColumnHeight is also the floor for any column.
     */
    private var minColumnHeight = 0f
    private var maxColumnHeight = 0f

    private lateinit var mBinding: BizWordsStudyFinishActivityBinding

    /**
     * Optional day passed in "key_date"; it selects which day's data is fetched and whether the
     * share call gets a title.
     */
    private var date: String? = null

    /**
     * Stays null until fetchData succeeds; the check-in click only reports tracking when it is
     * set.
     */
    private var viewModel: ViewModel? = null

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsStudyFinishActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        minColumnHeight = resources.getDimension(DimenRes.height11)
        maxColumnHeight = resources.getDimension(DimenRes.height42)
        date = intent.getStringExtra("key_date")

        // The listener must be set before start() inside startUpload so that no callback is
        // missed.
        startUpload()
        mBinding.btnCheckin.setOnClickListener {
            requestCheckin()

            LearnBehaviorTracker.instance.reportAndReset()

            // 埋点
            viewModel?.run {
                StudyTrackFacade.trackCheckinClick(
                    timeM, newCount, reviewCount, AppSettings.isSingleHandMode(context), true
                )
            }
        }
    }

    override fun onDestroy() {
        mUploadController.release()
        super.onDestroy()
    }

    private fun startUpload() {
        // Exactly one of onSuccess or onError ends the blocking dialog. Only success leads to
        // loading data, and an error closes the screen.
        mUploadController.setListener(object : StudyPresenter.StudyListener {

            override fun onUploadNeeded() {
                mBlockView.showWithMessage("学习数据上传中...")
            }

            override fun onSuccess() {
                mBlockView.dismissIfSafe()
                fetchData()
            }

            override fun onError() {
                mBlockView.dismissIfSafe()
                finish()
            }
        })
        mUploadController.start()
    }

    private fun fetchData() {
        StudyFinishApiService.getInstance(this)
                .getDailyStudyData(date)
                .bindLifecycle(this)
                .subscribeWithCallbacks(this, {
                    // Time is clamped to at least 1 minute, because toViewModel yields 0 when no
                    // matching log exists. The clamped copy is both stored and bound.
                    viewModel = it.toViewModel().run {
                        if (timeM <= 0) {//学习时长最少按1分钟计
                            copy(timeM = 1)
                        } else this
                    }.also { bindViewModel(it) }
                }, {})
    }

    private fun bindViewModel(viewModel: ViewModel) {
        viewModel.run {
            bindUsedTime(timeM)
            bindNewWordCounts(newCount, newUnknownCount)
            bindReviewCounts(reviewCount, reviewUnknownCount, reviewKnownCount)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindNewWordCounts(newCount: Int, newUnknownCount: Int) {
        // The new-words block is hidden when there were no new words, and the unknown tip is
        // hidden separately when every new word was known.
        mBinding.containerNew.visibility = if (newCount > 0) View.VISIBLE else View.GONE
        mBinding.tvNewCount.text = "${newCount}个"
        mBinding.tvNewUnknownCount.text = SpannableStringBuilder().run {
            bold { append("${newUnknownCount}个") }
            this.append("点过提示/不认识").toSpanned()
        }
        mBinding.containerNewUnknownTip.visibility = if (newUnknownCount > 0) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun bindReviewCounts(reviewCount: Int, reviewUnknownCount: Int, reviewKnownCount: Int) {
        mBinding.containerReview.visibility = if (reviewCount > 0) View.VISIBLE else View.GONE

        mBinding.tvReviewCount.text = "${reviewCount}个"
        mBinding.tvReviewKnownCount.text = "${reviewKnownCount}个认识"
        mBinding.tvReviewUnknownCount.text = "${reviewUnknownCount}个点过提示/不认识"

        mBinding.containerReviewTip.visibility = if (reviewUnknownCount > 0) View.VISIBLE else View.GONE

        // animation
        if (reviewKnownCount > 0 && reviewUnknownCount > 0) {
            val max = Math.max(reviewKnownCount, reviewUnknownCount)
            mBinding.columnKnown.background = getDrawableOrThrow(StudyDrawableIds.biz_words_study_finish_table_known)
            animateColumnHeight(mBinding.columnKnown, maxColumnHeight * reviewKnownCount / max)
            mBinding.columnUnknown.background =
                getDrawableOrThrow(StudyDrawableIds.biz_words_study_finish_table_unknown)
            animateColumnHeight(mBinding.columnUnknown, maxColumnHeight * reviewUnknownCount / max)
        } else if (reviewUnknownCount > 0) {
            mBinding.columnKnown.visibility = View.GONE
            mBinding.columnUnknown.background = getDrawableOrThrow(StudyDrawableIds.biz_words_study_finish_table_unknown)
            animateColumnHeight(mBinding.columnUnknown, maxColumnHeight)
        } else if (reviewKnownCount > 0) {
            mBinding.columnKnown.background = getDrawableOrThrow(StudyDrawableIds.biz_words_study_finish_table_known)
            animateColumnHeight(mBinding.columnKnown, maxColumnHeight)
            mBinding.columnUnknown.visibility = View.GONE
        }
        // Column labels are only written for positive counts, so a zero count leaves the label's
        // layout text.
        if (reviewKnownCount > 0) {
            mBinding.tvReviewKnownColumnCount.text = "$reviewKnownCount"
        }
        if (reviewUnknownCount > 0) {
            mBinding.tvReviewUnknownColumnCount.text = "$reviewUnknownCount"
        }
    }

    private fun bindUsedTime(timeM: Int) {
        mBinding.tvUsedTime.text = SpannableStringBuilder().run {
            append("坚持学习了")
            bold { append("$timeM") }
            append("分钟！")
        }.toSpanned()
    }

    /**
     * Uses the share component from the registry. The source string follows the same origin check
     * as the presenter. A null or empty date uses the untitled share, and otherwise the date is
     * passed as a title.
     */
    private fun requestCheckin() {
        val shareLauncher: ShareLauncher = ComponentRegistryImpl.getInstance().get(ShareLauncher::class.java)
        val source = if (intent.isFromMain()) "from_main" else "from_favorite"
        if (TextUtils.isEmpty(date)) {
            shareLauncher.shareWithCallback(this, source, StudyFinishClickListener(this))
        } else {
            shareLauncher.shareWithTitleAndCallback(this, source, date, StudyFinishClickListener(this))
        }
    }

    private fun animateColumnHeight(target: View, height: Float) {
        // Animates from minColumnHeight up to the target, never below the minimum. For example, a
        // scaled height smaller than minColumnHeight gives an animation from min to min.
        ValueAnimator.ofFloat(minColumnHeight, Math.max(minColumnHeight, height)).apply {
            addUpdateListener { applyAnimatedHeight(target, it) }
        }.also { it.start() }
    }

    private fun applyAnimatedHeight(view: View, animation: ValueAnimator) {
        // Reassigning layoutParams, rather than only mutating them, makes the view re-measure on
        // each frame.
        view.layoutParams = view.layoutParams.apply { height = (animation.animatedValue as Float).toInt() }
    }

    companion object {}

    /**
     * Values mapped by toViewModel from the daily study data. Only the time and the new and review
     * counts are bound on this screen.
     */
    data class ViewModel(
        val timeM: Int,
        val newCount: Int,
        val newUnknownCount: Int,
        val reviewCount: Int,
        val reviewUnknownCount: Int,
        val reviewKnownCount: Int,
        val collectCount: Int,
        val createCount: Int
    ) : Serializable
}
