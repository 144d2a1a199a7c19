/*
 * Handles taps on the PDF button. When the activity's flag says the button is shown, it opens
 * pdfUrl in a web page; when the hint has tucked it away, it slides the button back and, once that
 * ends, schedules the hint again.
 */
package com.solvilix.biz.post.graduate.skill

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * pdf 按钮点击
 */
internal class PdfDownloadClickListener(
        private val activity: SkillCourseActivity,
        private val pdfUrl: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MethodTrace.enter(10415)
        if (SkillCourseActivity.isAnimating(activity)) {
            SkillCourseActivity.launchWebPage(activity, pdfUrl)
        } else {
            SkillCourseActivity.animatePdfButton(activity) {
                MethodTrace.enter(10413)
                SkillCourseActivity.triggerPdfHint(activity)
                MethodTrace.exit(10413)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        MethodTrace.exit(10415)
    }

    init {
        MethodTrace.enter(10416)
        MethodTrace.exit(10416)
    }

}
