package com.solvilix.biz.exam.plan.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/**
 * Hands out the exam plan module's [ExamPlanApi], created once on the app's V3 client.
 */
object ExamPlanApi2 {

    @Volatile
    private var api: ExamPlanApi? = null

    @JvmStatic
    fun get(context: Context): ExamPlanApi = api ?: synchronized(this) {
        api ?: SBClient.getInstanceV3(context.applicationContext).client
            .create(ExamPlanApi::class.java).also { api = it }
    }
}
