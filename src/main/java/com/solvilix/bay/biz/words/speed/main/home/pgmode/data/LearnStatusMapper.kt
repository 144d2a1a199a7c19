/*
 * Copies learn status counts into the shared PageState, either as a short count pair when the
 * state is visible and active, or as a fuller Settings2 otherwise.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import app.model.PageState
import app.model.Settings2
import app.model.TextPair

class LearnStatusMapper constructor(
        private val vm: PageState,
        private val itemCacheCount: Int
) : (LearnStatusData?) -> PageState {
    override fun invoke(data: LearnStatusData?): PageState {
        // With no data, the state is returned untouched, keeping its previous visible, info and
        // setting values.
        if (data == null) {
            return vm
        }
        vm.visible = data.isFinished
        if (vm.visible && vm.active) {
            val info = TextPair()
            info.first = data.aCount.toString()
            info.second = data.cCount.toString()
            vm.info = info
        } else {
            val setting = Settings2()
            // Enabled only if the cache can hold every unfinished item: with aCount 10, cCount 5,
            // aFinishedCount 4 and cFinishedCount 1, 10 remain, so a cache count of 10 or more
            // enables it and 0 never does.
            setting.enabled = itemCacheCount != 0 && itemCacheCount >= (data.aCount + data.cCount - data.cFinishedCount - data.aFinishedCount)
            setting.label = data.aCount.toString()
            setting.hint = data.aFinishedCount.toString()
            setting.detail = data.cCount.toString()
            setting.note = data.cFinishedCount.toString()
            // The same unfinished total used in the enabled check, such as 10 in that example.
            setting.extra = (data.aCount - data.aFinishedCount + data.cCount - data.cFinishedCount).toString()
            // Visible takes precedence, then the second label is chosen only when nothing is
            // finished yet, and any progress gives the third.
            setting.tag = when {
                vm.visible -> "去打卡"
                data.aFinishedCount == 0 && data.cFinishedCount == 0 -> "开始学习"
                else -> "继续学习"
            }
            vm.setting = setting
        }
        return vm
    }
}
