package com.solvilix.biz.course.sdk

import android.content.Context
import android.content.Intent
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse

/** Opens a guidance course; the exam pages look it up through the ServiceLocator. */
interface GuidanceCourseRouter {
    fun createIntent(context: Context, course: VModelGuidanceCourse): Intent
}
