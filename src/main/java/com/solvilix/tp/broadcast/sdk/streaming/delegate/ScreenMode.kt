package com.solvilix.tp.broadcast.sdk.streaming.delegate

/**
 * Cache policy for the live player: auto 1–5, auto 1–1, or fixed 5.
 */
enum class ScreenMode {
  MODE_AUTO, // 自动
  MODE_TOP_SPEED, // 极速
  MODE_FLOW // 流畅
}
