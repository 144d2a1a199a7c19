/*
 * Merges a capture of the detail view with the drawing layer into one bitmap and saves it twice:
 * under the draft id in app storage via DraftFileStore, and as a new PNG in the shared Pictures
 * collection. exportDraft reads both bitmaps and the layer offset on the calling thread, then
 * hands them to a worker thread running runExport. runExport draws, saves, recycles both bitmaps
 * and posts the result through mainHandler. The callback therefore runs on the main looper, except
 * when the capture is null, where it fires at once on the caller's thread.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.solvilix.bay.biz.words.v2.study.ui.view.DetailView
import com.solvilix.biz.wg.base.drawing.SmoothDrawingView
import kotlin.Function1
import java.io.File

/**
 * 草稿导出器：将详情视图截图与草稿绘制层合并为一张位图，保存到应用目录后再存入相册。
 */
internal object DraftExporter {

    /**
     * Bound to the main looper so the worker thread can hand the result back to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun exportDraft(
        detailView: DetailView,
        smoothDrawingView: SmoothDrawingView,
        draftId: String,
        callback: Function1<Boolean, Unit>
    ) {
        val canvas = detailView.captureBitmap() ?: run {
            Log.w(TAG, "captureLongBitmap returned null")
            callback.invoke(false)
            return
        }

        // The drawing copy and the offset are read from the views here, before the thread starts,
        // so runExport works only with bitmaps, an IntArray and the application context.
        val drawingBitmap = smoothDrawingView.getBitmapCopy()
        val offset = computeOffset(detailView, smoothDrawingView)
        val context = detailView.context.applicationContext

        Thread {
            runExport(drawingBitmap, canvas, offset, context, draftId, callback)
        }.start()
    }

    private fun runExport(
        drawingBitmap: Bitmap?,
        canvas: Bitmap,
        offset: IntArray,
        context: Context,
        draftId: String,
        callback: Function1<Boolean, Unit>
    ) {
        var success = false
        try {
            // A null drawing copy is accepted; the export then saves the capture alone.
            if (drawingBitmap != null) {
                // The layer is painted onto the captured bitmap itself at the computed offset, so
                // the capture is changed in place and becomes the merged image.
                Canvas(canvas).drawBitmap(
                    drawingBitmap,
                    offset[0].toFloat(),
                    offset[1].toFloat(),
                    null
                )
            }
            // The returned File is not checked, so success depends only on the gallery save that
            // follows; an exception here still skips that save.
            DraftFileStore.saveToDisk(context, canvas, draftId)
            success = saveBitmap(context, canvas)
        } catch (throwable: Throwable) {
            Log.e(TAG, "export failed", throwable)
        } finally {
            // Both bitmaps are recycled whether or not saving threw, so nothing after this block
            // may use them.
            canvas.recycle()
            drawingBitmap?.recycle()
        }

        mainHandler.post { notifyResult(callback, success) }
    }

    private fun notifyResult(callback: Function1<Boolean, Unit>, success: Boolean) {
        callback.invoke(success)
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap): Boolean {
        // The millisecond timestamp gives each export a new gallery file, whereas the in-app copy
        // is replaced per draft id.
        val fileName = "exampleapp_draft_${System.currentTimeMillis()}.png"
        // API 29 and up write through MediaStore with no permission check; older levels write a
        // file directly and require WRITE_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveViaMediaStore(context, bitmap, fileName)
        } else {
            saveViaLegacyFile(context, bitmap, fileName)
        }
    }

    private fun saveViaLegacyFile(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Boolean {
        val permState = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permState != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "WRITE_EXTERNAL_STORAGE not granted, cannot save on API < 29")
            return false
        }
        return runCatching {
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "示例应用"
            )
            // These early returns inside runCatching leave the function directly with false and
            // are not logged by onFailure.
            if (!dir.exists() && !dir.mkdirs()) return false
            val file = File(dir, fileName)
            val ok = java.io.FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            if (!ok) return false
            // The scan adds the new file to the media index so gallery apps can list it; its
            // completion is not awaited.
            android.media.MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                arrayOf("image/png"),
                null
            )
            true
        }.onFailure {
            Log.e(TAG, "saveViaLegacyFile failed", it)
        }.getOrDefault(false)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveViaMediaStore(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "示例应用"
            )
            // IS_PENDING set to 1 keeps the entry hidden from other apps until it is cleared after
            // a successful write.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false
        return try {
            // A null output stream counts as a failed write, so the inserted entry is deleted
            // below.
            val ok = resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } ?: false
            if (ok) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                true
            } else {
                resolver.delete(uri, null, null)
                false
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "saveViaMediaStore failed", throwable)
            // Deleting the half-written entry is wrapped so a second failure cannot escape the
            // catch.
            runCatching { resolver.delete(uri, null, null) }
            false
        }
    }

    /**
     * Returns the drawing view's position relative to the detail view in window pixels; for
     * example, drawing view at (40, 300) and detail view at (0, 200) give (40, 100), where the
     * layer lands on the capture.
     */
    private fun computeOffset(detailView: DetailView, smoothDrawingView: SmoothDrawingView): IntArray {
        val sdLoc = IntArray(2)
        val dvLoc = IntArray(2)
        smoothDrawingView.getLocationInWindow(sdLoc)
        detailView.getLocationInWindow(dvLoc)
        return intArrayOf(sdLoc[0] - dvLoc[0], sdLoc[1] - dvLoc[1])
    }

    private const val TAG = "DraftExport"
}
