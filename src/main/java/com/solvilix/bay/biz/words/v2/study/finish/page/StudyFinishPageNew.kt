/*
 * Study finish page bound to the V2 New layout. Its reward path zips two check-in reward
 * observables and shows both together, hiding the reward layout on error.
 */
package com.solvilix.bay.biz.words.v2.study.finish.page

import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyFinishActivityV2NewBinding
import com.solvilix.bay.biz.words.v2.study.finish.StudyFinishActivityV2
import com.solvilix.bay.biz.words.v2.study.study.api.StudyFinishApi
import rx.Observable

/**
 * 学习完成页
 */
class StudyFinishPageNew : StudyFinishView {

    /**
     * Read by the error path of fetchOwnerData, so it must be assigned before either source can
     * fail.
     */
    private lateinit var binding: BizWordsStudyFinishActivityV2NewBinding

    override fun initView(activity: StudyFinishActivityV2) {
        TODO()
    }

    override fun showUsedTime(usedTime: Int) {
        TODO()
    }

    override fun showNewWordsProgress(count: Int, unknownCount: Int) {
        TODO()
    }

    override fun showReviewWordsProgress(count: Int, unknownCount: Int) {
        TODO()
    }

    override fun showCheckinText(checkinStr: String) {
        TODO()
    }

    override fun setCheckinEnabled(enabled: Boolean) {
        TODO()
    }

    override fun setCheckinClickListener(callBack: () -> Unit) {
        TODO()
    }

    /**
     * 合并两份打卡奖励后展示，失败时隐藏奖励区域
     */
    fun fetchOwnerData(
        context: StudyFinishActivityV2,
        first: Observable<StudyFinishApi.CheckinReward>,
        second: Observable<StudyFinishApi.CheckinReward>
    ) {
        // zip pairs the first emission of each source, and the success lambda runs once per pair.
        // A failure from either source goes to the error lambda, and if one source completes
        // empty, neither lambda runs.
        Observable.zip(first, second) { reward, reward1 -> Pair(reward, reward1) }
            .subscribe({ pair ->
                showCheckinRewards(context, pair.first, pair.second)
            }, {
                binding.checkinRewardLayout.visibility = View.GONE
            })
    }

    private fun showCheckinRewards(
        context: Context,
        reward: StudyFinishApi.CheckinReward,
        reward1: StudyFinishApi.CheckinReward
    ) {
        TODO()
    }
}
