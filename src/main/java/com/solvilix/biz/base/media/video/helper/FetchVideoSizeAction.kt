/*
 * Reads a video's size pair through VideoSizeHelper; a null argument throws.
 */
package com.solvilix.biz.base.media.video.helper

import kotlin.Pair

internal object FetchVideoSizeAction : (String?) -> Pair<Int, Int> {

    override fun invoke(it: String?): Pair<Int, Int> {
        return VideoSizeHelper.readVideoSize(it!!)
    }
}
