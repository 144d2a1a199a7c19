/*
 * Stream kinds a caller picks; PLAY_TYPE_VOD_HLS selects a separate player.
 */
package com.solvilix.tp.broadcast.sdk.streaming.delegate

enum class BroadcastType {
  PLAY_TYPE_FLV,
  PLAY_TYPE_RTMP,
  PLAY_TYPE_RTMP_ACC,
  PLAY_TYPE_VOD_HLS,
}
