/*
 * An action that takes no arguments and does nothing when invoked.
 */
package com.solvilix.bay.biz.words.v2.book.view

import functions.VoidAction

class WordBookShareDialogNoOp : VoidAction<Unit> {

    override fun invoke() {
    }

}
