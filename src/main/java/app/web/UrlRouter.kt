/*
 * Decides which URLs are handled natively instead of in a WebView, then starts the matching
 * screen. The app's custom-scheme quit link finishes the current activity. Video-course, CET video
 * and cache links open video or download activities. Certain postgraduate web links reopen in an
 * app WebView or go to live broadcast screens. shouldInterceptUrl is the filter and handleUrl does
 * the work; handleUrl returns false when nothing matched.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.res4.LayoutIds
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.tp.base.ktx.startActivitySafely
import com.solvilix.tp.broadcast.detail.BroadcastDetailActivity
import com.solvilix.biz.broadcast.detail.BroadcastReplayActivity
import com.solvilix.tp.commerce.video.feature.CommerceVideoActivity
import com.solvilix.tp.commerce.video.web.VideoUrlHelper
import com.solvilix.tp.entrance.TpWebViewListener
import com.solvilix.tp.exam.plan.course.CETVideoActivity
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.biz.post.graduate.common.CommonVideoActivity
import com.solvilix.tp.post.graduate.download.CommonDownloadActivity

/**
 * TP的URL路由
 */
object UrlRouter {

    /**
     * 判断是否拦截URL
     */
    fun shouldInterceptUrl(context: Context?, url: String?): Boolean {
        // Checks run in order and the first match wins.
        return when {
            url == null -> false
            url == "lex.native.app://webview/quit" -> true
            VideoUrlHelper.isVideoCourseUrl(url) -> true
            url.startsWith("lex.native.app://tp/cet/video") -> true
            url.startsWith("lex.native.app://tp/cet/cache") -> true
            // Postgraduate pages are only intercepted when the flag query parameter is true; other
            // postgraduate URLs pass through.
            url.startsWith("https://web.lex.example/postgraduate/") && Uri.parse(url).getBooleanQueryParameter("bay_goto_pgwv",false) ->true
            else -> {
                // Matches on the path alone, so these routes are accepted whatever the scheme or
                // host.
                when (Uri.parse(url).path) {
                    "/tp/video_course/cache", "/tp/video_course" -> true
                    else -> false
                }
            }
        }
    }

    /**
     * 处理URL
     */
    fun handleUrl(context: Context, url: String): Boolean {
        val uri = Uri.parse(url)
        val path = uri.path
        if ("lex.native.app://webview/quit" == url) {
            // Only an Activity can be finished; for other contexts the URL is still reported as
            // handled.
            if (context is Activity) {
                context.finish()
            }
            return true
        }
        // A video course URL without a resource id is checked against the remaining routes
        if (VideoUrlHelper.isVideoCourseUrl(url)) {
            val id = VideoUrlHelper.extractResourceId(url)
            if (!id.isNullOrEmpty()) {
                CommerceVideoActivity.createIntent(context, id).startActivitySafely(context)
                return true
            }
        }
        when {
            "/tp/video_course/cache" == path -> {
                var code = 0
                try {
                    // A missing or non-numeric code falls back to 0; the empty catch keeps that
                    // default.
                    code = Uri.parse(url).getQueryParameter("code")?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                }
                CommonDownloadActivity.createIntent(context, businessCode = code).startActivitySafely(context)
                return true
            }
            "/tp/video_course" == path -> {
                val videoId = Uri.parse(url).getQueryParameter("video_id").orEmpty()
                val videoUrl = Uri.parse(url).getQueryParameter("url").orEmpty()
                // Returns true even when both parameters are blank, so the URL is consumed without
                // opening anything.
                if (videoId.isNotBlank() || videoUrl.isNotBlank()) {
                    CommonVideoActivity.createIntent(context, videoId, videoUrl).startActivitySafely(context)
                }
                return true
            }
            url.startsWith("lex.native.app://tp/cet/video") -> {
                val planId = uri.getQueryParameter("plan_id").orEmpty()
                val trackArguments = uri.getQueryParameter("track_arguments").orEmpty()
                val videoId = uri.getQueryParameter("video_id")
                // A non-blank video id takes priority over a video URL; the empty string fills the
                // unused slot.
                if (videoId?.isNotBlank() == true) {
                    CETVideoActivity.createIntent(context, planId, videoId, "", trackArguments).startActivitySafely(context)
                    return true
                }
                // If both video_id and url are blank, this branch opens nothing and control falls
                // to the final return false.
                val videoUrl = uri.getQueryParameter("url")
                if (videoUrl?.isNotBlank() == true) {
                    CETVideoActivity.createIntent(context, planId, "", videoUrl, trackArguments).startActivitySafely(context)
                    return true
                }
            }
            url.startsWith("lex.native.app://tp/cet/cache") -> {
                DownloadVideoActivity.createIntent(context, "").startActivitySafely(context)
                return true
            }
            url.startsWith("https://web.lex.example/postgraduate/") -> {
                if (uri.getBooleanQueryParameter("bay_goto_pgwv",false)) {
                   // Flips the flag to false so the reopened page is not intercepted again by
                   // shouldInterceptUrl.
                   val gotoUrl =  url.replace("bay_goto_pgwv=true","bay_goto_pgwv=false")
                    context.startActivity(
                        WebIntentBuilder(context)
                            .layout(LayoutIds.tp_activity_web)
                            .listener(TpWebViewListener::class.java)
                            .url(gotoUrl)
                            .build()
                    )
                    return true
                }
                var remainUrl = url.substring(37)
                if (remainUrl.startsWith("camp/user/live-courses/live-room")) {
                    val plan_id = uri.getQueryParameter("plan_id")?:""
                    val data = uri.getQueryParameter("data")
                    // Without data the link is still treated as handled, but no screen opens.
                    if (data.isNullOrBlank()) {
                        return true
                    }
                    context.startActivity(BroadcastDetailActivity.createIntent(context,plan_id,data))
                    return true
                }else if(remainUrl.startsWith("camp/user/live-courses/record-live")){
                    val plan_id = uri.getQueryParameter("plan_id")?:""
                    val data = uri.getQueryParameter("data")
                    if (data.isNullOrBlank()) {
                        return true
                    }
                    context.startActivity(BroadcastReplayActivity.createIntentFromJson(context,plan_id,data))
                    return true
                }
            }
        }
        // Reached for unmatched URLs and for matched branches that had nothing to open.
        return false
    }

}
