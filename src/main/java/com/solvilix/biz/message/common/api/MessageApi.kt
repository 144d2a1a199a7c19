/*
 * Retrofit interface for the message center: columns of messages, paged messages in a column, read
 * and delete calls for a message, a column or all columns, the settings that block a column, and a
 * WeChat reminder. Every call is a suspend function, so it runs inside a coroutine, and the data
 * classes below are its JSON bodies. MessageRepository is the layer that maps these into the
 * screens' models.
 */
package com.solvilix.biz.message.common.api

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The message center's server calls.
 */
interface MessageApi {

    @GET("message/columns")
    suspend fun fetchColumns(): List<Column>

    /**
     * The page size is sent as the query parameter "ipp".
     */
    @GET("message/columns/{columnId}/messages")
    suspend fun fetchMessages(
        @Path("columnId") columnId: String,
        @Query("page") page: Int,
        @Query("ipp") pageSize: Int,
    ): MessagePage

    /**
     * These calls return no value; success or failure shows only as a normal return or a thrown
     * exception.
     */
    @PUT("message/messages/{id}/read")
    suspend fun markMessageRead(@Path("id") id: String)

    @DELETE("message/messages/{id}")
    suspend fun deleteMessage(@Path("id") id: String)

    @PUT("message/columns/{columnId}/read")
    suspend fun markColumnRead(@Path("columnId") columnId: String)

    /**
     * Marks every column read, unlike markColumnRead, which marks one.
     */
    @PUT("message/columns/read")
    suspend fun markAllRead()

    @DELETE("message/columns/{columnId}/messages")
    suspend fun deleteColumnMessages(@Path("columnId") columnId: String)

    @GET("message/settings/columns")
    suspend fun fetchColumnSettings(): List<ColumnSetting>

    /**
     * The block flag travels in the JSON body as "is_blocked".
     */
    @PUT("message/settings/columns/{columnId}")
    suspend fun updateColumnSetting(@Path("columnId") columnId: String, @Body body: BlockBody)

    @GET("message/settings/wechat-reminder")
    suspend fun fetchWechatReminder(): Reminder

    @PUT("message/settings/wechat-reminder")
    suspend fun updateWechatReminder(@Body body: Reminder)

    /**
     * Every parameter has a default, so Kotlin gives the class a no-argument constructor, and
     * fields missing from the JSON keep these values.
     */
    data class Column(
        val id: String? = null,
        val title: String? = null,
        @SerializedName("icon_url") val iconUrl: String? = null,
        val summary: String? = null,
        @SerializedName("unread_count") val unreadCount: Int = 0,
    )

    data class Message(
        val id: String? = null,
        val title: String? = null,
        val content: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        val link: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("is_read") val isRead: Boolean = false,
    )

    /**
     * The server's own page and ipp are parsed here but are not used by MessageRepository.
     */
    data class MessagePage(
        val objects: List<Message> = emptyList(),
        val total: Int = 0,
        val page: Int = 1,
        val ipp: Int = 20,
    )

    data class ColumnSetting(
        val id: String = "",
        val title: String = "",
        @SerializedName("is_blocked") val isBlocked: Boolean = false,
    )

    data class BlockBody(@SerializedName("is_blocked") val isBlocked: Boolean)

    /**
     * timePoint is the reminder time in minutes from midnight, as MessageRepository sets it.
     */
    data class Reminder(
        val enabled: Boolean = false,
        @SerializedName("time_point") val timePoint: Int = 0,
    )
}
