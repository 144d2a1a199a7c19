/*
 * Reads the user's bvpdwp group from prefs under a per-user key, defaulting to "Control". Exposes
 * it as a raw value, as a Study check, and inside an enter event.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import tracking.analytics.Tracker

/**
 * 实验 bvpdwp 分流
 *
 * 分组：Control（默认）/ Study。
 * 分组结果从 [PrefsHelper] 读取，本模块只读不改。
 * 读不到时默认 Control。
 */
object BvpdwpAbTest {

    private const val GROUP_CONTROL =  "Control"

    private const val GROUP_STUDY = "Study"

    private const val GROUP_KEY_PREFIX = "abtest_bvpdwp_"

    private const val AB_TEST_ID = "bvpdwp"

    private fun groupKey(context: Context) = GROUP_KEY_PREFIX + UserUtils.getUserId(context)

    /** 读取本机实验分组；读不到返回 [GROUP_CONTROL]（fail-closed）。 */
    fun getGroup(context: Context): String? {
        // The return type is nullable; isStudyGroup puts the Study constant on the left of ==, so
        // a null result simply counts as not Study.
        return PrefsHelper.getString(context, groupKey(context), GROUP_CONTROL)
    }

    /** 是否命中 Study 组。 */
    fun isStudyGroup(context: Context): Boolean {
        return GROUP_STUDY == getGroup(context)
    }

    /** 实验埋点：上报 wordsapp_WordsAbtestEnter。 */
    fun logEnter(context: Context) {
        // The group is read again at send time, so the event reflects whatever is stored when
        // logEnter runs.
        Tracker.getDefault().event("wordsapp_WordsAbtestEnter")
                .put("abtest_id", AB_TEST_ID)
                .put("abtest_group", getGroup(context))
                .send()
    }

}
