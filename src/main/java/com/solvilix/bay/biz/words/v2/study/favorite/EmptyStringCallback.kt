/*
 * A singleton string callback that ignores its argument, usable wherever a message may be dropped.
 */
package com.solvilix.bay.biz.words.v2.study.favorite

object EmptyStringCallback : (String) -> Unit {
    override fun invoke(v1: String) {
    }
}
