package com.solvilix.biz.broadcast.common.api.model

/** What the live room checks of a user's account: whether a phone number is bound to it. */
data class BayUserChecker(val isPhoneBound: Boolean) {
    companion object {
        fun checkerOf(user: BayUser) = BayUserChecker(user.socials.any { it.providerName == "phone" })
    }
}
