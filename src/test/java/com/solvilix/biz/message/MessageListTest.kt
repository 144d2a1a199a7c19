/*
 * Tests the message module in five parts. MessageListViewModel pages over a fake MessageApi,
 * MessageSettingsViewModel reports a failed settings load, MessageRepository maps columns to
 * categories, and MessageTimeUtil formats times. The last part is MessageSettingsActivity running
 * against StandInBackend's server. FakeApi computes each page from its page number and size, fails
 * once when failNext is set, and records ids passed to markMessageRead.
 */
package com.solvilix.biz.message

import com.solvilix.biz.message.common.api.MessageApi
import com.solvilix.biz.message.common.api.MessageRepository
import com.solvilix.biz.message.common.utils.MessageTimeUtil
import com.solvilix.biz.message.list.MessageListViewModel
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.message.settings.MessageSettingsActivity
import com.solvilix.biz.message.settings.MessageSettingsViewModel
import com.solvilix.kaoyan.StandInBackend
import solvilix.biz.res.IdRes2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    /** A server with [total] messages of column "c1", [pageSize] to a page; the first two unread. */
    private class FakeApi(private val total: Int) : MessageApi {
        /**
         * One-shot: the flag is cleared before throwing, so only the next fetch fails.
         */
        var failNext = false
        val readIds = mutableListOf<String>()

        override suspend fun fetchColumns() = listOf(MessageApi.Column(id = "c1", title = "系统", unreadCount = 2))

        override suspend fun fetchMessages(columnId: String, page: Int, pageSize: Int): MessageApi.MessagePage {
            if (failNext) {
                failNext = false
                throw IllegalStateException("boom")
            }
            // Pages are counted from 1: with total 25 and size 20, page 1 gives m0..m19, page 2
            // gives m20..m24, and page 3 starts at 40, an empty range.
            val from = (page - 1) * pageSize
            val items = (from until minOf(total, from + pageSize)).map {
                MessageApi.Message(id = "m$it", title = "t$it", createdAt = "2024-05-06T08:09:10+08:00", isRead = it >= 2)
            }
            return MessageApi.MessagePage(objects = items, total = total, page = page, ipp = pageSize)
        }

        override suspend fun markMessageRead(id: String) {
            readIds += id
        }

        override suspend fun deleteMessage(id: String) {}
        override suspend fun markColumnRead(columnId: String) {}
        override suspend fun markAllRead() {}
        override suspend fun deleteColumnMessages(columnId: String) {}
        override suspend fun fetchColumnSettings() = emptyList<MessageApi.ColumnSetting>()
        override suspend fun updateColumnSetting(columnId: String, body: MessageApi.BlockBody) {}
        override suspend fun fetchWechatReminder() = MessageApi.Reminder()
        override suspend fun updateWechatReminder(body: MessageApi.Reminder) {}
    }

    @Test
    fun firstPageKnowsWhetherMorePagesRemainAndAFailureKeepsTheList() = runBlocking {
        val api = FakeApi(total = 25)
        val viewModel = MessageListViewModel("c1", MessageRepository(api))
        // The expected 20 items out of 25 imply a page size of 20, and hasMore holds because 20 is
        // less than 25.
        viewModel.doLoadMessages()
        val state = viewModel.uiState.value
        assertEquals(20, state.messages.size)
        assertTrue(state.hasMore)
        assertTrue(state.messages[0].isUnread)
        assertFalse(state.messages[2].isUnread)

        api.failNext = true
        // The failed reload is expected to set the exception's message as the error and keep the
        // 20 messages already loaded.
        viewModel.doLoadMessages()
        assertEquals("boom", viewModel.uiState.value.error)
        assertEquals(20, viewModel.uiState.value.messages.size)

        // Three messages fit on one page, so no more pages remain and the list is not empty.
        val small = MessageListViewModel("c1", MessageRepository(FakeApi(total = 3)))
        small.doLoadMessages()
        assertFalse(small.uiState.value.hasMore)
        assertFalse(small.uiState.value.isEmpty)
    }

    @Test
    fun aFailedSettingsLoadShowsItsErrorAndCrashesNothing() {
        // Delegates every call to an empty FakeApi except fetchColumnSettings, which throws.
        val api = object : MessageApi by FakeApi(total = 0) {
            override suspend fun fetchColumnSettings(): List<MessageApi.ColumnSetting> = throw IllegalStateException("boom")
        }
        val uncaught = mutableListOf<Throwable>()
        // The thread's uncaught-exception handler is swapped for one that collects throwables, and
        // the finally block puts the old handler back.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val viewModel = MessageSettingsViewModel(MessageRepository(api), hasReminder = true)
            viewModel.loadSettings()
            // Runs work posted to the main looper, so the load and its error handling finish
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("boom", viewModel.state.value.error)
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun categoriesCarryTheirUnreadCount() = runBlocking {
        // FakeApi has one column with unreadCount 2, so one category is expected, carrying 2 and
        // not marked read.
        val categories = MessageRepository(FakeApi(total = 0)).fetchCategories()
        assertEquals(1, categories.size)
        assertEquals(2, categories[0].unreadCount)
        assertFalse(categories[0].read)
    }

    @Test
    fun listTimesShowTheTimeTodayTheDayThisYearAndTheFullDateBefore() {
        // Builds the reference "now" at minute precision, with Locale.US so parsing does not
        // depend on the default locale.
        val parse = { s: String -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(s)!! }
        // Same day gives HH:mm, a later day of the same year gives MM-dd, and an earlier year
        // gives the full date.
        assertEquals("08:09", MessageTimeUtil.format("2024-05-06 08:09:10", parse("2024-05-06 20:00")))
        assertEquals("05-06", MessageTimeUtil.format("2024-05-06 08:09:10", parse("2024-07-01 20:00")))
        assertEquals("2023-05-06", MessageTimeUtil.format("2023-05-06 08:09:10", parse("2024-07-01 20:00")))
        // A string that does not parse is expected back unchanged, and formatTime is expected to
        // give date and minute.
        assertEquals("not a time", MessageTimeUtil.format("not a time"))
        assertEquals("2024-05-06 08:09", MessageTimeUtil.formatTime("2024-05-06 08:09:10"))
    }

    @Test
    @Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
    fun aReminderTimeConfirmedAfterTheScreenIsRecreatedIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val screen = Robolectric.buildActivity(MessageSettingsActivity::class.java).setup()
        StandInBackend.waitFor { screen.get().findViewById<View>(IdRes2.view_loading).visibility == View.GONE }
        // Opening the time row shows the picker; after recreate the sheet is looked up again by
        // its tag in the new activity's fragment manager.
        screen.get().findViewById<View>(IdRes2.layout_time_row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("TimePickerBottomSheet") as DialogFragment
        StandInBackend.find(sheet.requireView(), "确定").performClick()
        // The server's reminder JSON is polled until it reports enabled true, which shows that
        // confirming after recreation still saves.
        assertTrue(StandInBackend.waitFor { StandInBackend.get(app, "message/settings/wechat-reminder").contains("\"enabled\":true") })
    }
}
