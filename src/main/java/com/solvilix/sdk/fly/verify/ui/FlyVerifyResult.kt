/*
 * Models how a one-tap page can end: success carrying three strings, failure carrying a code and a
 * message, or one of three outcomes without data. Each data-free outcome's toString returns its
 * own name.
 */
package com.solvilix.sdk.fly.verify.ui

/**
 * How a one-tap login or bind page ended.
 */
sealed class FlyVerifyResult {
    data class Success(val opToken: String, val operator: String, val loginToken: String) : FlyVerifyResult()

    data class Failed(val reason: Int, val message: String) : FlyVerifyResult()

    object Cancelled : FlyVerifyResult() {
        override fun toString(): String = "Cancelled"
    }

    object OtherAuthClicked : FlyVerifyResult() {
        override fun toString(): String = "OtherAuthClicked"
    }

    object Skip : FlyVerifyResult() {
        override fun toString(): String = "Skip"
    }
}
