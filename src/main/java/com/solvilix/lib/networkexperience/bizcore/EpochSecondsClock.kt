package com.solvilix.lib.networkexperience.bizcore

/**
 * 当前 Unix 时间，取整秒后以 Double 返回。
 */
private object EpochSecondsClock : () -> Double {
    override fun invoke(): Double {
        // Integer division drops milliseconds, e.g. 12_999 ms gives 12.0.
        return (System.currentTimeMillis() / 1_000L).toDouble()
    }
}
