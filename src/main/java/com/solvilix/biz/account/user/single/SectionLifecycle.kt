/*
 * Lifecycle contract for a screen section: attach, building its view inside a parent, restoring
 * from an optional bundle, dismissing loading, and destroy.
 */
package com.solvilix.biz.account.user.single

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

interface SectionLifecycle {
    fun onAttach()
    fun onDestroy()
    fun createView(parent: ViewGroup): View
    fun restoreState(bundle: Bundle?)
    fun dismissLoading()
}
