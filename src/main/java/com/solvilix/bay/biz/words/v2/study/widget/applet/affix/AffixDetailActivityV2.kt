package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyActivityAffixDetailV2Binding
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.text.TextHolder
import app.text.TextValue
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import ids.IdsJoiner
import logging.Logger
import bus.EventBus
import words.study.affix.AffixAdapter
import words.widget.res.WordsWidgetDrawables

/**
 * 派生联想详情页：展示派生词树，并可将单词加入或移出生词本。
 */
class AffixDetailActivityV2 : WgActivity() {

    private lateinit var mBinding: BizWordsStudyActivityAffixDetailV2Binding
    private lateinit var mDataManager: AffixDetailDataManager

    /**
     * It is inflated with no parent because it is never attached to a layout. It only serves as
     * the custom toast view.
     */
    private val mAboutFavoriteViewContainer by lazy {
        LayoutInflater.from(this).inflate(WordStudyLayoutIds.biz_words_study_popup_favorite, null as ViewGroup?)
    }

    private val mFavoriteToast by lazy {
        Toast(applicationContext).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
        }
    }

    private val mAdapter: AffixAdapter by lazy {
        AffixAdapter(this).apply {
            setListener(object : AffixAdapter.AffixListener {
                override fun onWordSelected(vocabId: String) {
                    addWord(vocabId)
                }

                override fun onWordClicked(word: String) {
                    // The before and after sizes in the log show how many rows expanding or
                    // collapsing this word added or removed.
                    Logger.info(TAG, "onExpand: word='$word', before dataListSize=${this@apply.items.size}")
                    mDataManager.toggleChildren(word)
                    // The full list is rebuilt from the data manager instead of patching rows, so
                    // the tree's expansion state lives only in mDataManager.
                    val newList = mDataManager.buildViewData()
                    this@apply.setData(newList)
                    Logger.info(TAG, "onExpand: word='$word', after dataListSize=${newList.size}")
                }
            })
        }
    }

    override fun findToolbarById(): Toolbar? {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsStudyActivityAffixDetailV2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)

        applyTheme(ThemeUtils.isDarkTheme())
        loadBackground()

        setTitle("派生联想")

        // The cast throws if the extra is missing or of another type, so this screen must be
        // started with an intent from createIntent.
        val data = intent.getSerializableExtra(KEY_AFFIX_DATA) as AffixApi.AffixData
        Logger.info(TAG, "onCreate: wordTree.size=${data.wordTree?.size}, total=${data.total}, vocabularyId=${data.vocabularyId}, rootCount=${data.wordTree?.count { it.nodeParent.isNullOrEmpty() }}")
        mDataManager = AffixDetailDataManager(this, data)
        mDataManager.handleData()

        // This must run after handleData, because the query is built from the vocab ids that
        // handleData prepares.
        fetchFavorites()
        EventBus.register(this)

        StudyTrackFacade.trackAppletDetailPageView("affix")
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter.release()
        EventBus.unregister(this)
    }

    /**
     * A TextValue event carries a vocab id removed from the word book. An empty or null id is
     * ignored, otherwise the word is unchecked and the whole list is rebuilt.
     */
    fun onEventMainThread(event: TextValue) {
        if (!event.text.isNullOrEmpty()) {
            mDataManager.clearVocabChecked(event.text)
            mAdapter.setData(mDataManager.buildViewData())
        }
    }

    private fun render() {
        val viewDataList = mDataManager.buildViewData()
        Logger.info(TAG, "render: viewDataSize=${viewDataList.size}")
        mAdapter.setData(viewDataList)
        // render is the only place that attaches the adapter and layout manager. The list stays
        // empty until the favorite query finishes, whether it succeeds or fails.
        mBinding.rvAffix.adapter = mAdapter
        mBinding.rvAffix.layoutManager = LinearLayoutManager(this)
    }

    private fun addWord(vocabId: String) {
        mDataManager.markVocabChecked(vocabId)
        mAdapter.setData(mDataManager.buildViewData())
        showToast("已加入生词本")
    }

    private fun removeWord(vocabId: String) {
        mDataManager.clearVocabChecked(vocabId)
        mAdapter.setData(mDataManager.buildViewData())
        showToast("已移出生词本")
    }

    private fun loadBackground() {
        val target = findViewById<ViewGroup>(ViewIds.ll_wrapper)
        Glide.with(this)
            .load(if (ThemeUtils.isDarkTheme()) WordsWidgetDrawables.biz_words_widget_bg_main_dark else WordsWidgetDrawables.biz_words_widget_bg_main)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    target.background = resource
                }

                // Nothing is cleared here, so the wrapper keeps the last loaded background.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do nothing
                }
            })
    }

    private inner class CollectWordSuccess(private val vocabId: String) : (JsonElement) -> Unit {
        override fun invoke(value: JsonElement) {
            addWord(vocabId)
            // TextHolder carries the added id to other subscribers. Removals are posted as
            // TextValue instead.
            EventBus.post(TextHolder(vocabId))
        }
    }

    private inner class CollectWordError : (Throwable?) -> Unit {
        override fun invoke(value: Throwable?) {
            render()
        }
    }

    private inner class CancelCollectWordSuccess(private val vocabId: String) : (JsonElement) -> Unit {
        override fun invoke(value: JsonElement) {
            removeWord(vocabId)
            EventBus.post(TextValue(vocabId))
        }
    }

    private object CollectWordAlwaysTrue : () -> Boolean {
        override fun invoke(): Boolean = true
    }

    private object CancelCollectWordAlwaysTrue : () -> Boolean {
        override fun invoke(): Boolean = true
    }

    private object CancelCollectWordError : (Throwable?) -> Unit {
        override fun invoke(value: Throwable?) {
            // Do nothing
        }
    }

    private fun fetchFavorites() {
        val observable = FavoriteApiService.getInstance(this).fetchFavoriteStatus(IdsJoiner.joinList(mDataManager.getVocabIds()))
        observable.bindLifecycle(this).subscribeWithCallbacks(
            this,
            {
                // Merge the fetched favorite states before building view data, so each word's
                // checked state comes from the response.
                mDataManager.updateFavoriteStatus(it)
                render()
            },
            {
                // On failure the tree is still shown, keeping whatever favorite state handleData
                // produced.
                render()
            },
            shouldHandle = { true },
        )
    }

    private fun showToast(msg: String) {
        // One toast and one view are reused, so the text must be set before show. A second call
        // replaces the message of the first.
        mAboutFavoriteViewContainer.findViewById<TextView>(ViewIds.content).text = msg
        mFavoriteToast.view = mAboutFavoriteViewContainer
        mFavoriteToast.show()
    }

    companion object {

        private const val TAG = "AffixDetailV2"
        private const val KEY_AFFIX_DATA = "key_affix_data"

        fun createIntent(context: Context, affixData: AffixApi.AffixData): Intent {
            return Intent(context, AffixDetailActivityV2::class.java).apply {
                putExtra(KEY_AFFIX_DATA, affixData)
            }
        }
    }
}
