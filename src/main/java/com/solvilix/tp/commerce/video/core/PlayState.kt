package com.solvilix.tp.commerce.video.core

/** * 播放状态枚举 */
enum class PlayState { IDLE, BUFFERING, PLAYING, PAUSED, ENDED, ERROR }
