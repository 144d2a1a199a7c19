package com.solvilix.bay.biz.words.speed.lorvalia.edit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The profile-edit endpoints. */
interface ProfileEditApi {

    /** The interview's questions + choices. */
    @GET("/wordslearning/user_profiles/v2/choices")
    suspend fun fetchChoices(): ProfileChoices?

    /** The saved profile prefill. */
    @GET("/wordslearning/user_profiles")
    suspend fun fetchProfile(): SavedProfile?

    /** Create/overwrite the profile. */
    @POST("/wordslearning/user_profiles")
    suspend fun submitProfile(@Body body: ProfileSubmitBody): SavedProfile?
}
