/*
 * setExamStage stores the stage under the key exam_stage as an SDK super property, so it goes out
 * with later events; the two click methods differ only in passing a subtitle.
 */
package com.solvilix.kaoyan.home

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 首页学习入口的打点：点击事件交给 [KaoyanAnalytics]，考试阶段作为公共属性随之后的事件上报。
 */
object StudyAnalytics {

    fun setExamStage(stage: String) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().put("exam_stage", stage))
    }

    fun trackClick(title: String) = KaoyanAnalytics.trackIndexItemClick(title)

    fun trackSubClick(title: String, subTitle: String) = KaoyanAnalytics.trackIndexItemClick(title, subTitle)
}
