/*
 * LiveListComponent maps each of these values to its own status label.
 */
package com.solvilix.biz.broadcast.home.components

/**
 * 直播的状态：未开始、直播中、已结束、回放。
 */
enum class BroadcastStatus {
    INCOMING, STREAMING, ENDED, REVIEWING
}
