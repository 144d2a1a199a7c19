/*
 * Holds the display state of one download row. fromEntity copies progress, size, key and
 * completion from a DownloadEntity, and it takes the file name and the waited and failed flags
 * from the JSON in that entity's str field. The selection, paused and started flags are never set
 * here and are left to the caller.
 */
package com.solvilix.tp.base.download.components.download.model

import com.arialyy.aria.core.download.DownloadEntity
import com.solvilix.base.http.Model
import com.solvilix.tp.base.download.JsonHelper
import com.solvilix.tp.base.download.model.DownloadExtendField
import com.solvilix.tp.base.ktx.formatSize

class VModelDownload : Model() {

    var isSelected = false

    var isSelectVisible: Boolean = false

    var isWaited = false

    var isPaused = false

    var isStarted = false

    var isFailed = false

    var labelTitle: String = ""

    var labelProgress: String = ""

    var progress: Long = 0

    var max: Long = 0

    var downloadId: String = ""

    var isFinished = false

    companion object {

        /**
         * Passing an existing viewModel updates it in place and returns that same object. Fields
         * this method does not assign, such as isPaused or isSelected, keep their earlier values.
         */
        fun fromEntity(dataModel: DownloadEntity, viewModel: VModelDownload = VModelDownload()): VModelDownload {
            val field = JsonHelper.fromJson(dataModel.str, DownloadExtendField::class.java)
            viewModel.labelTitle = field.fileName
            viewModel.labelProgress = formatSize(dataModel.currentProgress) + "/" + formatSize(dataModel.fileSize)
            viewModel.progress = dataModel.currentProgress
            viewModel.max = dataModel.fileSize
            viewModel.downloadId = dataModel.key
            viewModel.isFinished = dataModel.isComplete
            viewModel.isWaited = field.isWaited
            viewModel.isFailed = field.isFailed
            return viewModel
        }
    }
}
