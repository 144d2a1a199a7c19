/*
 * Hosts the easy-review hub screen, which offers a film review entry, a sentence review entry and
 * a tandem learning entry whose visibility depends on two server-side statuses. The book data and
 * both statuses arrive as intent extras. onCreate inflates the binding, reads the extras, draws
 * the views and then refreshes only the tandem status. On every resume after the first, both
 * statuses are fetched again and the entries redrawn, so returning from a sub-screen shows any
 * change. Clicks either start native review screens or open web pages built with WebIntentBuilder.
 */
package com.solvilix.bay.biz.words.speed.easyreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityEasyReviewBinding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.FilmEasyReviewActivityV2
import com.solvilix.bay.biz.words.speed.easyreview.sentence.SentenceEasyReviewActivity
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi.CrossLearningStatus
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi.SentenceReviewStatus
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks

class EasyReviewActivity: WgActivity() {

    /**
     * Inflated in onCreate before anything else touches views; every other method reads it, so it
     * must be set first.
     */
    private lateinit var mBinding: BizWordsActivityEasyReviewBinding

    /**
     * A required extra that readIntentExtras assigns. Its prilevikId keys the sentence status
     * request, and it is passed to both native review screens.
     */
    private lateinit var mUserBook: UserPrileVikData
    /**
     * Null hides the sentence entry and makes a click on it do nothing; each successful fetch
     * replaces it.
     */
    private var sentenceReviewStatus: SentenceReviewStatus? = null

    /**
     * Lets onResume skip a refresh right after onCreate, where the statuses were just supplied by
     * extras and the tandem fetch has already started.
     */
    private var isFirstResume = true

    companion object {
        /**
         * Builds the web intent for the context review page. The `from` value is inserted into the
         * query string as given, without encoding; the launcher calls this when the film review is
         * not chosen.
         */
        fun buildContextReviewIntent(context: Context, from: String): Intent {
            return WebIntentBuilder(context)
                .setListener(DefaultWebViewListener::class.java)
                .setUrl("https://web.wordapp.example/word-next/context-review?bay_is_oinwv=true&solvilix_immersive_mode=true&from=$from")
                .build()!!
        }
    }

    /**
     * Null, whether from an absent extra or before any fetch, leaves the tandem entry visible,
     * because updateTandemView hides it only for status 1.
     */
    private var crossLearningStatus : CrossLearningStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityEasyReviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Must run before initViews, because updateSentenceView and updateTandemView draw from the
        // statuses these extras supply.
        readIntentExtras()
        initViews()

        // Only the tandem status is refreshed at creation; the sentence status keeps the extra's
        // value until a later resume.
        fetchTandemLearnStatus()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            // Example: after returning from the sentence review, a status change from 1 to 2 hides
            // the sentence entry here.
            fetchSentenceStatus()
            fetchTandemLearnStatus()
        }
        isFirstResume = false
    }

    /**
     * Shows a blocking progress dialog and requests the status for the current book with type 1.
     * On success it stores the status and redraws; on failure it only dismisses the dialog, so the
     * previous status and view remain.
     */
    private fun fetchSentenceStatus() {
        showProgressDialog()
        EasyReviewSentenceService.getInstance(this)
            .fetchSentenceReviewStatus(mUserBook.prilevikId, 1)
            .bindLifecycle(this)
            .subscribeWithCallbacks(this, {
                dismissProgressDialog()
                sentenceReviewStatus = it
                updateSentenceView()
            }, { dismissProgressDialog() })
    }

    private fun fetchTandemLearnStatus() {
        EasyReviewTandemLearnApiService.getInstance(this)
            .getCrossLearningStatus()
            .bindLifecycle(this)
            .subscribeWithCallbacks(this, {
                crossLearningStatus = it
                updateTandemView()
            }, {
                // On failure both tandem views are hidden, unlike a null status, which would show
                // them.
                mBinding.tandemWrapper.visibility = View.GONE
                mBinding.ivTandemLearn.visibility = View.GONE
            })
    }

    private fun readIntentExtras() {
        // The cast to a non-null type throws if this extra is missing or of another type, so
        // callers must supply the book data. The two status extras are optional and become null
        // when absent.
        mUserBook = intent?.extras?.get("key_user_book_data") as UserPrileVikData
        sentenceReviewStatus = intent?.extras?.get("key_sentence_review_status") as SentenceReviewStatus?
        crossLearningStatus = intent?.extras?.get("key_cross_learning_status") as CrossLearningStatus?
    }

    private fun initViews() {
        // An empty title keeps the toolbar text blank.
        title = ""

        // The film entry is always visible and only its image is set here, while the sentence and
        // tandem entries depend on their status.
        GlideHelper.with(Glide.with(this))
            .load(WordsDrawableIds.biz_words_icon_easy_review_film)
            .into(mBinding.ivFilm)
            .start()
        mBinding.ivFilm.setOnClickListener { onFilmClick() }
        mBinding.ivSentence.setOnClickListener { onSentenceClick() }
        updateSentenceView()

        updateTandemView()
        GlideHelper.with(Glide.with(this))
            .load(WordsDrawableIds.biz_words_icon_easy_review_today_tandem_learn)
            .into(mBinding.ivTandemLearn)
            .start()
        mBinding.ivTandemLearn.setOnClickListener { onTandemClick() }
    }

    private fun updateSentenceView() {
        // no status or status 2 hides the entry; status 1 shows it as active
        if (sentenceReviewStatus != null && sentenceReviewStatus?.status != 2) {
            mBinding.ivSentence.visibility = View.VISIBLE
            if (sentenceReviewStatus?.status == 1) {
                GlideHelper.with(Glide.with(this))
                    .load(WordsDrawableIds.biz_words_icon_easy_review_sentence_active)
                    .into(mBinding.ivSentence)
                    .start()
                mBinding.ivSentence.contentDescription = "真题例句回顾，重温遗忘边缘单词"
            } else {
                // Reached for any shown status other than 1, for example 0: the entry stays
                // visible with the inactive image and its own accessibility description.
                GlideHelper.with(Glide.with(this))
                    .load(WordsDrawableIds.biz_words_icon_easy_review_sentence_inactive)
                    .into(mBinding.ivSentence)
                    .start()
                mBinding.ivSentence.contentDescription = "真题例句回顾，暂无可复习单词"
            }
        } else {
            mBinding.ivSentence.visibility = View.GONE
        }
    }

    /**
     * Only status 1 hides both the icon and its wrapper; null or any other value shows them.
     */
    private fun updateTandemView() {
        // status 1 hides the tandem learning entry
        if (crossLearningStatus?.status == 1) {
            mBinding.ivTandemLearn.visibility = View.GONE
            mBinding.tandemWrapper.visibility= View.GONE
        } else {
            mBinding.ivTandemLearn.visibility = View.VISIBLE
            mBinding.tandemWrapper.visibility= View.VISIBLE
        }
    }

    private fun onFilmClick() {
        // Opens the native film review for the current book regardless of either status.
        val intent = FilmEasyReviewActivityV2.createIntent(this, mUserBook)
        startActivity(intent)
    }

    private fun onSentenceClick() {
        sentenceReviewStatus?.let {
            // Only 1 and 0 are handled. A status such as 3 is drawn with the inactive image, but a
            // click on it does nothing.
            when (it.status) {
                1 -> {
                    // 可复习
                    val intent = SentenceEasyReviewActivity.Launcher.createIntent(this, mUserBook)
                    startActivity(intent)
                }

                0 -> {
                    // 不可复习，toast 相应的提示语
                    showToast(it.msg)
                }
            }
        }
    }

    private fun onTandemClick() {
        openTandemLearningPage()
    }

    /**
     * Supplies the toolbar for WgActivity by looking up toolbar_white in the inflated layout.
     */
    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    private fun openTandemLearningPage() {
        // Opens the tandem learning web page with tracking parameters, using the same web listener
        // as the context review intent.
        context.startActivity(WebIntentBuilder(context)
            .setListener(DefaultWebViewListener::class.java)
            .setUrl("https://web.wordapp.example/reading/news/tandem-learning?solvilix_immersive_mode=true&utm_source=wordapp&utm_medium=App&utm_term=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6%E7%9F%AD%E6%96%87%E9%98%85%E8%AF%BB%E9%A1%B5&utm_content=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6&utm_campaign=%E8%AF%8D%E6%96%87%E4%B8%B2%E5%AD%A6&_channel_track_key=NGCaQ6kc")
            .build())
    }
}
