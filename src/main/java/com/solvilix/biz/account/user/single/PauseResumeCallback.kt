/*
 * Pair of hooks through which a component is told when it pauses and when it resumes.
 */
package com.solvilix.biz.account.user.single

interface PauseResumeCallback {
    fun onPause()
    fun onResume()
}
