/*
 * Gson mapping in which every parameter has a default, so Kotlin emits a no-arg constructor and
 * missing JSON keys stay empty strings.
 */
package userprofile

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("nickname")
    val nickname: String = ""
)
