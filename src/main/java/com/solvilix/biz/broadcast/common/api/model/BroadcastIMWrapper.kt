/*
 * Bundles an IMUserSig with a BroadcastItem into one model value.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class BroadcastIMWrapper(val userSig: IMUserSig, val broadcastItem: BroadcastItem) : Model()
