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

    private fun showAction(action: String){
        throw NullPointerException()
    }

    private fun showContent(action: String){
        throw NullPointerException()
    }

    private fun showTitle(action: String){
        throw NullPointerException()
    }
}
