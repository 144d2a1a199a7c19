package model

/**
 * One message of a message column. [time] is the creation time as the server writes it.
 */
data class MessageItem(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val time: String? = null,
    val link: String? = null,
    val imageUrl: String? = null,
    val isUnread: Boolean = false,
) {
    fun markAsRead(): MessageItem = if (isUnread) copy(isUnread = false) else this
}
