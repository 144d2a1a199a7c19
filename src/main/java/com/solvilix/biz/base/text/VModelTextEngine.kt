/*
 * Immutable text model in which only sourceText is required. @Keep protects it from code
 * shrinking.
 */
package com.solvilix.biz.base.text

import androidx.annotation.Keep

@Keep
data class VModelTextEngine constructor(
        val sourceText: String,
        val cacheKey: String = "",
        val cssPath: String = "",
        val jsPath: String = ""
)
