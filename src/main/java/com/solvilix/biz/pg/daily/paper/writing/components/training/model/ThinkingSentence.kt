/*
 * One Chinese text and its English counterpart, listed by ThinkingPage.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

data class ThinkingSentence(val cn: String, val en: String)
