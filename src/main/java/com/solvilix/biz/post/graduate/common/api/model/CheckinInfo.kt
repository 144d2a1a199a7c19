/*
 * Pairs a list of avatar URL strings with one check-in string.
 */
package com.solvilix.biz.post.graduate.common.api.model

data class CheckinInfo(val avatarUrls: List<String>, val checkinStr: String)
