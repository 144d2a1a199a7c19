/*
 * Connects a download manager to a download list widget for one request. The constructor registers
 * the request's task, builds the widget with its callbacks, and then loads every stored entity
 * into the in-memory list. State changes arrive through onTaskStateChanged. It turns each Aria
 * entity into a view model, writes the waited and failed flags back into the entity's JSON extend
 * field, and refreshes the widget. The downloads list is shared by the widget callbacks, select
 * mode and state updates, and only some of the methods that touch it are synchronized. Expired
 * tasks go to onTaskExpired, and the caller can restart one through startDownload with a fresh
 * URL.
 */
package com.solvilix.tp.base.download

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import com.arialyy.aria.core.download.DownloadEntity
import com.solvilix.tp.base.download.components.download.ComponentDownload
import com.solvilix.tp.base.download.components.download.model.VModelDownload
import com.solvilix.tp.base.download.model.DownloadExtendField
import org.apache.commons.lang3.StringUtils
import storage.DirectoryHelper
import java.io.File

class DownloadHelper(
    private val context: Context,
    private val request: DownloadRequest,
    parent: ViewGroup,
    private val onTaskExpired: ((DownloadEntity, DownloadExtendField, String) -> Unit)?,
    private val taskDeleteAction: (Boolean) -> Unit,
    private val taskClickAction: (String, String) -> Unit
) {
    private lateinit var downloadManager: DownloadManager

    private lateinit var downloadComponent: ComponentDownload

    /**
     * This same list is handed to setDownloads, and the select-mode and delete code change it in
     * place, so the widget and this helper see the same models.
     */
    private val downloads: MutableList<VModelDownload> = mutableListOf()

    /**
     * Order matters here. The manager must exist before loadDownloads reads its entities, and the
     * widget must exist before loadDownloads calls setDownloads.
     */
    init {
        initDownloadManager(request)
        setUpDownloadWidget(parent)
        loadDownloads()
    }

    @Synchronized
    private fun findDownloadById(downloadId: String): VModelDownload? {
        // Matches with StringUtils.equals, so two null ids count as equal. If ids are duplicated,
        // the first model in list order wins.
        return downloads.firstOrNull { StringUtils.equals(it.downloadId, downloadId) }
    }

    private fun initDownloadManager(request: DownloadRequest) {
        downloadManager = DownloadManager().apply {
            initialize(context, request.baseDir, request.folderName)
            // The new task's extend field holds the taskId, the boolean flags true, false and
            // false, the current time and the base directory. checkTaskExpiry later measures the
            // task's age from that time.
            register(
                request.tableName,
                request.taskId,
                JsonHelper.toJson(
                    DownloadExtendField(
                        request.taskId,
                        true,
                        false,
                        false,
                        System.currentTimeMillis(),
                        request.baseDir
                    )
                )
            )
        }
    }

    private fun loadDownloads() {
        val tasks = downloadManager.allEntities.map {
            VModelDownload.fromEntity(it).apply {
                // The manager is asked about paused state using the entity serialized to JSON. A
                // task that is not paused is shown as started.
                isPaused = downloadManager.isPaused(JsonHelper.toJson(it))
                isStarted = !isPaused
            }
        }
        downloads.addAll(tasks)
        downloadComponent.setDownloads(downloads)
    }

    @Synchronized
    private fun saveTaskState(
        downloadEntity: DownloadEntity,
        isWaited: Boolean,
        isFailed: Boolean
    ) {
        // Parses the JSON stored in str and changes only the two flags before writing it back, so
        // other values such as startTime are kept. update then saves the entity.
        val extendField = JsonHelper.fromJson(downloadEntity.str, DownloadExtendField::class.java)
        extendField.apply {
            this.isWaited = isWaited;
            this.isFailed = isFailed
        }
        downloadEntity.str = JsonHelper.toJson(extendField)
        downloadEntity.update()
    }

    private fun setUpDownloadWidget(parent: ViewGroup) {
        // onDelete removes the tasks from the manager first, then drops the matching models from
        // downloads, and then reports whether the list is empty. onItemToggle goes through the
        // expiry check below.
        downloadComponent = ComponentDownload(
            context,
            parent,
            request.sectionTitle,
            onDelete = { downloadIds ->
                downloadManager.removeTasks(downloadIds)
                downloads.removeAll(downloads.filter { downloadIds.contains(it.downloadId) })
                taskDeleteAction.invoke(downloads.isEmpty())
            },
            onItemClick = { downloadId ->
                downloadManager.getEntity(downloadId)?.apply {
                    // Nothing happens when the manager has no entity for the clicked id.
                    taskClickAction.invoke(
                        JsonHelper.fromJson(str, DownloadExtendField::class.java).fileName,
                        filePath
                    )
                }
            },
            onItemCheckedChange = { downloadId, selected ->
                findDownloadById(downloadId)?.apply {
                    // Only the model changes here; the widget is not redrawn.
                    isSelected = selected
                }
            },
            onItemToggle = { downloadId ->
                checkTaskExpiry(downloadId)
            })
    }

    /**
     * A paused task can expire only when the request allows it and the time since startTime is
     * greater than expireTime. For example, a startTime of 1000, now 5000 and an expireTime of
     * 3000 gives 4000 > 3000, so the task is expired. An expired task goes to onTaskExpired and is
     * not resumed. If that callback is null, nothing happens. A running task (state 4, 5 or 6, as
     * in onTaskStateChanged) is stopped; any other is resumed.
     */
    private fun checkTaskExpiry(downloadId: String) {
        downloadManager.getEntity(downloadId)?.apply {
            val field: DownloadExtendField = JsonHelper.fromJson(str, DownloadExtendField::class.java)
            if (downloadManager.isPaused(JsonHelper.toJson(this))
                && request.isExpirable
                && System.currentTimeMillis() - field.startTime > request.expireTime
            ) {
                onTaskExpired?.invoke(this, field, downloadId)
            } else if (state == 4 || state == 5 || state == 6) {
                downloadManager.stopTask(downloadId)
            } else {
                downloadManager.resumeTask(downloadId)
            }
        }
    }

    private fun restartTask(
        downloadEntity: DownloadEntity,
        field: DownloadExtendField,
        downloadUrl: String
    ) {
        downloadEntity.apply {
            // A new startTime restarts the expiry clock, so the next toggle does not treat the
            // task as expired again.
            field.startTime = System.currentTimeMillis()
            str = JsonHelper.toJson(field)
            url = downloadUrl
            update()
        }
    }

    private fun updateDownloadId(
        downloadId: String,
        newDownloadId: String
    ) {
        findDownloadById(downloadId)?.apply {
            // Renames the model in place. If no model has the old id, nothing changes.
            this.downloadId = newDownloadId
        }
    }

    fun isEmpty(): Boolean {
        return downloads.isEmpty()
    }

    @Synchronized
    fun onTaskStateChanged(entity: DownloadEntity?) {
        // Ignores a null entity, and also an entity whose key matches no model in downloads.
        entity ?: return
        val oldDownload = findDownloadById(entity.key) ?: return
        // Aria task state codes
        when (entity.state) {
            // Each branch builds a model from the entity and the old model, sets the flags, asks
            // the manager again for paused state, and saves waited and failed into the entity.
            2 -> {
                downloadComponent.updateItem(VModelDownload.fromEntity(entity, oldDownload).apply {
                    isWaited = false
                    isStarted = false
                    isFailed = false
                    isPaused = downloadManager.isPaused(JsonHelper.toJson(entity))
                    saveTaskState(entity, isWaited, isFailed)
                })
            }
            4,
            5,
            6 -> {
                downloadComponent.updateItem(VModelDownload.fromEntity(entity, oldDownload).apply {
                    isWaited = false
                    isStarted = true
                    isFailed = false
                    isPaused = downloadManager.isPaused(JsonHelper.toJson(entity))
                    saveTaskState(entity, isWaited, isFailed)
                })
            }
            // This is the only branch that marks the task as waited.
            3, -1 -> {
                downloadComponent.updateItem(VModelDownload.fromEntity(entity, oldDownload)
                    .apply {
                        isWaited = true
                        isStarted = false
                        isFailed = false
                        isPaused = downloadManager.isPaused(JsonHelper.toJson(entity))
                        saveTaskState(entity, isWaited, isFailed)
                    })
            }
            // This is the only branch that marks failure, and it also shows a short toast.
            0 -> {
                Toast.makeText(context, "下载失败,请稍后点击重试", Toast.LENGTH_SHORT).show()
                downloadComponent.updateItem(VModelDownload.fromEntity(entity, oldDownload).apply {
                    isWaited = false
                    isStarted = false
                    isFailed = true
                    isPaused = downloadManager.isPaused(JsonHelper.toJson(entity))
                    saveTaskState(entity, isWaited, isFailed)
                })
            }
            1 -> {
                // Unlike the other branches, this one saves the flags and then passes the whole
                // downloads list to setDownloads rather than one updated item.
                downloadComponent.setDownloads(VModelDownload.fromEntity(entity, oldDownload).apply {
                    isWaited = false
                    isStarted = false
                    isFailed = false
                    isPaused = downloadManager.isPaused(JsonHelper.toJson(entity))
                    saveTaskState(entity, isWaited, isFailed)
                }.let { downloads })
            }
        }
    }

    fun stopAll() {
        downloadManager.stopAll()
    }

    fun enterSelectMode() {
        // Shows the checkboxes and clears any earlier selection before the full list is redrawn.
        downloads.forEach {
            it.isSelectVisible = true
            it.isSelected = false
        }
        downloadComponent.showBottomLayout()
        downloadComponent.setDownloads(downloads)
    }

    fun exitSelectMode() {
        downloads.forEach {
            it.isSelectVisible = false
            it.isSelected = false
        }
        downloadComponent.hideBottomLayout()
        downloadComponent.setDownloads(downloads)
    }

    fun startDownload(
        downloadEntity: DownloadEntity,
        extendField: DownloadExtendField,
        itemId: String,
        videoUrls: MutableList<String>
    ) {
        // An empty URL list leaves everything untouched, and only the first URL is used. The steps
        // run in order: the entity gets the new URL and startTime, the model and widget keys
        // change from itemId to the entity key, and then the manager resumes the task by that key.
        if (videoUrls.isNotEmpty()) {
            restartTask(downloadEntity, extendField, videoUrls[0])
            updateDownloadId(
                itemId,
                downloadEntity.key
            )
            downloadComponent.replaceKey(
                itemId,
                downloadEntity.key
            )
            downloadManager.resumeTask(downloadEntity.key)
        }
    }

    companion object {
        @Suppress("NewApi")
        fun getDownloadDir(context: Context, request: DownloadRequest): File {
            // Builds the path as the external files directory for baseDir, then folderName with a
            // trailing slash, and passes it together with fileName.
            return DirectoryHelper.getDir(
                context.getExternalFilesDir(request.baseDir).toString() + "/" + request.folderName + "/",
                request.fileName
            )
        }

        fun checkDownloadDir(context: Context, request: DownloadRequest): Boolean {
            // Uses the same path as getDownloadDir, so the check and the lookup agree on the
            // location.
            return DirectoryHelper.checkDir(
                context,
                context.getExternalFilesDir(request.baseDir).toString() + "/" + request.folderName + "/",
                request.fileName
            )
        }
    }
}
