/*
 * Declares a night-mode dialog that serves as its own view click listener and dismiss listener. It
 * exposes internal calls for showing an action, content text and a title, each taking one string.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.DialogInterface
import android.view.View
import ui.dialog.NightModeDialog

class WordBookActionDialog protected constructor() : NightModeDialog(null!!), View.OnClickListener,
    DialogInterface.OnDismissListener {

    override fun onClick(v: View) {
        throw NullPointerException()
    }

    override fun onDismiss(dialog: DialogInterface) {
        throw NullPointerException()
    }

    internal fun showAction(action: String){
        throw NullPointerException()
    }

    internal fun showContent(action: String){
        throw NullPointerException()
    }

    internal fun showTitle(action: String){
        throw NullPointerException()
    }
}
