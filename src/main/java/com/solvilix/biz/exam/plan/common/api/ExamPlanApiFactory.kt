package com.solvilix.biz.exam.plan.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/**
 * Hands out the exam plan module's [ExamPlanApi] on the app's V3 client, which follows the debug setting's host.
 */
object ExamPlanApiFactory {

    @JvmStatic
    fun get(context: Context): ExamPlanApi =
        SBClient.getInstanceV3(context.applicationContext).client.create(ExamPlanApi::class.java)
}
