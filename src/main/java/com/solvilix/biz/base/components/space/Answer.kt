package com.solvilix.biz.base.components.space

import androidx.annotation.Keep

/**
 * 点击答案数据
 */
@Keep
data class Answer(
    val choice: String,

    // 作答结果，默认 -1
    var userResult: Int = -1
)
