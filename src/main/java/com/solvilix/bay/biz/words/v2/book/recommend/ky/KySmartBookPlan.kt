/*
 * Serializable smart book plan: a question id, a title and subtitle, its cards, its screens keyed
 * by string, and the other books.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 8)
data class KySmartBookPlan(
    val questionId: String,
    val title: String,
    val subtitle: String,
    val cards: List<KySmartBookCard>,
    val screens: Map<String, KySmartBookConfigScreen>,
    val otherBooks: List<KySmartBookOtherBook>
) : Serializable
