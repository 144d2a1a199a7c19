/*
 * init builds a SoftKeyboardWatcher on rootView and forwards its open and close events to the one
 * settable listener, if one is set.
 */
package com.solvilix.kit.keyboard

import android.app.Activity
import android.view.View

/**
 * The soft-keyboard watch of [SoftKeyboardWatcher] with a single listener.
 */
class SoftwareKeyboardWatcher(activity: Activity, rootView: View) {

    /**
     * Read on each event, so a new or cleared listener takes effect at the next change, and events
     * arriving while it is null are dropped.
     */
    var listener: Listener? = null

    init {
        // Not kept in a field; the watcher stays reachable through the layout listener it
        // registers on rootView.
        SoftKeyboardWatcher(activity, rootView).addSoftKeyboardStateListener(
            object : SoftKeyboardWatcher.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(height: Int) {
                    listener?.onKeyboardShown(height)
                }

                override fun onSoftKeyboardClosed() {
                    listener?.onKeyboardHidden()
                }
            }
        )
    }

    interface Listener {
        fun onKeyboardShown(keyboardHeight: Int)

        fun onKeyboardHidden()
    }
}
