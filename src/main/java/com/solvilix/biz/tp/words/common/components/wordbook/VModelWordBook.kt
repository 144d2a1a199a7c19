package com.solvilix.biz.tp.words.common.components.wordbook

/** The current word book's card: cover, name, words done of all, and the expected finish date with its label's look. */
data class VModelWordBook(
    val coverUrl: String?,
    val name: String?,
    val finishedWordCount: Int,
    val totalWordCount: Int,
    val finishDate: String,
    val timeTextColorRes: Int,
    val timeDrawableRes: Int
)
