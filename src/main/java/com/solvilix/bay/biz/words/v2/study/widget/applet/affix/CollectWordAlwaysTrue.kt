/*
 * A function value that returns true every time it is called.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix

internal val CollectWordAlwaysTrue: () -> Boolean = object : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
