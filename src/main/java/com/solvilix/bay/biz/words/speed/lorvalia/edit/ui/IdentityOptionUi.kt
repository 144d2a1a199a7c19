package com.solvilix.bay.biz.words.speed.lorvalia.edit.ui

/**
 * 身份选项展示模型
 *
 * @property key 身份标识
 * @property name 身份名称
 * @property iconUrl 身份图标地址
 */
data class IdentityOptionUi(
    val key: Int,
    val name: String,
    val iconUrl: String?,
)
