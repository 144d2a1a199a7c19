/*
 * Turns the editor's text into the list of words that the activity counts and saves.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.text.Editable

/**
 * 切割单词
 */
internal class WordListParser(
    private val s: Editable?
) {
    /**
     * - 按换行符分割
     * - 修剪空白
     * - 去除空行
     *
     * @return 单词列表
     */
    fun parse(): List<String> {
        // Only \n is split on; a trailing \r from CRLF text is removed by trim.
        val beforeFiltered = s.toString().split("\n").map { it.trim() }
        val afterFiltered = ArrayList<String>()
        beforeFiltered.forEach {
            if (it.isNotEmpty()) afterFiltered.add(it)
        }
        return afterFiltered
    }
}
