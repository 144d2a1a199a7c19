/*
 * Mutable state for one link test session: page, start time, audio and submit flags, and sets of
 * answered, wrong and correct words, so each word is counted at most once per set.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.vm

class LinkTestState {
    var pageIndex: Int = 0
    var startTime: Long = 0
    var audioEnabled: Boolean = false
    var submitted: Boolean = false
    val answeredWords: MutableSet<String> = mutableSetOf()
    val wrongWords: MutableSet<String> = mutableSetOf()
    val correctWords: MutableSet<String> = mutableSetOf()
    var errorCount: Int = 0
    var started: Boolean = false
}
