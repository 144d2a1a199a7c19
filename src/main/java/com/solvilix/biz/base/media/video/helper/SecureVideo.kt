/*
 * Holds a video file and its name, with a mutable encryption status that is updated in place.
 */
package com.solvilix.biz.base.media.video.helper

import com.solvilix.base.http.Model

import java.io.File

data class SecureVideo(val file: File, val name: String, var status: Status) : Model()
