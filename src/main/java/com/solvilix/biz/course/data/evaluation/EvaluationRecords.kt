package com.solvilix.biz.course.data.evaluation

import android.content.Context
import com.solvilix.tp.base.ktx.getBooleanPref
import com.solvilix.tp.base.ktx.putBooleanPref

/** Which evaluations (by unique id) this user has already submitted, kept in the preferences. */
object EvaluationRecords {
    private fun key(uniqueId: String) = "guidance_course_evaluation_$uniqueId"

    fun isSubmitted(context: Context, uniqueId: String): Boolean = context.getBooleanPref(key(uniqueId))

    fun markSubmitted(context: Context, uniqueId: String) {
        context.putBooleanPref(key(uniqueId), true)
    }
}
