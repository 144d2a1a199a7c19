/*
 * Wraps exactly one WeiboSentence, held in the weibo property.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class CheckinSentence(val weibo: WeiboSentence)
