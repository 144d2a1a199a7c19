package com.solvilix.core.splash

/**
 * 闪屏结果。
 */
sealed class SplashResult {
    /** 闪屏流程成功完成 */
    object Success : SplashResult()
    /** 需要登录 */
    object NeedLogin : SplashResult()
    /** 闪屏流程失败 */
    data class Failed(val reason: FailReason, val message: String?) : SplashResult()
}
