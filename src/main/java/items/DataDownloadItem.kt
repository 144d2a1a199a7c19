/*
 * Holds a download row's state as plain fields copied from a VModelDownload, and works out from
 * them whether the row offers start or pause. fromModel builds a new row; update refreshes an
 * existing row in place.
 */
package items

import com.solvilix.tp.base.download.components.download.model.VModelDownload

/**
 * A download row, filled from the task's view model.
 */
class DataDownloadItem : DownloadItem {
    var key: String = ""
    var label: String = ""
    var progressText: String = ""
    var downloadedSize: Long = 0
    var totalSize: Long = 0
    var isFinished = false
    var isWaiting = false
    var isFailed = false
    var isDownloading = false
    var isSelectable = false
    var isSelected = false

    /**
     * Anything not running counts as startable, including waiting, paused, failed and finished
     * rows.
     */
    val isStartable: Boolean get() = !isDownloading
    val isPausable: Boolean get() = isDownloading

    companion object {
        fun fromModel(model: VModelDownload): DataDownloadItem = DataDownloadItem().also { update(model, it) }

        fun update(model: VModelDownload, item: DataDownloadItem) {
            item.key = model.downloadId
            item.label = model.labelTitle
            item.progressText = model.labelProgress
            item.downloadedSize = model.progress
            item.totalSize = model.max
            item.isFinished = model.isFinished
            item.isWaiting = model.isWaited
            item.isFailed = model.isFailed
            // Running means started and not paused: a started task that was then paused gives
            // false, so the row offers start again.
            item.isDownloading = model.isStarted && !model.isPaused
            item.isSelectable = model.isSelectVisible
            item.isSelected = model.isSelected
        }
    }
}
