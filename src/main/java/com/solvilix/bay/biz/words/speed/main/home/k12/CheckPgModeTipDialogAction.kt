/*
 * Zero-argument callback holding a tip dialog; invoking it runs the private showTip step.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import com.solvilix.bay.biz.words.v2.book.view.PgModeTipDialog

class CheckPgModeTipDialogAction(private val dialog: PgModeTipDialog) : () -> Unit {

    override fun invoke() {
        showTip()
    }

    private fun showTip() {
        throw NullPointerException()
    }
}
