/*
 * Returns nanoTime as fractional milliseconds, for example 2_500_000 ns gives 2.5.
 */
package com.solvilix.lib.networkexperience.bizcore

/**
 * 单调时钟，单位毫秒。
 */
private object MonotonicMillisClock : () -> Double {
    override fun invoke(): Double {
        return System.nanoTime() / 1_000_000.0
    }
}
