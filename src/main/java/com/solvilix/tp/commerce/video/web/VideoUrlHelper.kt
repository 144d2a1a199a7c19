package com.solvilix.tp.commerce.video.web

/**
 * 视频课程相关的工具方法。
 */
object VideoUrlHelper {
    /**
     * 判断是否为视频课程页面的 native 协议 URL。
     */
    fun isVideoCourseUrl(url: String?): Boolean =
        url?.substringBefore("?") == "solvilix.native.app://tp/public_course/video"

    /**
     * 从 native 协议 URL 中提取 resource_id 查询参数。
     *
     * @param url 视频课程页面 URL
     * @return resource_id，不存在时返回 null
     */
    fun extractResourceId(url: String?): String? =
        url?.substringAfter('?', "")
            ?.takeIf { it.isNotEmpty() }
            ?.split("&")
            ?.firstOrNull { it.startsWith("resource_id=") }
            ?.substringAfter("resource_id=")
            ?.takeIf { it.isNotEmpty() }
}
