package com.solvilix.core.splash.step

/**
 * [AuthStep] 的结果。
 */
enum class AuthResult { Success, NeedLogin, Offline, ApiFailed }
