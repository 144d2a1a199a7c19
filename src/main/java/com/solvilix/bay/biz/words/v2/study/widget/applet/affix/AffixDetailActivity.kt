/*
 * Shows a detail screen for one affix: the affix data arrives in the intent,
 * AffixDetailDataManager turns it into view data, and AffixAdapter renders that in a RecyclerView.
 * onCreate builds the manager and then requests favorite status for all its vocab ids. The list is
 * set up only after that request ends, whether it succeeds or fails. Each adapter callback changes
 * the manager and then rebuilds the whole list from it.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

import words.study.affix.AffixAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import ids.IdsJoiner
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyActivityAffixDetailBinding
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.res5.ViewIds

class AffixDetailActivity : WgActivity() {

    private lateinit var mBinding: BizWordsStudyActivityAffixDetailBinding
    /**
     * Set in onCreate; fetchFavorites and the adapter callbacks all rely on it being set already.
     */
    private lateinit var mDataManager: AffixDetailDataManager

    /**
     * Created on first use, which is normally the first setupRecyclerView call.
     */
    private val mAdapter: AffixAdapter by lazy {
        AffixAdapter(this).apply {
            setListener(object : AffixAdapter.AffixListener {

                /**
                 * 加入生词本
                 */
                override fun onWordSelected(vocabId: String) {
                    addWordToNotebook(vocabId)
                }

                override fun onWordClicked(word: String) {
                    // Toggle first, then rebuild, so the adapter gets a fresh full list that
                    // includes the new expanded state.
                    mDataManager.toggleChildren(word)
                    mAdapter.setData(mDataManager.buildViewData())
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsStudyActivityAffixDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        title = "派生联想"

        // 初始化
        val affixData = intent.getSerializableExtra("key_affix_data") as AffixApi.AffixData
        mDataManager = AffixDetailDataManager(this, affixData)
        // Runs before fetchFavorites, which reads the vocab ids from this manager.
        mDataManager.handleData()

        // 获取收藏状态
        fetchFavorites()

        StudyTrackFacade.trackAppletDetailPageView("affix")
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter.release()
    }

    /**
     * Internal so CollectWordSuccess can call it; it updates only local state and sends no
     * request.
     */
    internal fun addWordToNotebook(vocabId: String) {
        mDataManager.markVocabChecked(vocabId)
        mAdapter.setData(mDataManager.buildViewData())
        Toast.makeText(this, "已添加到生词本", Toast.LENGTH_SHORT).show()
    }

    private fun fetchFavorites() {
        val vocabIds = mDataManager.getVocabIds()
        // All ids are joined into one argument, so a single request covers every word.
        val ids = IdsJoiner.joinList(vocabIds)
        FavoriteApiService.getInstance(this).fetchFavoriteStatus(ids)
            .bindLifecycle(this)
            .subscribeWithCallbacks(this,
                { resp ->
                    mDataManager.updateFavoriteStatus(resp)
                    // Both outcomes call setupRecyclerView; on error the list is shown without the
                    // server's favorite status.
                    setupRecyclerView()
                },
                { setupRecyclerView() },
                shouldHandle = { true })
    }

    /**
     * Internal so CollectWordFailure can call it; each call replaces the data and resets the
     * adapter and layout manager.
     */
    internal fun setupRecyclerView() {
        mAdapter.setData(mDataManager.buildViewData())
        with(mBinding.rvAffix) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@AffixDetailActivity)
        }
    }

    override fun findToolbarById(): Toolbar? {
        return findViewById(ViewIds.toolbar_white)
    }

    companion object
}
