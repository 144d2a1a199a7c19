/*
 * Adapts PhonemeApiService to ReviewDataSource. Reviews pass straight through, and the current
 * user becomes a UserInfo of avatar and nickname, falling back to the avatar field when avatarUrl
 * is empty.
 */
package com.solvilix.biz.phoneme.lesson

import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.data.model.Review

import userprofile.UserInfo

internal class CheckInRepositoryImpl(
    private val api: PhonemeApiService
) : ReviewDataSource {
    override suspend fun getReview(lessonId: String): Review = api.getReview(lessonId)

    override suspend fun loadStatus(): UserInfo {
        val user = api.getCurrentUser()
        val avatar = user.avatarUrl.ifEmpty { user.avatar }
        return UserInfo(avatar, user.nickname)
    }
}
