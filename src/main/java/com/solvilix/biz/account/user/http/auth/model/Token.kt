package com.solvilix.biz.account.user.http.auth.model

/**
 * A token that the account server hands out for the next step of a sign-in (binding a social account,
 * rebinding a phone).
 */
class Token {
    var token: String? = null
}
