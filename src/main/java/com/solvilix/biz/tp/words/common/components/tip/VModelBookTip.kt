package com.solvilix.biz.tp.words.common.components.tip

/** The change-book tip: the name of the book that the training camp matches. */
data class VModelBookTip(val bookName: String?)
