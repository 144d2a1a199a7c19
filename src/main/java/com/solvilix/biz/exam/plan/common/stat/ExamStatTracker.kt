package com.solvilix.biz.exam.plan.common.stat

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** The exam plan's events, each with the plan that it happened in. */
object ExamStatTracker {
    fun trackEvent(event: String, planId: String) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject().put("plan_id", planId))
    }
}
