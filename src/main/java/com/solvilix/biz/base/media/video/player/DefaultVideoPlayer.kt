package com.solvilix.biz.base.media.video.player

/** The page's video player component; the course screens build it under this name. */
typealias DefaultVideoPlayer = com.solvilix.tp.base.media.video.player.ComponentVideoPlayer
