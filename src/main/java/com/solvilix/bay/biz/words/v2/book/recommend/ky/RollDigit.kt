/*
 * Replaces one shown character after a delay of index × 50 ms, so index 3 changes at 150 ms.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// 按位错开延迟后替换该位数字
internal suspend fun rollDigit(index: Int, displayed: MutableState<List<Char>>, digit: Char) {
    delay(index * 50L)
    // Assigns a new list rather than mutating the held one, so the state sees a changed value.
    val list = displayed.value.toMutableList()
    list[index] = digit
    displayed.value = list
}
