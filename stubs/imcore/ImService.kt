// Stand-in for the IM service behind the live room's chat (an outside messaging server can't be had here): one
// in-process service that logs one user in, keeps each room's members and messages in memory and answers with
// them. Called members only, under the names that the app's ChatRoomHelper calls.
package imcore

import com.solvilix.tp.broadcast.sdk.im.filter.IMConversationType
import com.tencent.imsdk.TIMMessage
import immodel.ImMessage

private object ImService {
    var userId: String? = null
    val members = mutableMapOf<String, MutableSet<String>>()
    val messages = mutableMapOf<String, MutableList<ImMessage>>()
    var memberObserver: ((Long) -> Unit)? = null
    var newMessageListener: ((List<ImMessage>) -> Unit)? = null

    /** Runs [action] as the logged-in user, or fails with the service's not-logged-in code. */
    fun asUser(failed: (Int, String) -> Unit, action: (String) -> Unit) {
        val user = userId
        if (user == null) failed(6014, "not logged in") else action(user)
    }

    fun changeMembers(roomId: String, change: MutableSet<String>.() -> Unit) {
        val room = members.getOrPut(roomId) { mutableSetOf() }
        room.change()
        memberObserver?.invoke(room.size.toLong())
    }
}

object LoginSdk {
    fun login(userId: String, userSig: String, callBack: () -> Unit, failedCallBack: (Int, String) -> Unit) {
        if (userId.isEmpty() || userSig.isEmpty()) {
            failedCallBack(6017, "invalid user or signature")
            return
        }
        ImService.userId = userId
        callBack()
    }

    fun logout(callBack: () -> Unit, failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) {
            ImService.userId = null
            callBack()
        }
    }
}

object ProfileSdk {
    fun updateProfile(nickname: String, avatar: String?, callBack: () -> Unit, failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) { callBack() }
    }
}

object ChatRoomSdk {
    fun joinChatRoom(roomId: String, callBack: () -> Unit, failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) { user ->
            ImService.changeMembers(roomId) { add(user) }
            callBack()
        }
    }

    fun quitChatRoom(roomId: String, callBack: () -> Unit, failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) { user ->
            ImService.changeMembers(roomId) { remove(user) }
            callBack()
        }
    }

    fun observeMemberNum(action: (Long) -> Unit) {
        ImService.memberObserver = action
    }
}

object MessageSdk {
    /** The room's messages newest first, [count] at most, older than [lastMessage] when it is given. */
    fun getMessage(identifier: String, count: Int, lastMessage: ImMessage?, callBack: (List<ImMessage>) -> Unit,
                   failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) {
            val newestFirst = ImService.messages[identifier].orEmpty().asReversed()
            val start = if (lastMessage == null) 0 else newestFirst.indexOf(lastMessage) + 1
            callBack(newestFirst.drop(start).take(count))
        }
    }

    fun addNewMessageListener(listener: (List<ImMessage>) -> Unit) {
        ImService.newMessageListener = listener
    }

    fun removeNewMessageListener() {
        ImService.newMessageListener = null
    }

    fun sendMessage(identifier: String, message: TIMMessage, callBack: (ImMessage) -> Unit,
                    failedCallBack: (Int, String) -> Unit) {
        ImService.asUser(failedCallBack) { user ->
            if (ImService.members[identifier]?.contains(user) != true) {
                failedCallBack(10007, "not a member of the room")
                return@asUser
            }
            val sent = ImMessage(message, IMConversationType.CHAT_ROOM)
            ImService.messages.getOrPut(identifier) { mutableListOf() }.add(sent)
            callBack(sent)
        }
    }
}
