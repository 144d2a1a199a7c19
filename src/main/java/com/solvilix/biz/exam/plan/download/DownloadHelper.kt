package com.solvilix.biz.exam.plan.download

import android.content.Context
import android.os.Environment
import com.solvilix.tp.base.download.DownloadRequest
import java.io.File
import com.solvilix.tp.base.download.DownloadHelper as Downloads

/** The course videos that the exam plan's download screen saved (its folder, by title). */
object DownloadHelper {

    fun getFile(context: Context, title: String): File =
        Downloads.getDownloadDir(context, DownloadRequest(Environment.DIRECTORY_MOVIES, "exam_plan", "", title, title, 0L, false))

    fun isDownloaded(context: Context, title: String) = getFile(context, title).isFile
}
