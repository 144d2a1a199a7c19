/*
 * One threshold pairing a minimum score with the star count it earns.
 */
package com.solvilix.biz.conch.hivoice

import androidx.annotation.Keep

@Keep
data class ScoreRule(
    val score: Int = 0,
    val star: Int = 0
)
