/*
 * An action that takes no arguments and returns true every time it is invoked.
 */
package com.solvilix.bay.biz.words.v2.book.view

import functions.VoidAction

class AlwaysTrueAction : VoidAction<Boolean> {
    override fun invoke(): Boolean = true
}
