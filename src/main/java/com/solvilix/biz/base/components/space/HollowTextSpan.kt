package com.solvilix.biz.base.components.space

import androidx.annotation.Keep

/**
 * 留白- 任务页 - 填空题，显示 text span
 */
@Keep
open class HollowTextSpan(val text: String) : ISpan
