package com.solvilix.biz.base.components.space

import androidx.annotation.Keep

/**
 * 留白- 任务页 - 填空题，正确答案span
 */
@Keep
class HollowRightSpan(val text: String) : ISpan
