/*
 * These helpers keep the finish view model's learning time at 1 or more, taking it from
 * LearnFinishStatus.learningTime. The public functions only delegate to the private ones.
 */
package com.solvilix.bay.biz.words.v2.study.finish

import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import kotlin.math.max

/**
 * 封装更新 ViewModel 学习时长的操作
 */
fun StudyFinishActivity.ViewModel.withLearningTime(status: LearnFinishStatus?): StudyFinishActivity.ViewModel {
    val vmCurrent = this
    return vmCurrent.clampLearningTime(status)
}

// 根据状态创建视图模型
fun LearnFinishStatus.createViewModelOrDefault(): StudyFinishActivity.ViewModel {
    return createViewModel()
}

/**
 * 学习时长未设置时，使用状态接口返回的时间（至少 1 分钟）
 */
private fun StudyFinishActivity.ViewModel.clampLearningTime(
    status: LearnFinishStatus?
): StudyFinishActivity.ViewModel {
    val vmCurrent = this
    if (vmCurrent.timeM > 0) {
        return vmCurrent
    }

    // For example, timeM 0 with learningTime null or 0 gives 1, and with learningTime 5 gives 5; a
    // positive timeM returns this unchanged.
    return vmCurrent.copy(timeM = max(1, status?.learningTime ?: 0))
}


/**
 * 根据状态创建 ViewModel
 */
private fun LearnFinishStatus.createViewModel(): StudyFinishActivity.ViewModel {
    val state = this

    return StudyFinishActivity.ViewModel(max(1, state.learningTime), 0, 0, 0, 0, 0, 0, 0)
}
