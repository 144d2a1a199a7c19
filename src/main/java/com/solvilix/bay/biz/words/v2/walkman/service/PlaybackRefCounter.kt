/*
 * Counts acquires minus releases; playback is active while that is positive.
 */
package com.solvilix.bay.biz.words.v2.walkman.service

object PlaybackRefCounter {

// 播放引用计数，大于 0 时视为活跃
private var activeCount = 0

fun acquire() {
    activeCount++
}

fun release() {
    activeCount--
}

fun isActive(): Boolean = activeCount > 0
}
