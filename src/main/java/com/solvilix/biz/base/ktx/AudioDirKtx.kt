package com.solvilix.biz.base.ktx

import android.content.Context
import java.io.File

/**
 * A business's audio folder, where its downloaded audio files stay.
 */
fun getAudioDir(context: Context, bizName: String): File = File(context.filesDir, "audio/$bizName").apply { mkdirs() }

/**
 * A business's audio cache folder, where an audio file is fetched before it is kept.
 */
fun getAudioCacheDir(context: Context, bizName: String): File = File(context.cacheDir, "audio/$bizName").apply { mkdirs() }
