/*
 * Serializable value for one other book: its prileVikId, its display name and a cover URL that may
 * be null.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class KySmartBookOtherBook(
    val prileVikId: String,
    val name: String,
    val coverUrl: String?
) : Serializable
