package com.solvilix.biz.post.graduate.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/** The course requests ([SkillCourseApi]) on the app's V3 client. */
object GraduateApi {
    fun getService(context: Context): SkillCourseApi = SBClient.getInstanceV3(context).client.create(SkillCourseApi::class.java)
}
