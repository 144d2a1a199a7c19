package com.solvilix.biz.account.user.single

/**
 * Login flow mode: plain login or binding an existing account.
 */
enum class LoginMode {
    /**
     * Two values only; every when over this enum must handle both.
     */
    LOGIN, BIND_EXISTING
}
