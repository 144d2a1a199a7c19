/*
 * Drives one column's message list screen, keeping all state in one StateFlow of
 * MessageListUiState that each action replaces through copy. loadMessages and doLoadMessages fetch
 * page 1 and reset paging, and loadMore appends later pages tracked by currentPage. Every
 * successful first-page load increments loadGeneration, so a loadMore that was started earlier
 * drops its stale page. Delete and read actions change the local list first, then call the
 * repository and ignore its failures.
 */
package com.solvilix.biz.message.list

import com.solvilix.biz.message.common.api.MessageRepository
import model.MessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * 消息列表 ViewModel，管理分页加载、已读与删除
 */
class MessageListViewModel(
    private val columnId: String,
    private val repository: MessageRepository,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
) {
    /**
     * Every change goes through update, so each read-modify-write of the copied state is applied
     * atomically.
     */
    private val mutableUiState = MutableStateFlow(MessageListUiState())
    val uiState: StateFlow<MessageListUiState> = mutableUiState

    /**
     * The last page merged into the list: a successful page-1 load resets it, and only a loadMore
     * whose page is kept advances it.
     */
    private var currentPage = 1
    /**
     * loadMore snapshots this counter before fetching and discards its page if the counter has
     * changed since.
     */
    private var loadGeneration = 0

    fun loadMessages() {
        scope.launch {
            doLoadMessages()
        }
    }

    /**
     * Suspend variant lets deleteMessage await the reload inside its own coroutine; on failure the
     * previous messages stay and only error is set.
     */
    suspend fun doLoadMessages() {
        mutableUiState.update { it.copy(isLoading = true, error = null) }
        try {
            val page = repository.getMessages(columnId, pageNumber = 1)
            currentPage = 1
            loadGeneration++
            val items = page.items
            mutableUiState.update {
                // Example: total 45, pageSize 20, so page 1 gives 45 > 20 and hasMore is true,
                // while page 3 gives 45 > 60 and hasMore is false.
                it.copy(
                    isLoading = false,
                    messages = items,
                    // More pages remain while the total exceeds what the loaded pages cover
                    hasMore = page.total > page.currentPage * page.pageSize,
                    isEmpty = items.isEmpty(),
                    error = null,
                )
            }
        } catch (e: Exception) {
            mutableUiState.update {
                it.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }

    fun loadMore() {
        val current = mutableUiState.value
        // The flag is set before launching, so a repeated call on the same thread returns here
        // instead of fetching the same page twice.
        if (!current.hasMore || current.isLoadingMore) return

        mutableUiState.update { it.copy(isLoadingMore = true) }
        scope.launch {
            try {
                val generation = loadGeneration
                val nextPage = currentPage + 1
                val page = repository.getMessages(columnId, pageNumber = nextPage)
                // A refresh finished during this fetch, so the page belongs to the old list; drop
                // it but clear the spinner.
                if (generation != loadGeneration) {
                    mutableUiState.update { it.copy(isLoadingMore = false) }
                    return@launch
                }
                currentPage = nextPage
                mutableUiState.update {
                    it.copy(
                        isLoadingMore = false,
                        messages = it.messages + page.items,
                        hasMore = page.total > page.currentPage * page.pageSize,
                    )
                }
            } catch (e: Exception) {
                // currentPage stays unchanged, so the next loadMore asks for the same page again.
                mutableUiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    fun deleteMessage(message: MessageItem) {
        // Taken from a snapshot before launching, so the emptiness check below reflects the list
        // as this deletion left it.
        val remaining = mutableUiState.value.messages.filterNot { it.id == message.id }
        mutableUiState.update { state ->
            state.copy(messages = remaining)
        }
        scope.launch {
            try {
                repository.deleteMessage(message.id.orEmpty())
            } catch (e: Exception) {
                // Delete failures are ignored; the item stays removed locally.
            }
            // An emptied list triggers a page-1 reload, which either refills the list or sets
            // isEmpty, whether or not the delete call succeeded.
            if (remaining.isEmpty()) {
                doLoadMessages()
            }
        }
    }

    fun markMessageRead(message: MessageItem) {
        // Already-read items skip both the local change and the repository call.
        if (!message.isUnread) return
        mutableUiState.update { state ->
            state.copy(
                messages = state.messages.map { item ->
                    if (item.id == message.id) item.markAsRead() else item
                }
            )
        }
        scope.launch {
            try {
                withContext(Dispatchers.IO) {
                    repository.markMessageRead(message.id.orEmpty())
                }
            } catch (e: Exception) {
                // Mark-read failure is silently ignored.
            }
        }
    }

    /**
     * Marks only the items already loaded, then asks the repository to mark the whole column.
     */
    fun markAllRead() {
        mutableUiState.update { state ->
            state.copy(messages = state.messages.map { it.markAsRead() })
        }
        scope.launch {
            try {
                repository.markAllRead(columnId)
            } catch (e: Exception) {
                // Batch mark-read failure is silently ignored.
            }
        }
    }
}
