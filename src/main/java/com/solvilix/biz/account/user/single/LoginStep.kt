package com.solvilix.biz.account.user.single

/**
 * The screens of the login flow.
 */
enum class LoginStep {
    /**
     * Declaration order defines ordinals; reordering entries changes their ordinal values.
     */
    HOME,
    SMS,
    PASSWORD,
    SOCIAL_PICKER,
    BIND_PHONE,
}
