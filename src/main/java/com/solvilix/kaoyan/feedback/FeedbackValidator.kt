/*
 * Checks untrusted feedback input and returns a parsed value or null/false, never an exception,
 * because each function wraps its work in runCatching. parseReceipt chains these checks:
 * parseJsonObject runs on the response and again on its string-encoded context, and isUuid checks
 * the document id.
 */
package com.solvilix.kaoyan.feedback

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.net.URI
import java.util.UUID

internal object FeedbackValidator {
    /**
     * The limit counts the UTF-8 bytes of the raw text and is checked before any parsing.
     */
    fun parseJsonObject(text:String?,limit:Int):JsonObject? = runCatching {
        val bytes=(text?:return null).toByteArray()
        if(bytes.size>limit) return null
        var element = JsonParser().parse(text)
        // The object may arrive as a JSON-encoded string
        if (element.isJsonPrimitive&&element.asJsonPrimitive.isString) element=JsonParser().parse(element.asString)
        element.takeIf{it.isJsonObject}?.asJsonObject
    }.getOrNull()
    fun isUuid(value:String?):Boolean = runCatching{
        // The round trip rejects forms that fromString accepts but prints differently, such as
        // shortened groups.
        UUID.fromString(value?:return false).toString().equals(value,ignoreCase=true)
    }.getOrDefault(false)
    fun isFeedbackTicketUrl(url:String?):Boolean = runCatching{
        val uri= URI((url ?: return false))
        // Only the default port or an explicit 443 passes, and the path may have a trailing slash
        // or not.
        uri.scheme=="https"&&uri.host=="portal.example"&&uri.rawUserInfo==null&&uri.port in listOf(-1,443)&&uri.rawPath in listOf("/feedback_ticket","/feedback_ticket/")
    }.getOrDefault(false)
    fun parseReceipt(text:String?,frozenUrl:String,openElapsedRealtimeMs:Long): JsonObject? = runCatching {
        val response= parseJsonObject(text, 128*1024) ?: return null
        if(response.getStringOrNull("url")!=frozenUrl) return null
        val context= parseJsonObject(response.getStringOrNull("context"), 64*1024) ?: return null
        if(context.getStringOrNull("version")!="2"||!isUuid(context.getStringOrNull("document_id"))) return null
        val revision=context.getStringOrNull("revision")?:return null
        // The revision must be 1 to 20 digits and no larger than the unsigned 64-bit maximum,
        // 18446744073709551615.
        if(!Regex("[0-9]{1,20}").matches(revision)||revision.toBigInteger()> ULong.MAX_VALUE.toString().toBigInteger()) return null
        val changedAt=context.getStringOrNull("changed_at_ms")?.toLongOrNull()?:return null
        val observedNow=context.getStringOrNull("observed_now_ms")?.toLongOrNull()?:return null
        // The change must have happened before opening and been observed within one second after it
        if(changedAt>=openElapsedRealtimeMs||changedAt>observedNow||observedNow<openElapsedRealtimeMs||observedNow-openElapsedRealtimeMs>1000) return null
        // The checked fields are stripped, so the returned context keeps only the others, such as
        // version.
        listOf("document_id","revision","changed_at_ms","observed_now_ms").forEach(context::remove)
        context
    }.getOrNull()
    fun isValidReceipt(receipt:JsonObject):Boolean = runCatching{
        val url=receipt.getStringOrNull("url")?:return false
        val key=receipt.getStringOrNull("key")?:return false
        val uri= URI(url)
        url.length<=4096&&key.isNotBlank()&&key.length<=2048&&uri.scheme=="https"&&uri.host?.endsWith(".cdn.example")==true&&uri.rawUserInfo==null&&uri.port in listOf(-1,443)
    }.getOrDefault(false)
    fun parseSnapshotAction(action:String?):String? = runCatching{
        val uri= URI(action?: return null)
        if(uri.scheme!="example.native.app"||uri.rawAuthority!="feedback") return null
        val method=uri.rawPath.substringAfter("/snapshot/")
        // substringAfter returns the whole path when the prefix is missing, so the equality check
        // fails then; "/snapshot/read/x" gives "read/x", which is not in the list.
        if(uri.rawPath!="/snapshot/$method"||method !in listOf("read","ack","close")) return null
        method
    }.getOrNull()
}
