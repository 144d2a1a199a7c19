/*
 * Immutable message-list screen state that is changed by copying, with hasMore true before any
 * load.
 */
package com.solvilix.biz.message.list

import model.MessageItem

data class MessageListUiState(
    val messages: List<MessageItem> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val isEmpty: Boolean = false,
    val error: String? = null,
)
