/*
 * Holds the id and secondId strings of a popup view request.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class PopupViewRequest(
    val id: String,
    val secondId: String
)
