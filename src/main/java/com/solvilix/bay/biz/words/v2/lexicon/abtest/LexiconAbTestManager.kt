/*
 * Stores and fetches the lexicon A/B test plan per signed-in user. fetchGroup requests the "yufjq"
 * plan and hands its userTestPlan to saveUserPlan. saveUserPlan keys the stored value by user id,
 * and passes on null when the plan or its field is null.
 */
package com.solvilix.bay.biz.words.v2.lexicon.abtest

import android.content.Context
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.biz.common.UserUtils
import com.solvilix.lib.abtest.api.AbTestClient
import prefs.PrefsHelper

object LexiconAbTestManager {
    fun saveUserPlan(context: Context, userPlan: String?) {
        PrefsHelper.putString(context, "abtest_yufjq_${UserUtils.getUserId(context)}", userPlan)
    }

    fun fetchGroup(context: Context) {
        AbTestClient.getInstance(context).fetchPlan("yufjq").subscribeKt(context, { plan -> saveUserPlan(context, plan?.userTestPlan) })
    }
}
