package com.solvilix.biz.broadcast.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/** A plan's live courses, a page at a time, and its IM user signature, on the app's V3 client. */
class BroadcastSensitiveWordsApi private constructor(private val service: BroadcastApi) {

    fun getBroadcastList(page: Int, planId: String) = service.fetchBroadcastList(IPP, page, planId)

    fun getUserSig(planId: String) = service.fetchIMUserSig(planId)

    companion object {
        private const val IPP = 10

        fun get(context: Context) =
            BroadcastSensitiveWordsApi(SBClient.getInstanceV3(context).client.create(BroadcastApi::class.java))
    }
}
