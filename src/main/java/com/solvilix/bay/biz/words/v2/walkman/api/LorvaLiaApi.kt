/*
 * Retrofit definition of a suspending GET for the user profile, whose nullable goal carries an
 * integer type.
 */
package com.solvilix.bay.biz.words.v2.walkman.api

import com.solvilix.bay.biz.words.v2.base.api.ApiModel
import retrofit2.http.GET

interface LorvaLiaApi {

    @GET("/wordslearning/user_profiles")
    suspend fun fetchUserProfile(): UserProfileData?

    data class UserProfileData(
        val goal: UserGoalData?
    ) : ApiModel()

    data class UserGoalData(
        val type: Int
    ) : ApiModel()
}
