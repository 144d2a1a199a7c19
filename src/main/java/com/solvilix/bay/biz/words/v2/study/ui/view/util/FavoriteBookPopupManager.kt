/*
 * Holds two popup toasts and the button listener; the click handlers in this package read the
 * listener through its internal getter.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.util

import com.solvilix.bay.biz.words.v2.base.utils.PopUpToastKt

class FavoriteBookPopupManager {

    private var firstToast: PopUpToastKt? = null
    private var secondToast: PopUpToastKt? = null
    /**
     * Writable only through setOnBtnClickListener; it stays null until that is called.
     */
    internal var listener: OnBtnClickListener? = null
        private set

    fun dismiss() {
        firstToast?.cancelPendingDismiss()
        secondToast?.cancelPendingDismiss()
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.listener = listener
    }

    interface OnBtnClickListener {
        fun onCreateClick()

        fun onEditClick()
    }
}
