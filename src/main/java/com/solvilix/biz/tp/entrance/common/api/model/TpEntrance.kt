package com.solvilix.biz.tp.entrance.common.api.model

/**
 * isShow is an Int flag, not a Boolean; switchEntryUrl may be null.
 */
data class TpEntrance(
        val coverImageUrl: String, //封面图片
        val description: String,  // 状态信息
        val isShow: Int,  // 是否展示
        val redirectUrl: String,  // 跳转地址
        val label: String,  //  词书名称 背单词
        val titleImageUrl: String,  //  选择的词书logo图标
        var switchEntryUrl: String?, // 切换词书
        var solvilixCheckinDays: Int = 0 // 连续打卡天数
)
