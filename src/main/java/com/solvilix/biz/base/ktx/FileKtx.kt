package com.solvilix.biz.base.ktx

import android.content.Context
import java.io.File

/**
 * A file that exists and holds data.
 */
fun File.isValid(): Boolean = isFile && length() > 0

/** Where a business ([bizName]) keeps its audio files. */
fun getAudioDir(context: Context, bizName: String): File = File(context.filesDir, "audio/$bizName")

/** Where a business's audio fetched from the network is cached. */
fun getAudioCacheDir(context: Context, bizName: String): File = File(context.cacheDir, "audio/$bizName")
