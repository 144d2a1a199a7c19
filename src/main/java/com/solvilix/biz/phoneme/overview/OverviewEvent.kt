package com.solvilix.biz.phoneme.overview

/**
 * Overview 页面的一次性单播事件（UI 副作用）
 *
 * 通过 [OverviewViewModel.events] SharedFlow 发送。
 */
sealed class OverviewEvent {
    /** 点击时没有对应的课程 */
    object NoLesson : OverviewEvent()

    /** 课程状态不可直接进入 */
    object LessonLocked : OverviewEvent()

    /**
     * 跳转复习页
     *
     * @param isFinish 是否已完成
     */
    data class GoReview(val isFinish: Boolean) : OverviewEvent()
}
