/*
 * Holds a user, signature and word list, and gives a nickname swapped for a fixed fallback when
 * null or containing a listed word.
 */
package com.solvilix.tp.broadcast.sdk.im.model

import androidx.annotation.Keep
import com.solvilix.biz.model.User

@Keep
data class UserWrapper(
  val user: User,
  val userSig: String,
  val sensitiveWords: List<String>
) {
  val filteredNickname: String by lazy {
    val nickname = user.nickname
    if (sensitiveWords.any { nickname?.contains(it) == true } || nickname == null) "同学" else nickname
  }
}
