/*
 * Holds one broadcast's data as a data class extending Model; every constructor parameter has a
 * default, so it can be built with no arguments.
 */
package com.solvilix.biz.broadcast.common.api.model

import com.solvilix.base.http.Model

/**
 * Six fields are var and can change after construction, which also changes equals and hashCode.
 * The four nullable ones default to null, and the dates are kept as unparsed strings.
 */
data class BroadcastItem(
    val baseAmount: Int = 10_000,
    val coverImageName: String = "",
    val coverImageUrls: List<String> = emptyList(),
    val description: String = "",
    val endDatetime: String = "",
    val groupId: String = "",
    val id: String = "",
    val evaluationUrl: String = "",
    val showEvaluation: Int = 0,
    val liveRoomId: String = "",
    val liveUrl: String = "",
    val recordedVideoUrls: List<String> = emptyList(),
    var startDatetime: String = "",
    var status: Int = 0,
    val title: String = "",
    val visibleType: Int = 0,
    var recordedVideoName: String? = null,
    val isRecordedVideoPrivate: Int = 0,
    var userSig: String? = null,
    var recordedVideoUrl: String? = null,
    var coverImageUrl: String? = null
) : Model()
