package com.solvilix.biz.post.graduate.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/**
 * The post-graduate module's home and skill-training requests, on the app's V3 client.
 */
class PostGraduateApi private constructor(context: Context) :
    HomeApi by SBClient.getInstanceV3(context).client.create(HomeApi::class.java),
    SkillApi by SBClient.getInstanceV3(context).client.create(SkillApi::class.java) {

    companion object {
        /** Made on each call, so that it follows the debug setting's host. */
        fun getInstance(context: Context): PostGraduateApi = PostGraduateApi(context.applicationContext)
    }
}
