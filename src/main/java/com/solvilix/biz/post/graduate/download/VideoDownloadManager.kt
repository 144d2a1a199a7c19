package com.solvilix.biz.post.graduate.download

import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.solvilix.tp.post.graduate.download.DownloadPaths
import java.io.File

/**
 * The offline copies of course videos: the offline course screen saves a video of a business under the title it is
 * downloaded as ([key]), in that business's folder.
 */
object VideoDownloadManager {

    private fun fileOf(context: Context, key: String, business: Int): File =
        File(File(context.getExternalFilesDir(DownloadPaths.dir(context, business)), DownloadPaths.fileName(context, business)), key)

    /** Whether the download of [key] has finished and its file is still there. */
    fun isDownloaded(context: Context, key: String, business: Int): Boolean {
        val file = fileOf(context, key, business)
        return file.exists() && Aria.download(context).totalTaskList.orEmpty()
            .filterIsInstance<DownloadEntity>().any { it.isComplete && File(it.filePath) == file }
    }

    fun getDownloadedFile(context: Context, key: String, business: Int): File = fileOf(context, key, business)
}
