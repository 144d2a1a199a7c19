/*
 * Carries one optional test plan string, null when absent.
 */
package com.solvilix.kaoyan.home.main

import androidx.annotation.Keep

@Keep
data class WordReviewGroupResponse(
    val userTestPlan: String? = null
)
