/*
 * Pairs a user's avatar URL with a nickname, both required non-null strings.
 */
package userprofile

data class UserInfo(
    val avatarUrl: String,
    val nickname: String
)
