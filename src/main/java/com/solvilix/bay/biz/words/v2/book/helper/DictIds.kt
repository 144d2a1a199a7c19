/*
 * Checks a dictionary id against one fixed id by exact, case-sensitive string match.
 */
package com.solvilix.bay.biz.words.v2.book.helper

object DictIds {

fun isTargetDict(dictId: String): Boolean {
    return "eeyvu" == dictId
}
}
