/*
 * Drives ChatRoomHelper through one room. The first entry attempt, with user(""), must only report
 * an error; the second attempt enters; a message sent there is read back by getMessage; and after
 * exitChatRoom a send fails. The errors list counts failures across every step, so its final size
 * of 2 also shows that the first send succeeded.
 */
package com.solvilix.tp.broadcast.sdk.im.helper

import com.solvilix.biz.model.User
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomHelperTest {

    private fun user(sig: String) = UserWrapper(User("u-1", "u1", "小明", "", false), sig, emptyList())

    @Test
    fun aJoinedUsersMessageComesBackFromTheRoomAndNothingIsSentAfterLeaving() {
        val errors = mutableListOf<Int>()
        var entered = false
        ChatRoomHelper.enterChatRoom("room-1", user(""), { entered = true }) { code, _ -> errors += code }
        assertEquals(false, entered)
        assertEquals(1, errors.size)

        ChatRoomHelper.enterChatRoom("room-1", user("sig"), { entered = true }) { code, _ -> errors += code }
        assertTrue(entered)
        ChatRoomHelper.sendMessage("room-1", "大家好", {}) { code, _ -> errors += code }
        var received = 0
        ChatRoomHelper.getMessage("room-1", success = { received = it.size })
        assertEquals(1, received)

        ChatRoomHelper.exitChatRoom("room-1")
        ChatRoomHelper.sendMessage("room-1", "再见", {}) { code, _ -> errors += code }
        assertEquals(2, errors.size)
    }
}
