package com.solvilix.tp.base.download

/**
 * One download list: its files go under the external files dir [baseDir], in [folderName]. A new
 * download of [tableName] (its URL; none when empty) is saved as [taskId]; [sectionTitle] is shown
 * when the list is empty. A paused task older than [expireTime] ms needs a fresh URL when
 * [isExpirable].
 */
class DownloadRequest(
    val baseDir: String,
    val folderName: String,
    val tableName: String,
    val taskId: String,
    val sectionTitle: String,
    val expireTime: Long,
    val isExpirable: Boolean,
) {
    val fileName: String get() = taskId
}
