package com.solvilix.biz.course.data.evaluation

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse

/** Sends a course evaluation (its grade and comment in its tracking fields) as the remark event, as the other video pages do. */
object EvaluationSubmitter {
    fun submit(evaluation: VModelGuidanceCourse.Evaluation) {
        SensorsDataAPI.sharedInstance().track("pg_video_RemarkClick", evaluation.jsonObject)
    }
}
