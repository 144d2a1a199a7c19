/*
 * Contract for a component that is asked to react to a back press and answers with a Boolean.
 */
package com.solvilix.biz.account.user.single

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
