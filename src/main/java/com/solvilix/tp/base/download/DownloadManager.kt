package com.solvilix.tp.base.download

import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import java.io.File

/**
 * The downloads of one folder, kept by Aria. [initialize] registers the screen (the context) for
 * Aria's task callbacks; [stopAll] stops the tasks and unregisters it.
 */
class DownloadManager {
    private lateinit var context: Context
    private lateinit var dir: File

    fun initialize(context: Context, baseDir: String, folderName: String) {
        this.context = context
        dir = File(context.getExternalFilesDir(baseDir), folderName)
        Aria.download(context).register()
    }

    /**
     * Adds a download of [url] saved as [name] in the folder, with [extendField] as its stored JSON,
     * unless the URL is empty or already has a task.
     */
    fun register(url: String, name: String, extendField: String) {
        if (url.isEmpty() || Aria.download(context).getFirstDownloadEntity(url) != null) return
        dir.mkdirs()
        Aria.download(context).load(url)
            .setFilePath(File(dir, name).path)
            .setExtendField(extendField)
            .ignoreCheckPermissions()
            .create()
    }

    val allEntities: List<DownloadEntity>
        get() = Aria.download(context).taskList.orEmpty().filter { File(it.filePath).parentFile == dir }

    /** [entityJson] is a DownloadEntity as JSON. */
    fun isPaused(entityJson: String): Boolean =
        JsonHelper.fromJson(entityJson, DownloadEntity::class.java).state == IEntity.STATE_STOP

    fun getEntity(key: String): DownloadEntity? = allEntities.firstOrNull { it.key == key }

    fun removeTasks(keys: List<String>) {
        keys.mapNotNull(::getEntity).forEach { Aria.download(context).load(it.id).ignoreCheckPermissions().cancel(true) }
    }

    fun resumeTask(key: String) {
        getEntity(key)?.let { Aria.download(context).load(it.id).ignoreCheckPermissions().resume() }
    }

    fun stopTask(key: String) {
        getEntity(key)?.let { Aria.download(context).load(it.id).ignoreCheckPermissions().stop() }
    }

    fun stopAll() {
        Aria.download(context).stopAllTask()
        Aria.download(context).unRegister()
    }
}
