package com.solvilix.biz.post.graduate.common.api.model

/**
 * 福利卡片
 * @param iconUrl 图标url
 * @param jumpUrl 跳转url
 * */
data class ActivityInfo(
        val iconUrl: String,
        val jumpUrl: String
)
