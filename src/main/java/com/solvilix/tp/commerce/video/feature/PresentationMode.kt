/*
 * Maps device, orientation and fullscreen flags to a container mode whose showsEntry is false only
 * for the two fullscreen modes. In fromFlags fullscreen wins over orientation, and a phone is
 * always portrait: isPad false with isLandscape true still gives PHONE_PORTRAIT.
 */
package com.solvilix.tp.commerce.video.feature

/**
 * 播放器容器的形态。决定业务入口是否需要展示。
 *
 * - [PHONE_PORTRAIT]：展示入口。
 * - [PHONE_FULLSCREEN]：手机全屏模式，不展示入口。
 * - [PAD_PORTRAIT]：展示入口。
 * - [PAD_LANDSCAPE]：展示入口。
 * - [PAD_FULLSCREEN]：平板全屏模式，不展示入口。
 */
enum class PresentationMode {
    PHONE_PORTRAIT,
    PHONE_FULLSCREEN,
    PAD_PORTRAIT,
    PAD_LANDSCAPE,
    PAD_FULLSCREEN,
    ;

    val showsEntry: Boolean
        get() = this != PHONE_FULLSCREEN && this != PAD_FULLSCREEN

    companion object {
        fun fromFlags(isPad: Boolean, isLandscape: Boolean, isFullscreen: Boolean): PresentationMode = when {
            isFullscreen -> if (isPad) PAD_FULLSCREEN else PHONE_FULLSCREEN
            !isPad -> PHONE_PORTRAIT
            isLandscape -> PAD_LANDSCAPE
            else -> PAD_PORTRAIT
        }
    }
}
