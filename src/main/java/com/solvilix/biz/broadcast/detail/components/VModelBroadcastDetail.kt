/*
 * Bundles an IMUserSig with a broadcast's data and extra fields into a single Model value.
 */
package com.solvilix.biz.broadcast.detail.components

import com.solvilix.base.http.Model
import com.solvilix.biz.broadcast.common.api.model.BroadcastData
import com.solvilix.biz.broadcast.common.api.model.BroadcastExtra
import com.solvilix.biz.broadcast.common.api.model.IMUserSig

data class VModelBroadcastDetail(
        val userSig: IMUserSig,
        val broadcastData: BroadcastData,
        val broadcastExtra: BroadcastExtra
) : Model() {
}
