/*
 * Turns the message center's server data into the screens' models, and sends their changes back
 * through MessageApi. Each call suspends on the matching API call. Columns become MessageCategory
 * values, pages of messages become a Page of MessageItem values, column settings become
 * ColumnBlockSetting values, and the reminder becomes a WechatReminder. Writes are forwarded with
 * the right body.
 */
package com.solvilix.biz.message.common.api

import messagemodel.ColumnBlockSetting
import messagemodel.WechatReminder
import model.MessageCategory
import model.MessageItem

/**
 * The message center's data, read from and written to the server through [MessageApi] and turned
 * into the screens' models.
 */
class MessageRepository(private val api: MessageApi) {

    /** One page of a column's messages. */
    data class Page(
        val items: List<MessageItem>,
        val total: Int,
        val currentPage: Int,
        val pageSize: Int,
    )

    suspend fun fetchCategories(): List<MessageCategory> = api.fetchColumns().map {
        /**
         * read is derived from the count: a column with 0 unread is read, and any other count is
         * not.
         */
        MessageCategory(
            id = it.id,
            title = it.title,
            iconUrl = it.iconUrl,
            summary = it.summary,
            unreadCount = it.unreadCount,
            read = it.unreadCount == 0,
        )
    }

    suspend fun getMessages(columnId: String, pageNumber: Int, pageSize: Int = PAGE_SIZE): Page {
        // Page numbers are sent to the server as they are given; the numbering base is the
        // server's.
        val page = api.fetchMessages(columnId, pageNumber, pageSize)
        return Page(
            items = page.objects.map {
                MessageItem(
                    id = it.id,
                    title = it.title,
                    content = it.content,
                    time = it.createdAt,
                    link = it.link,
                    imageUrl = it.imageUrl,
                    isUnread = !it.isRead,
                )
            },
            total = page.total,
            currentPage = pageNumber,
            pageSize = pageSize,
        )
    }

    suspend fun markMessageRead(id: String) = api.markMessageRead(id)

    suspend fun deleteMessage(id: String) = api.deleteMessage(id)

    /**
     * Marks one column read through the same call as markCategoryRead.
     */
    suspend fun markAllRead(columnId: String) = api.markColumnRead(columnId)

    /**
     * Without a column, every column is marked read.
     */
    suspend fun markAllRead() = api.markAllRead()

    suspend fun markCategoryRead(columnId: String) = api.markColumnRead(columnId)

    suspend fun deleteCategoryMessages(columnId: String) = api.deleteColumnMessages(columnId)

    suspend fun fetchColumnBlockSettings(): List<ColumnBlockSetting> = api.fetchColumnSettings().map {
        ColumnBlockSetting(id = it.id, title = it.title, blocked = it.isBlocked)
    }

    /**
     * Blocking and unblocking use the same call and differ only in the flag sent.
     */
    suspend fun blockColumn(columnId: String) = api.updateColumnSetting(columnId, MessageApi.BlockBody(true))

    suspend fun unblockColumn(columnId: String) = api.updateColumnSetting(columnId, MessageApi.BlockBody(false))

    suspend fun fetchWechatReminder(): WechatReminder = api.fetchWechatReminder().let {
        WechatReminder(enabled = it.enabled, timePoint = it.timePoint)
    }

    /** Turns the reminder on at [timePoint] minutes from midnight. */
    suspend fun setReminderTime(timePoint: Int) =
        api.updateWechatReminder(MessageApi.Reminder(enabled = true, timePoint = timePoint))

    /**
     * Turning the reminder off also resets its time to 0.
     */
    suspend fun disableWechatReminder() =
        api.updateWechatReminder(MessageApi.Reminder(enabled = false, timePoint = 0))

    companion object {
        // Default number of messages asked for in a page.
        const val PAGE_SIZE = 20
    }
}
