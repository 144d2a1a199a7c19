/*
 * Pairs an integer isShow flag with an optional Notice, which is null when not given.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class NoticeWrapper(
    val isShow: Int,
    val notice: Notice? = null
)
