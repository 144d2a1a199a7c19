/*
 * Wraps the course list returned by fetchAnEntranceInfo; objects defaults to null.
 */
package com.solvilix.biz.tp.entrance.common.api.model

data class TpEntranceInfoWrapper(
        var objects: List<TpEntranceInfo>? = null
)
