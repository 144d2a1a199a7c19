/*
 * of() maps each SplashResult to a Destination. Success and NeedLogin reuse singletons, while each
 * failure becomes a new Failed that copies its reason and message.
 */
package com.solvilix.core.splash

/**
 * 闪屏之后的去向，与 [SplashResult] 一一对应。
 */
sealed class Destination {
    object Success : Destination()
    object NeedLogin : Destination()
    data class Failed(val reason: FailReason, val message: String?) : Destination()

    companion object {
        /**
         * The when has no else, so a new SplashResult case breaks compilation here until it is
         * mapped.
         */
        fun of(result: SplashResult): Destination = when (result) {
            SplashResult.Success -> Success
            SplashResult.NeedLogin -> NeedLogin
            is SplashResult.Failed -> Failed(result.reason, result.message)
        }
    }
}
