/*
 * Immutable wrapper around a single examStage string.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class UserStatusResponse(
    val examStage:String
)
