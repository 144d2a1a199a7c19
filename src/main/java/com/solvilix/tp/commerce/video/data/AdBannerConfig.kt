/*
 * Describes an ad banner placed above or below a video; the defaults leave it hidden with no
 * position.
 */
package com.solvilix.tp.commerce.video.data

import androidx.annotation.Keep

/**
 * 视频上方或下方的广告栏的配置
 */
@Keep
data class AdBannerConfig(
    val isVisible: Boolean = false,
    val position: String? = null,
    // 标题
    val title: String? = null,
    // 描述
    val description: String? = null,
    // 图标URL
    val iconUrl: String? = null,
    // 跳转URL
    val redirectUrl: String? = null,
    /**
     * 实验 ID
     */
    val abtestId: String? = null,
    val abGroup: String? = null,
) {
    companion object {
        const val POSITION_ABOVE = "above"
        const val POSITION_BELOW = "below"
    }

    /**
     * Any position other than the two constants resolves to below, including null and case
     * variants; for example, "left" or "Above" both give "below".
     */
    val resolvedPosition: String
        get() = if (position == POSITION_ABOVE || position == POSITION_BELOW) {
            position
        } else {
            POSITION_BELOW
        }
}
