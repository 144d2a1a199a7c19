/*
 * Carries a date, countdown, year, calendar link and four entries, each wrapped in CommonModel
 * with its own info type.
 */
package com.solvilix.biz.post.graduate.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

data class HomeData(
        /**活动入口*/
        val activityEntrance: CommonModel<ActivityInfo>,
        val calendarUrl: String,
        /**剩余时间*/
        val countdown: Int,
        val date: String,
        /**拾遗入口*/
        val debris: CommonModel<DebrisInfo>,
        val liveCourse: CommonModel<MiniInfo>,
        /**下一/当前年份*/
        val nextTestYear: Int,
        /**问卷入口*/
        val questionnaire: CommonModel<QuestionnaireInfo>
) {
    /**
     * Enter and exit share one id, marking each construction.
     */
    init {
        MethodTrace.enter(9682)
        MethodTrace.exit(9682)
    }
}
