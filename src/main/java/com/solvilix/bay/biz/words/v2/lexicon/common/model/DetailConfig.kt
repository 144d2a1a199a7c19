/*
 * Holds three display flags; @Keep preserves its names through code shrinking.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.model

import androidx.annotation.Keep

@Keep
data class DetailConfig(val isShowMore: Boolean, val isShowCreateDate: Boolean, val isShowSource: Boolean)
