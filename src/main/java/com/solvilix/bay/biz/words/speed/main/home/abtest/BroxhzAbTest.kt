/*
 * Returns true only when the user's stored group, read from prefs under a per-user key, equals
 * "walkman". Any other value, including the control default used when nothing is stored, gives
 * false.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 实验 broxhz 分流
 * 分组：control（默认）/ walkman
 */
object BroxhzAbTest {

    private const val AB_TEST_ID = "abtest_broxhz_"

    private const val CONTROL_GROUP = "control"

    private const val WALK_MAN_GROUP = "walkman"

    /** 读不到时默认 control。 */
    fun isWalkmanGroup(context: Context): Boolean {
        return WALK_MAN_GROUP == PrefsHelper.getString(context, AB_TEST_ID + UserUtils.getUserId(context), CONTROL_GROUP)
    }
}
