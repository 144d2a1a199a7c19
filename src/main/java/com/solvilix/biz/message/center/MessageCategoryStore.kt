package com.solvilix.biz.message.center

import model.MessageCategory

class MessageCategoryStore {

    class EmptyMarker

    var categories: List<MessageCategory> = emptyList()

    val count: Int
        get() = categories.size

    companion object {
        private val placeholder = EmptyMarker()

        fun isRead(category: MessageCategory): Boolean = category.read
        /**
         * Based on unreadCount alone, independent of the read flag.
         */
        fun hasUnread(category: MessageCategory): Boolean = category.unreadCount > 0

        fun formatCount(count: Int): String {
            // Caps the displayed badge: 150 shows "99+", 99 shows "99".
            return if (count > 99) "99+" else count.toString()
        }
    }
}
