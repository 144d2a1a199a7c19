package com.solvilix.biz.post.graduate.common.api.model

/**
 * Anki综合复习
 * @param title 复习主题
 * @param content 复习内容
 * @param jumpUrl 跳转地址
 * @param status 复习状态
 * */
data class AnkiReviewInfo(
        val content: String,
        val jumpUrl: String,
        val status: Int,
        val title: String
)
