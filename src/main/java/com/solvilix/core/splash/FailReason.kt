package com.solvilix.core.splash

/**
 * 闪屏失败原因。
 */
enum class FailReason {
    /** 没有连接网络 */
    NO_NETWORK,
    /** API 调用失败 */
    API_CALL_FAILED,
    /** 未知原因 */
    UNKNOWN,
}
