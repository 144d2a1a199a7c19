/*
 * Combines five separately loaded results into one InitInfo, and can be used wherever a
 * five-argument function is expected.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.bay.biz.words.v2.base.cas.CasApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import kotlin.jvm.functions.Function5

internal object VipCombiner : Function5<
        PgBizApi.UserPackage?,
        VipStatus?,
        AskAiApi.VocabCopilotStatus?,
        CasApi.UgcSwitch?,
        UserDetail?,
        AskAiViewModel.InitInfo> {
    override fun invoke(
        up: PgBizApi.UserPackage?,
        status: VipStatus?,
        status1: AskAiApi.VocabCopilotStatus?,
        us: CasApi.UgcSwitch?,
        detail: UserDetail?
    ): AskAiViewModel.InitInfo {
        // Every argument must be non-null. Any null makes !! throw NullPointerException, so no
        // InitInfo is ever built from partial data.
        return AskAiViewModel.InitInfo(up!!, status!!, status1!!, us!!, detail!!)
    }
}
