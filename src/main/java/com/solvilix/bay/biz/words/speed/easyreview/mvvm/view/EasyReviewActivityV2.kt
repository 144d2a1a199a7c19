/*
 * Hosts an easy-review hub screen with three entries: film review, sentence review and a
 * tandem-learning web page. onCreate builds the view model from two services and registers its
 * observers. It then reads the user book and both cached statuses from intent extras, and draws
 * the entries from those cached values. On every resume after the first, both statuses are fetched
 * again, and each successful result overwrites its cached field and reruns the matching visibility
 * refresh. Click handlers act on the cached state and then record a tracking event.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityEasyReviewBinding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.EasyReviewViewModel
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm.EasyReviewViewModelFactory
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import resource.ResourceState

class EasyReviewActivityV2 : WgActivity() {
    private lateinit var mBinding: BizWordsActivityEasyReviewBinding
    private lateinit var mViewModel: EasyReviewViewModel

    /**
     * Required book record taken from the extras; its prilevikId drives the sentence fetch, and it
     * is passed to the film and sentence pages.
     */
    private lateinit var mUserBook: PrileVikApi.UserPrileVikData
    /**
     * Both cached statuses start as whatever the extras held, possibly null, and are replaced only
     * by a successful fetch; an error keeps the old value.
     */
    private var sentenceReviewStatus: EasyReviewSentenceApi.SentenceReviewStatus? = null
    private var crossLearningStatus: EasyReviewTandemLearnApi.CrossLearningStatus? = null
    //判断是否首次进入页面
    private var firstResume = true

    companion object {}

    override fun findToolbarById(): Toolbar {
        return mBinding.toolbarWhite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityEasyReviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mViewModel = ViewModelProvider(this, EasyReviewViewModelFactory(
            EasyReviewTandemLearnApiService.getInstance(this),
            EasyReviewSentenceService.getInstance(this)
        )).get(EasyReviewViewModel::class.java)
        observeViewModel()
        // Extras must be read before initViews, because the first visibility refresh uses only
        // these cached statuses; no fetch runs during creation.
        readIntentExtras()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The first resume directly follows onCreate, which already took its statuses from the
        // extras, so fetching is skipped; returning from a sub-page refetches both, so the entries
        // reflect any new progress.
        if (!firstResume) {
            loadReviewData()
            resetReview()
        }
        // Cleared after the check so only that first call is skipped.
        firstResume = false
    }

    private fun loadReviewData() {
        //打开页面后需要调用接口，是否展示入口由接口status确认
        val prileVikId = mUserBook.prilevikId
        // Sent as a fixed value with every sentence-status request.
        val source = 1
        mViewModel.fetchSentenceReviewStatus(prileVikId, source)
    }

    private fun resetReview() {
        // Only refetches the tandem-learning status; no other state is touched here.
        mViewModel.fetchTandemLearnStatus()
    }

    private fun readIntentExtras() {
        intent?.extras?.let {
            // The book extra is required, while the two status casts are nullable, so absent keys
            // leave the statuses null.
            mUserBook = it.get("key_user_book_data") as PrileVikApi.UserPrileVikData
            sentenceReviewStatus =
                it.get("key_sentence_review_status") as EasyReviewSentenceApi.SentenceReviewStatus?
            crossLearningStatus =
                it.get("key_cross_learning_status") as EasyReviewTandemLearnApi.CrossLearningStatus?
        }
    }

    private fun initViews() {
        setTitle("")

        GlideHelper.from(Glide.with(this))
            .load(WordsDrawableIds.biz_words_icon_easy_review_film)
            .into(mBinding.ivFilm)
            .show()
        // The film entry is always shown and opens its page whatever the statuses are.
        mBinding.ivFilm.setOnClickListener { onFilmClick(it) }

        mBinding.ivSentence.setOnClickListener { onSentenceClick(it) }

        GlideHelper.from(Glide.with(this))
            .load(WordsDrawableIds.biz_words_icon_easy_review_today_tandem_learn)
            .into(mBinding.ivTandemLearn)
            .show()
        mBinding.ivTandemLearn.setOnClickListener { onTandemLearnClick(it) }

        refreshSentenceVisibility()
        refreshTandemLearnVisibility()
    }

    private fun onFilmClick(view: View) {
        startActivity(FilmEasyReviewActivityV2.createIntent(this, mUserBook))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSentenceClick(view: View) {
        // Status 1 opens the sentence review and 0 shows the message from the response; any other
        // value, or null, only records tracking.
        if (sentenceReviewStatus?.status == 1) {
            startActivity(SentenceEasyReviewActivityV2.createIntent(this, mUserBook))
        } else if (sentenceReviewStatus?.status == 0) {
            showToast(sentenceReviewStatus?.msg)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTandemLearnClick(view: View) {
        openTandemLearnPage()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun observeViewModel() {
        // Only the sentence fetch shows a blocking progress dialog; Success and Error both dismiss
        // it.
        mViewModel.sentenceReviewStatus.observe(this) { resourceState ->
            when (resourceState) {
                is ResourceState.Success<EasyReviewSentenceApi.SentenceReviewStatus> -> {
                    dismissProgressDialog()
                    sentenceReviewStatus = resourceState.data
                    refreshSentenceVisibility()
                }
                is ResourceState.Error -> {
                    dismissProgressDialog()
                }
                is ResourceState.Loading -> {
                    showProgressDialog()
                }
            }
        }.also {
            // Registered inside also, so both observers are attached in one call; tandem loading
            // shows no progress dialog.
            mViewModel.crossLearningStatus.observe(this) { resourceState ->
                when (resourceState) {
                    is ResourceState.Success<EasyReviewTandemLearnApi.CrossLearningStatus> -> {
                        crossLearningStatus = resourceState.data
                        refreshTandemLearnVisibility()
                    }
                    is ResourceState.Error -> {
                        // On error the tandem entry is hidden outright instead of falling back to
                        // the cached status.
                        mBinding.tandemWrapper.isVisible = false
                        mBinding.ivTandemLearn.isVisible = false
                    }
                    is ResourceState.Loading -> {
                    }
                }
            }
        }
    }

    private fun refreshTandemLearnVisibility() {
        // Status 1 hides the entry; any other value, including null when no status has arrived
        // yet, shows it.
        if (crossLearningStatus?.status == 1) {
            mBinding.ivTandemLearn.isVisible = false
            mBinding.tandemWrapper.isVisible = false
        } else {
            mBinding.ivTandemLearn.isVisible = true
            mBinding.tandemWrapper.isVisible = true
        }
    }

    private fun refreshSentenceVisibility() {
        // Null or status 2 hides the entry. For example, status 0 shows the inactive icon and, on
        // click, a toast, while status 1 shows the active icon and opens the review.
        if (sentenceReviewStatus == null || sentenceReviewStatus?.status == 2) {
            mBinding.ivSentence.isVisible = false
        } else {
            mBinding.ivSentence.isVisible = true

            if (sentenceReviewStatus?.status == 1) {
                GlideHelper.from(Glide.with(this))
                    .load(WordsDrawableIds.biz_words_icon_easy_review_sentence_active)
                    .into(mBinding.ivSentence)
                    .show()
                // The accessibility description changes together with the icon state.
                mBinding.ivSentence.contentDescription = "真题例句回顾，重温遗忘边缘单词"
            } else {
                GlideHelper.from(Glide.with(this))
                    .load(WordsDrawableIds.biz_words_icon_easy_review_sentence_inactive)
                    .into(mBinding.ivSentence)
                    .show()
                mBinding.ivSentence.contentDescription = "真题例句回顾，暂无可复习单词"
            }
        }
    }

    private fun openTandemLearnPage() {
        val url =
            "https://web.wordreader.example/reading/news/tandem-learning?solvilix_immersive_mode=true&utm_source=wordapp&utm_medium=App&utm_term=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6%E7%9F%AD%E6%96%87%E9%98%85%E8%AF%BB%E9%A1%B5&utm_content=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6&utm_campaign=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6&_channel_track_key=NGCaQ6kc"
        // Opens the fixed tandem-learning address in the in-app web container with the default
        // listener; no book or status data is added to it.
        startActivity(
            WebIntentBuilder(this)
                .listener(DefaultWebViewListener::class.java)
                .url(url)
                .build()
        )
    }
}
