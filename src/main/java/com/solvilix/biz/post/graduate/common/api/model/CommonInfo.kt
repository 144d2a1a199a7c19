/*
 * Pairs a non-null content string with a non-null jump URL.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class CommonInfo(val content: String, val jumpUrl: String)
