/*
 * Wraps one integer status; nothing here maps its values to meanings.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class DeskmateStatusResponse(
    val deskmateStatus: Int
)
