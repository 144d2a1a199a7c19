package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

/**
 * # 学习页一次性事件
 */
sealed class StudyViewEvent {

    // ============ Dialog events ============

    /** 数据过期，需要上传 */
    data object ShowDataExpireUploadDialog : StudyViewEvent()

    /** 显示错误对话框 */
    data object ShowErrorDialog : StudyViewEvent()

    /** 显示同步进度 */
    data object ShowSyncProgress : StudyViewEvent()

    /** 显示同步错误对话框 */
    data object ShowSyncErrorDialog : StudyViewEvent()

    /** 显示加载对话框 */
    data class ShowLoadingDialog(val message: String) : StudyViewEvent()

    /** 关闭加载对话框 */
    data object DismissLoadingDialog : StudyViewEvent()

    /** 显示初始化错误对话框 */
    data class ShowInitError(val message: String) : StudyViewEvent()

    // ============ Navigation events ============

    /** 导航到完成页 */
    data class NavigateToFinish(
        val status: LearnFinishStatus,
        val date: String,
        val from: String,
        val bookType: Int,
        val isTestPrepare: Boolean,
        val isProtocol: Boolean,
        val finishUrl: String?,
        val userBookData: PrileVikApi.UserPrileVikData?,
    ) : StudyViewEvent()

    /** 完成 Activity */
    data object FinishActivity : StudyViewEvent()

    // ============ Other events ============

    /** 打卡状态变化 */
    data class CheckInStatusChange(
        val isCheckIn: Boolean,
        val checkInSuccess: Boolean,
    ) : StudyViewEvent()

    /** 学习单词更新 */
    data class OnStudyWordUpdated(val vocabData: VocabApi.VocabData) : StudyViewEvent()

    /** 学习环境就绪 */
    data object EnvReady : StudyViewEvent()
}
