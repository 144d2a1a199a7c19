/*
 * The two kinds of study items, new words and review words.
 */
package com.solvilix.bay.biz.words.v2.study.nice.model

/** 词条学习类型 */
enum class WordType {
    NEW, REVIEW;
}
