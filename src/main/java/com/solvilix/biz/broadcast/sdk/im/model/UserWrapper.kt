/*
 * Holds a user with its signature and sensitive-word list, and derives a nickname that is safe to
 * display.
 */
package com.solvilix.biz.broadcast.sdk.im.model

import com.solvilix.biz.model.User
import com.solvilix.lib.anr.mt.MethodTrace

data class UserWrapper(
		val user: User,
		val userSig: String,
		val sensitiveWords: List<String>
) {

	/**
	 * Computed on first access and then cached. An empty word list keeps the raw nickname.
	 */
	val filteredNickname by lazy {
		MethodTrace.enter(4572);
		var nickname = user.nickname
		// For example, nickname "abc" with words ["b"] gives the placeholder, and a null nickname
		// also gives it.
		var filteredName = if (sensitiveWords.any { nickname?.contains(it) == true }) "同学" else nickname ?: "同学";
		MethodTrace.exit(4572);
		filteredName
	}
}
