package model

/**
 * A message column with its unread count.
 */
data class MessageCategory(
    val id: String? = null,
    val title: String? = null,
    val iconUrl: String? = null,
    val summary: String? = null,
    val unreadCount: Int = 0,
    val read: Boolean = true,
)
