/*
 * Groups required jumpUrl, iconUrl and popupId strings; as a data class it compares by value.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class QuestionnaireInfo(
    val jumpUrl: String,
    val iconUrl: String,
    val popupId: String
)
