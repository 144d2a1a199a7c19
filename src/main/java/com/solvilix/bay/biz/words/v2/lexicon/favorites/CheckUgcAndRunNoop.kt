/*
 * A singleton zero-argument callback whose body does nothing, usable wherever a () -> Unit is
 * required.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

internal object CheckUgcAndRunNoop : () -> Unit {
    override fun invoke() {

    }
}
