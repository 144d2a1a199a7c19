/*
 * Keeps the state of a message-settings screen in one StateFlow: the column block list, an
 * optional WeChat reminder, a loading flag, an operating flag and an error text. loadSettings
 * fills the state from MessageRepository. Each other action launches a coroutine on the
 * ViewModel's own scope, edits the state, calls the repository and sets an error text if the call
 * throws. The error stays in the state until clearMessage resets it.
 */
package com.solvilix.biz.message.settings

import androidx.lifecycle.ViewModel
import com.solvilix.biz.message.common.api.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.ColumnBlockSetting

/**
 * hasReminder is fixed at construction and decides whether loadSettings asks the repository for a
 * reminder at all.
 */
class MessageSettingsViewModel(
    private val repository: MessageRepository,
    private val hasReminder: Boolean
) : ViewModel() {

    /**
     * The scope runs on the main dispatcher. Because of the SupervisorJob, one failed child does
     * not cancel the others. onCleared cancels the scope, so any request still running stops with
     * the ViewModel.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val mutableState = MutableStateFlow(MessageSettingsState())
    val state: StateFlow<MessageSettingsState> = mutableState

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun clearMessage() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    fun enableWechatReminder(timePoint: Int) {
        scope.launch {
            // The snapshot taken before the optimistic edit is what gets restored if the request
            // fails.
            val recordedReminder = mutableState.value.wechatReminder
            // If no reminder is loaded, it stays null and only the request is sent.
            mutableState.value = mutableState.value.copy(
                wechatReminder = recordedReminder?.update(
                    timePoint = timePoint,
                    enabled = true
                ),
                isOperating = true,
            )
            try {
                repository.setReminderTime(timePoint)
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    wechatReminder = recordedReminder,
                    error = e.message ?: "操作失败",
                )
            } finally {
                // The finally block clears isOperating on both success and failure. The same
                // pattern ends every other action.
                mutableState.value = mutableState.value.copy(isOperating = false)
            }
        }
    }

    fun loadSettings() {
        scope.launch {
            // coroutineScope makes both async calls children of one scope. If the column fetch
            // throws, the reminder fetch is cancelled and the exception reaches the outer catch.
            try { coroutineScope {
                val columnsWorker = async { repository.fetchColumnBlockSettings() }
                val wechatReminderWorker = if (hasReminder) {
                    async {
                        try {
                            repository.fetchWechatReminder()
                        } catch (e: Exception) {
                            // a failed reminder fetch leaves the reminder empty
                            null
                        }
                    }
                } else {
                    // Without a reminder, no request is made and wechatReminder is set to null.
                    null
                }
                val settings = columnsWorker.await()
                val wechatReminder = wechatReminderWorker?.await()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    settings = settings,
                    wechatReminder = wechatReminder,
                )
            } } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(isLoading = false, error = e.message ?: "Unknown error")
            }
        }
    }

    fun toggleColumnBlock(setting: ColumnBlockSetting) {
        scope.launch {
            mutableState.value = mutableState.value.copy(isOperating = true)
            // The previous value comes from the setting passed in, not from the current state
            // list.
            val previousBlocked = setting.blocked
            val newBlocked = previousBlocked.not()
            mutableState.value = mutableState.value.copy(
                settings = mutableState.value.settings.map {
                    if (it.id == setting.id) it.copy(blocked = newBlocked) else it
                }
            )
            try {
                // For example, if setting.blocked is true, the list shows false at once and
                // unblockColumn is called. If that call throws, the entry goes back to true.
                if (previousBlocked) {
                    repository.unblockColumn(setting.id)
                } else {
                    repository.blockColumn(setting.id)
                }
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    settings = mutableState.value.settings.map {
                        if (it.id == setting.id) it.copy(blocked = previousBlocked) else it
                    },
                    error = e.message ?: "Unknown error"
                )
            } finally {
                mutableState.value = mutableState.value.copy(isOperating = false)
            }
        }
    }

    fun toggleWechatReminder(enable: Boolean) {
        scope.launch {
            val recordedReminder = mutableState.value.wechatReminder
            mutableState.value = mutableState.value.copy(
                wechatReminder = recordedReminder?.copy(enabled = enable),
                isOperating = true,
            )
            try {
                // Only disabling calls the repository. Enabling changes just the local reminder
                // copy.
                if (!enable) {
                    repository.disableWechatReminder()
                }
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    wechatReminder = recordedReminder,
                    error = e.message ?: "操作失败",
                )
            } finally {
                mutableState.value = mutableState.value.copy(isOperating = false)
            }
        }
    }

    fun updateReminderTime(timePoint: Int) {
        scope.launch {
            mutableState.value = mutableState.value.copy(isOperating = true)
            try {
                repository.setReminderTime(timePoint)
                // Unlike the other actions, the time changes in the state only after the request
                // succeeds, so a failure needs no rollback.
                mutableState.value = mutableState.value.copy(
                    wechatReminder = mutableState.value.wechatReminder?.copy(timePoint = timePoint)
                )
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    error = e.message ?: "Unknown error"
                )
            } finally {
                mutableState.value = mutableState.value.copy(isOperating = false)
            }
        }
    }
}
