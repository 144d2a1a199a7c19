package mapper

import android.content.Context
import android.text.SpannedString
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.detail.components.announcement.VModelAnnouncement
import com.solvilix.biz.broadcast.detail.components.chatroom.VModelChatRoom
import com.solvilix.biz.broadcast.detail.components.streaming.VModelStreamingPlayer
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.model.User
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import status.BroadcastStatusMapper

/** The live room's player: the stream of the broadcast, its covers and its start. */
object StreamingPlayerMapper {
    fun toViewModel(item: BroadcastItem, context: Context) = VModelStreamingPlayer(
        BroadcastStatusMapper.toBroadcastStatus(item.status), item.coverImageUrls, item.liveUrl,
        SpannedString(""), item.baseAmount, item.startDatetime
    )
}

/** The broadcast's description, shown above the chat when it has one. */
object AnnouncementMapper {
    fun toViewModel(item: BroadcastItem, context: Context, planId: String) =
        VModelAnnouncement("${planId}_${item.id}_announcement", item.description, item.description.isNotBlank())
}

/** The chat room of the broadcast's group; it is entered while the broadcast streams and a user is signed in. */
object ChatRoomMapper {
    fun toViewModel(item: BroadcastItem, context: Context, status: BroadcastStatus, sensitiveWords: List<String>): VModelChatRoom {
        val user = UserUtils.getUser(context)
        return VModelChatRoom(
            status == BroadcastStatus.STREAMING && user != null, item.groupId,
            UserWrapper(user ?: User(), item.userSig.orEmpty(), sensitiveWords)
        )
    }
}
