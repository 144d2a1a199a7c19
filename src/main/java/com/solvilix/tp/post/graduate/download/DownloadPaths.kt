package com.solvilix.tp.post.graduate.download

import android.content.Context
import android.os.Environment

/**
 * Where the offline courses of one business are kept: the movies dir, one folder per business code.
 */
object DownloadPaths {
    fun dir(context: Context, businessCode: Int): String = Environment.DIRECTORY_MOVIES

    fun fileName(context: Context, businessCode: Int): String = "course_$businessCode"
}
