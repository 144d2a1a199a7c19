/*
 * Holds a popup's id, secondId, image URL and link, each a non-null string.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class PopupResponse(
    val id: String,
    val imageUrl: String,
    val link: String,
    val secondId: String
)
