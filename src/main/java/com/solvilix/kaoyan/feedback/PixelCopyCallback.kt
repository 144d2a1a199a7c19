/*
 * Turns a finished PixelCopy request into a call to the top-level capture function, passing along
 * the copy result code with the shared done and timedOut flags, bitmap, handler, timeout runnable,
 * callbacks and output file.
 */
package com.solvilix.kaoyan.feedback

import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import java.io.File
import kotlin.jvm.internal.Ref

class PixelCopyCallback(
    private val done: Ref.BooleanRef,
    private val bitmap: Bitmap,
    private val handler: Handler,
    private val timeoutRunnable: Runnable,
    private val timedOut: Ref.BooleanRef,
    private val onSuccess: () -> Unit,
    private val onResult: (File) -> Unit,
    private val outputFile: File,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // The result code is passed unchanged, and each constructor argument is forwarded in
        // declaration order.
        capture(done, bitmap, handler, timeoutRunnable, timedOut, onSuccess, onResult, outputFile, copyResult)
    }
}
