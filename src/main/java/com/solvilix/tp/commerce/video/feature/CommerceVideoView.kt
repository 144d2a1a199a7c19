/*
 * Receives banner, controls, pause, seek and layout updates; the presenter skips every call while
 * no view is set.
 */
package com.solvilix.tp.commerce.video.feature

/**
 * presenter 通过 setView 持有的播放器视图接口。
 */
interface CommerceVideoView {

    fun setAdBannerHidden(hidden: Boolean)

    fun setControlsVisible(visible: Boolean)

    fun setPausedState(paused: Boolean, animate: Boolean)

    fun seekTo(timeMs: Long)

    fun setAdBannerPosition(position: String)

    fun refreshLayout()
}
