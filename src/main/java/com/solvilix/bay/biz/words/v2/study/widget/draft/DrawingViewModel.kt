/*
 * Keeps one draft document in memory, with a layer for each orientation, along with canvas size,
 * scale and save flags, and moves that document to and from a file named by the draft id under
 * StorageUtils.getStorageDir(8). Loading reads and parses on the IO dispatcher, then replaces doc,
 * sets docLoaded and runs the callback on Main. Saving turns doc into JSON on the caller's thread,
 * writes it on IO, and on Main sends the same JSON to DraftCloudSyncManager only if the write
 * worked. Deleting clears the cloud copy only when a local file existed. lastSaveOk is set on the
 * IO thread before the callback runs.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.utils.StorageUtils
import com.solvilix.biz.wg.base.drawing.DrawingBoardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DrawingViewModel : ViewModel() {

    /**
     * clearDoc and loadDocFromDisk replace this object; the layer methods change it in place.
     */
    private var doc: DraftDocument = DraftDocument()

    /** doc 是否已从磁盘载入或写入过图层 */
    var docLoaded = false
        private set

    /** 当前画布尺寸与缩放 */
    var canvasWidth = 0
        private set
    var canvasHeight = 0
        private set
    var canvasScale = 1
        private set

    /** 当前展示画布朝向 */
    var orientation: Orientation? = null

    /** 标记当前画布内容是否有修改 */
    var modified: Boolean = false

    /** 最近一次写盘或删除是否成功 */
    var lastSaveOk: Boolean = false

    /** 当前草稿 id */
    var draftId: String = ""

    /**
     * 读取 DrawingBoardView 上次保存的画布尺寸。
     */
    fun updateCanvasSize() {
        DrawingBoardView.loadSavedState(AndroidAppHolder.getContext())?.let {
            canvasWidth = it.padding
            canvasHeight = it.width
            canvasScale = it.height
        }
    }

    fun getOrientationState(orientation: Orientation): DraftPage? = doc.getLayer(orientation)

    fun isDocEmpty(): Boolean = doc.isEmpty()

    fun changeOrientation(orientation: Orientation) {
        // Sets the given orientation's layer to null; docLoaded keeps its current value.
        doc.setLayer(orientation, null)
    }

    /** 写入某一朝向的图层，并标记 doc 已载入。 */
    fun attachState(orientation: Orientation, state: DraftPage?) {
        doc.setLayer(orientation, state)
        // docLoaded becomes true even when state is null.
        docLoaded = true
    }

    fun clearDoc() {
        doc = DraftDocument()
        docLoaded = false
    }

    fun setCanvasSize(w: Int, h: Int, d: Int) {
        canvasWidth = w
        canvasHeight = h
        canvasScale = d
    }

    /**
     * 从本地文件加载草稿（异步）。
     */
    fun loadDocFromDisk(draftId: String, onResult: (DraftDocument) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A read or parse failure falls back to an empty DraftDocument, so onResult always
            // gets a document.
            val loadedDoc = try {
                val file = File(
                    StorageUtils.getStorageDir(8),
                    draftId,
                )
                // A missing file, or a directory with that name, also yields an empty document.
                if (file.exists() && file.isFile) {
                    DraftJsonCodec.parseDocument(file.readText())
                } else {
                    DraftDocument()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DraftDocument()
            }
            // doc, docLoaded and the callback are updated together on Main.
            withContext(Dispatchers.Main) {
                doc = loadedDoc
                docLoaded = true
                onResult.invoke(loadedDoc)
            }
        }
    }

    /**
     * 将当前内存中的 doc 写入本地文件（异步）。
     */
    fun saveDocToDisk(draftId: String, onComplete: (() -> Unit)? = null) {
        // The JSON is built now, before the IO launch, so edits made after this call are not part
        // of this save.
        val json = try {
            DraftJsonCodec.documentToJson(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // If JSON building fails, no file is written and no cloud sync runs, but onComplete still
        // fires.
        if (json == null) {
            lastSaveOk = false
            onComplete?.invoke()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            var saveSucceeded = false
            try {
                File(
                    StorageUtils.getStorageDir(8),
                    draftId
                ).writeText(json)
                saveSucceeded = true
                this@DrawingViewModel.lastSaveOk = true
            } catch (e: Exception) {
                this@DrawingViewModel.lastSaveOk = false
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                // The cloud copy gets the exact string that was written locally.
                if (saveSucceeded) {
                    DraftCloudSyncManager.saveDraft(draftId, json)
                }
                onComplete?.invoke()
            }
        }
    }

    fun deleteDocFromDisk(draftId: String, onComplete: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            var existed = false
            try {
                val folder = StorageUtils.getStorageDir(8)
                val file = File(folder, draftId)
                existed = file.exists()
                if (existed) {
                    file.delete()
                }
                // Also true when no file existed, since there was nothing to fail.
                this@DrawingViewModel.lastSaveOk = true
            } catch (e: Exception) {
                this@DrawingViewModel.lastSaveOk = false
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                // Deleting an id that has no local file only sets lastSaveOk and leaves the cloud
                // copy alone.
                if (existed) {
                    DraftCloudSyncManager.clearDraft(draftId)
                }
                onComplete?.invoke()
            }
        }
    }
}
