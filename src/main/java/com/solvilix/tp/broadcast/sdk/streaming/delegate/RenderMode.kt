/*
 * Choices for how video fits its view, mapped to player render constants.
 */
package com.solvilix.tp.broadcast.sdk.streaming.delegate

enum class RenderMode {
  FULL_SCREEN,
  ADJUST_RESOLUTION
}
