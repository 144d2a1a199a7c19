/*
 * Reports a tap on a live course's replay as a live_replay_click event carrying the course and
 * plan ids.
 */
package com.solvilix.biz.broadcast.common.log

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** The live courses' events. */
object BroadcastLogger {
    fun logReplay(courseId: String, planId: String) {
        SensorsDataAPI.sharedInstance().track("live_replay_click", JSONObject().put("course_id", courseId).put("plan_id", planId))
    }
}
