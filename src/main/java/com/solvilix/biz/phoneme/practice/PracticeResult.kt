/*
 * Outcome of one practice item; defaults mean no recording and a zero score.
 */
package com.solvilix.biz.phoneme.practice

data class PracticeResult(
    val recordUrl: String? = null,
    val starNum: Int = 0,
    val averageScore: Double = 0.0,
    val worstWord: String = ""
)
