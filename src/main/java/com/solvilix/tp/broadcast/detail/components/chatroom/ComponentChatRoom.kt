/*
 * Shows a live broadcast chat room as a refreshable message list. bindViewModel enters the room
 * when the view model enables chat, and on success loads the newest messages; pushed, sent and
 * older messages then all go through ChatMessageAdapter. History from ChatRoomHelper arrives
 * newest first, so each batch is reversed before display, and earliestMessage holds the oldest
 * loaded message as the cursor for the next page. Sending works only while joined is true, and
 * send errors are routed by code to local display, a sensitive-word check or rejection, all
 * reported through ChatRoomCallbacks.
 */
package com.solvilix.tp.broadcast.detail.components.chatroom

import adapter.ChatMessageAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvilix.tp.base.ktx.inflate
import com.solvilix.tp.base.ktx.setVisible
import com.solvilix.tp.broadcast.sdk.im.helper.ChatRoomHelper
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import com.solvilix.tp.databinding.TpComponentBroadcastChatRoomBinding
import app.view.ViewContainer
import converter.MessageConverter
import com.solvilix.biz.broadcast.detail.components.chatroom.VModelChatRoom
import message.ChatMessage
import message.TextMessage
import app.res4.LayoutIds

class ComponentChatRoom(context: Context, parent: ViewGroup, listener: (ChatRoomCallbacks.() -> Unit)) :
    ViewContainer<VModelChatRoom>(
        context, parent,
        layoutView = parent.inflate(LayoutIds.tp_component_broadcast_chat_room)
    ) {

    private lateinit var viewModel: VModelChatRoom

    private lateinit var binding: TpComponentBroadcastChatRoomBinding

    private lateinit var adapter: ChatMessageAdapter

    /**
     * Stays null until a load returns messages, so a refresh before that ends at once with the
     * top-reached toast.
     */
    private var earliestMessage: ChatMessage? = null

    /**
     * Set true only when entering the room succeeds, or from outside through setJoined.
     */
    private var joined: Boolean = false

    /**
     * Built once by applying the caller's listener; any callback it leaves unset stays null and is
     * skipped by the ?.invoke calls.
     */
    private val callbacks = ChatRoomCallbacks().apply {
        listener(this)
    }

    /**
     * Must run before bindViews, since binding and adapter are lateinit and are assigned only
     * here.
     */
    override fun initViews() {
        binding = TpComponentBroadcastChatRoomBinding.bind(rootView)

        adapter = ChatMessageAdapter()
        binding.chatListRv.layoutManager = LinearLayoutManager(context)
        binding.chatListRv.adapter = adapter
    }

    override fun bindViews() {
        binding.chatListViewRefresh.setOnRefreshListener {
            val earliest = earliestMessage
            if (earliest == null) {
                binding.chatListViewRefresh.isRefreshing = false
                Toast.makeText(context, "亲，已经到顶了哦~~", Toast.LENGTH_SHORT).show()
                return@setOnRefreshListener
            }
            ChatRoomHelper.getMessage(viewModel.roomId,
                startMessage = earliest,
                success = { messages ->
                    binding.chatListViewRefresh.isRefreshing = false
                    if (messages.isEmpty()) {
                        Toast.makeText(context, "亲，已经到顶了哦~~", Toast.LENGTH_SHORT).show()
                    } else {
                        // The batch is newest first, so its last element is the oldest and becomes
                        // the next cursor.
                        earliestMessage = messages.last()
                        adapter.prepend(messages.reversed().map {
                            MessageConverter.toViewModel(it, context, emptyMap(), false)
                        })
                        // After prepending, e.g., 20 older messages, scrolling to position 19
                        // shows the newest of them, just above the messages already on screen.
                        binding.chatListRv.post {
                            binding.chatListRv.scrollToPosition(messages.size - 1)
                        }
                    }
                }, error = { code, msg ->
                    binding.chatListViewRefresh.isRefreshing = false
                    Toast.makeText(context, "加载消息列表失败code: $code msg:$msg", Toast.LENGTH_SHORT).show()
                })
        }
        // An empty pushed batch switches to the empty view; otherwise the messages are appended at
        // the bottom.
        ChatRoomHelper.registerNewMsgListener {
            setMessageListVisible(it.isNotEmpty())
            adapter.append(it.map { message -> MessageConverter.toViewModel(message, context, emptyMap(), false) })
            scrollToBottom()
        }

        ChatRoomHelper.watchMemberNum {
            callbacks.loadMore?.invoke(it)
        }
        // Tapping the failure indicator retries entering the room with the bound view model.
        binding.indicatorWrapper.setOnHandleFailureListener {
            enterChatRoom(viewModel.roomId, viewModel.userWrapper)
        }
    }

    private fun enterChatRoom(roomId: String, userWrapper: UserWrapper) {
        binding.indicatorWrapper.loading()
        // joined is set only on success, after the first page is requested, so sendMessage does
        // nothing while entry is failing.
        ChatRoomHelper.enterChatRoom(roomId, userWrapper, success = {
            binding.indicatorWrapper.success()
            loadInitialMessages()
            joined = true
        }, error = { code, msg ->
            binding.indicatorWrapper.failed()
            Toast.makeText(context, "进入直播聊天室失败code:$code  msg:$msg", Toast.LENGTH_SHORT).show()
        })

    }

    private fun loadInitialMessages() {
        // A null startMessage requests the newest page; an empty result shows the empty view and
        // leaves earliestMessage null.
        ChatRoomHelper.getMessage(viewModel.roomId, startMessage = null, success = { messages ->
            setMessageListVisible(messages.isNotEmpty())
            earliestMessage = messages.lastOrNull()
            adapter.replaceAll(messages.reversed().map { MessageConverter.toViewModel(it, context, emptyMap(), false) })
            scrollToBottom()
        })
    }

    /**
     * Only stops new-message delivery; leaving the room itself is done by exitChatRoom.
     */
    fun leaveChatRoom() {
        ChatRoomHelper.removeNewMsgListener()
    }

    fun exitChatRoom() {
        // The isInitialized check makes a call before bindViewModel do nothing.
        if (this::viewModel.isInitialized && viewModel.isLaunchChat) {
            ChatRoomHelper.exitChatRoom(viewModel.roomId)
        }
    }

    override fun bindViewModel(viewModel: VModelChatRoom) {
        this.viewModel = viewModel
        if (viewModel.isLaunchChat) {
            enterChatRoom(viewModel.roomId, viewModel.userWrapper)
        } else {
            setMessageListVisible(false)
        }
    }

    fun sendMessage(content: String) {
        if (!joined || content.isBlank()) {
            return
        }

        ChatRoomHelper.sendMessage(viewModel.roomId, content, success = {
            setMessageListVisible(true)
            adapter.append(listOf(MessageConverter.toViewModel(it, context, emptyMap(), false)))
            scrollToBottom()
            callbacks.sent?.invoke()
        }, error = { code, _ ->
            when (code) {
                // The retry callback gets the content first, then sendCheckedMessage decides
                // between local display and rejection.
                80001 -> {
                    callbacks.retry?.invoke(content)
                    sendCheckedMessage(content)
                }
                // The message is appended through appendLocalMessage and still reported as sent.
                10017 -> {
                    appendLocalMessage(content)
                    callbacks.sent?.invoke()
                }
                else -> {
                    callbacks.rejected?.invoke()
                }
            }
        })
    }

    // Text containing one of the user's sensitive words is only shown locally
    private fun sendCheckedMessage(s: String) {
        // Takes the first word that occurs as a substring; with an empty word list, word is null
        // and the message is rejected.
        val word =
            viewModel.userWrapper.sensitiveWords.filter { s.contains(it) }.firstOrNull()
        if (word != null) {
            appendLocalMessage(s)
            callbacks.sent?.invoke()
        } else {
            Toast.makeText(context, "您的消息含有敏感词汇，请修改后再发送~", Toast.LENGTH_SHORT).show()
            callbacks.rejected?.invoke()
        }
    }

    private fun scrollToBottom() {
        binding.chatListRv.post {
            // Posting waits for the pending layout, so the freshly appended items are counted.
            binding.chatListRv.scrollToPosition(adapter.itemCount - 1)
        }
    }

    private fun appendLocalMessage(content: String) {
        setMessageListVisible(true)
        // Wraps the raw content in a TextMessage and passes true as the last argument, where
        // server messages pass false.
        adapter.append(listOf(MessageConverter.toViewModel(TextMessage(content = content), context, emptyMap(), true)))
        scrollToBottom()
    }

    /**
     * Keeps the list and the empty view mutually exclusive.
     */
    private fun setMessageListVisible(visible: Boolean) {
        binding.chatListViewRefresh.setVisible(visible)
        binding.chatEmptyView.setVisible(!visible)
    }

    fun setJoined(joined: Boolean) {
        this.joined = joined
    }

    fun setRootVisible(visible: Boolean) {
        rootView.setVisible(visible)
    }

    fun scrollToLatest() {
        scrollToBottom()
    }
}
