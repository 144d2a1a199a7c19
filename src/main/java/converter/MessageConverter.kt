/*
 * Turns one chat message into the row model by joining its text elements, deciding whether the
 * sender is oneself, and picking the time and bubble colour from that.
 */
package converter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannedString
import com.solvilix.biz.broadcast.common.api.model.IMStaff
import com.solvilix.biz.broadcast.detail.components.chatroom.adapter.VModelMessage
import com.solvilix.biz.common.UserUtils
import com.tencent.imsdk.TIMTextElem
import message.ChatMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A chat message as its row shows it: sender, time and text; a staff member's or one's own message gets its own bubble colour. */
object MessageConverter {
    fun toViewModel(message: ChatMessage, context: Context, staffs: Map<String, IMStaff>, isLocal: Boolean): VModelMessage {
        val msg = message.message
        // Only text elements count, so a message with none gives an empty text.
        val text = (0 until msg.elementCount).map { msg.getElement(it) }.filterIsInstance<TIMTextElem>()
            .joinToString("") { it.text }
        val sender = msg.sender.orEmpty()
        // A local echo or a message with no sender counts as one's own, so its nickname comes from
        // the signed-in user.
        val self = isLocal || sender.isEmpty() || sender == UserUtils.getUserId(context)
        val nickname = if (self) UserUtils.getUser(context)?.nickname else msg.senderNickname
        // timestamp() is in seconds, hence the factor of 1000; a local message or a zero stamp
        // shows the current time.
        val time = if (isLocal || msg.timestamp() == 0L) Date() else Date(msg.timestamp() * 1000)
        val bubble = when {
            // The staff colour is checked before self, so a staff member's own message still gets
            // the staff bubble.
            staffs.containsKey(sender) -> Color.parseColor("#FFF3D6")
            self -> Color.parseColor("#DDF2EF")
            else -> Color.parseColor("#F2F2F2")
        }
        return VModelMessage(
            ColorDrawable(bubble), msg.senderFaceUrl.orEmpty(),
            SpannedString(if (nickname.isNullOrEmpty()) "同学" else nickname),
            SpannedString(SimpleDateFormat("HH:mm", Locale.CHINA).format(time)), text
        )
    }
}
