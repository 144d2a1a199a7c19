package com.solvilix.biz.message.center

import androidx.lifecycle.ViewModel
import com.solvilix.biz.message.common.api.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import model.MessageCategory

class MessageCategoryViewModel(
    private val repository: MessageRepository
) : ViewModel() {

    sealed class UiState {
        object Loading : UiState()
        data class Success(val categories: List<MessageCategory>) : UiState()
        data class Error(val message: String) : UiState()
        object Empty : UiState()
    }

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state

    suspend fun doLoadCategories() {
        try {
            val items = repository.fetchCategories()
            // An empty result becomes Empty, never Success with an empty list.
            _state.value = if (items.isEmpty()) UiState.Empty else UiState.Success(items)
        } catch (e: Exception) {
            // Only show the error when nothing has been loaded yet
            if (_state.value is UiState.Loading) {
                // A failed reload keeps any data already shown; the fallback text covers
                // exceptions without a message.
                _state.value = UiState.Error(e.message ?: "加载失败，请检查网络")
            }
        }
    }

    fun loadCategories() {
        scope.launch {
            doLoadCategories()
        }
    }

    fun markAllRead() {
        val currentState = _state.value
        // These actions do nothing unless categories have loaded successfully.
        if (currentState !is UiState.Success) return
        // When nothing is unread, the state does not change and no server call is made.
        if (currentState.categories.all { it.unreadCount == 0 }) return
        val updatedCategories = currentState.categories.map { it.copy(unreadCount = 0) }
        // The UI is updated before the request; a failed request is ignored, so local counts stay
        // zeroed.
        _state.value = UiState.Success(updatedCategories)
        scope.launch {
            try {
                repository.markAllRead()
            } catch (e: Exception) {
                // Optimistic update
            }
        }
    }

    fun markCategoryRead(category: MessageCategory) {
        val currentState = _state.value
        if (currentState !is UiState.Success) return
        val updatedCategories = currentState.categories.map {
            if (it.id == category.id) it.copy(unreadCount = 0) else it
        }
        _state.value = UiState.Success(updatedCategories)
        scope.launch {
            try {
                // A null id is sent as an empty string.
                repository.markCategoryRead(category.id ?: "")
            } catch (e: Exception) {
                // Optimistic update
            }
        }
    }

    fun deleteCategoryMessages(category: MessageCategory) {
        val currentState = _state.value
        if (currentState !is UiState.Success) return
        val updatedCategories = currentState.categories.filter { it.id != category.id }
        // Removing the last category switches to Empty, matching the load rule.
        _state.value = if (updatedCategories.isEmpty()) UiState.Empty else UiState.Success(updatedCategories)
        scope.launch {
            try {
                repository.deleteCategoryMessages(category.id ?: "")
            } catch (e: Exception) {
                // Optimistic update
            }
        }
    }
}
