/*
 * Carries a single userSig string, which is empty when no value is supplied.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

data class IMUserSig(val userSig: String = "") : Model()
