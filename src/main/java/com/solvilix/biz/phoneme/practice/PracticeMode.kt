/*
 * Chooses whether practice content is single words or whole sentences.
 */
package com.solvilix.biz.phoneme.practice

enum class PracticeMode {
    Word,
    Sentence
}
