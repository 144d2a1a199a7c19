/*
 * Source-only marker annotation for ask-AI content types, absent from compiled output.
 */
package com.solvilix.bay.biz.words.v2.study.ai

@Retention(AnnotationRetention.SOURCE)
internal annotation class AskAiContentType
