/*
 * Holds one course entry from the user_courses call; every property has a default, so Kotlin also
 * generates a no-argument constructor.
 */
package com.solvilix.biz.tp.entrance.common.api.model

/**
 * Only extraInfo and switchEntryUrl are var, so they can change after creation.
 */
data class TpEntranceInfo(
        val courseId: String = "",
        var extraInfo: Map<String, String>? = null,
        val coverImageUrl: String = "", // 词书的coverUrl
        val wordsCode: String = "",
        val description: String = "",
        val titleImageUrl: String = "", // 切换词书显示的按钮 图标
        val label: String = "", // 切换词书 + 用户选择的词书 eg：背单词
        var switchEntryUrl: String? = null, // 当前页点击换词书的跳转链接
        val redirectUrl: String = ""
)
