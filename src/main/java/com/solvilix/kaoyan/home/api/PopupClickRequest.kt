/*
 * Holds the id and secondId strings of a popup click request.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class PopupClickRequest(
    val id: String,
    val secondId: String
)
