/*
 * A two-value enum that distinguishes a words case from a phrase case.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue

enum class RenderStrategy {
    WORDS, PHRASE
}
