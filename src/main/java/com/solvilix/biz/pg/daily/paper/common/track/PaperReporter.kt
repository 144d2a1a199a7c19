package com.solvilix.biz.pg.daily.paper.common.track

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Reports the seconds spent on the daily paper's exercises and on its summary to the app's analytics. */
object PaperReporter {
    fun report(userKey: String, audioOff: String, vibrateOff: String, exerciseSeconds: Long, summarySeconds: Long) {
        SensorsDataAPI.sharedInstance().track(
            "PgDailyPaperStudyTime", JSONObject()
                .put("user_key", userKey)
                .put("audio_off", audioOff)
                .put("vibrate_off", vibrateOff)
                .put("exercise_seconds", exerciseSeconds)
                .put("summary_seconds", summarySeconds)
        )
    }
}
