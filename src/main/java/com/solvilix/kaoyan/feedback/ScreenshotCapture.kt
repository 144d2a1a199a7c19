/*
 * Captures an activity window into a downscaled bitmap with PixelCopy, compresses it on a single
 * background thread to a JPEG of at most 2 MiB, and writes it to the destination. Two shared flags
 * keep the callbacks one-shot: frozen runs once the copy has returned, failed or timed out, and
 * complete runs at most once with the file or null. A one-second timeout on the main handler
 * reports null if copy and save are still running, and a file arriving later is deleted. The
 * worker never touches the flags and only posts its result back to the main handler.
 */
package com.solvilix.kaoyan.feedback

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.view.PixelCopy
import androidx.annotation.RequiresApi
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal object ScreenshotCapture{
    private val executor = Executors.newSingleThreadExecutor()
    private fun invokeOnce(announced:Ref.BooleanRef,frozen:()->Unit){
        if(!announced.element){
            announced.element = true
            frozen.invoke()
        }
    }
    // Delivers the result only once; a file that arrives after completion is discarded
    private fun completeOnce(finished: Ref.BooleanRef,complete:(File?)->Unit,file:File?){
        if(finished.element){
            file?.delete()
        }else{
            finished.element = true
            complete.invoke(file)
        }
    }
    private fun onTimeout(announced:Ref.BooleanRef,frozen:()->Unit,finished:Ref.BooleanRef,complete:(File?)->Unit){
        invokeOnce(announced,frozen)
        completeOnce(finished,complete,null)
    }
    private fun scheduleSave(finished:Ref.BooleanRef,bitmap:Bitmap,main:Handler,timeout:Runnable,announced:Ref.BooleanRef,frozen:()->Unit,complete:(File?)->Unit,destination: File,copyResult: Int){
        invokeOnce(announced,frozen)
        // A failed copy, or one arriving after the timeout, only frees the bitmap, and a
        // successful one moves compression off the main thread.
        if(!finished.element && copyResult==PixelCopy.SUCCESS) executor.execute { compressAndSave(bitmap,main,destination,timeout,finished,complete) } else{
            bitmap.recycle()
            main.removeCallbacks(timeout)
            completeOnce(finished,complete,null)
        }
    }
    private fun compressAndSave(bitmap: Bitmap,main: Handler,destination: File,timeout:Runnable,finished:Ref.BooleanRef,complete:(File?)->Unit){
        val file=try {
            val bytes=ByteArrayOutputStream()
            // Lower the JPEG quality step by step until the image fits into 2 MiB
            var quality=80
            do {
                bytes.reset()
                check(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes))
                quality-=10
            }while (bytes.size()>2*1024*1024&&quality>=10)
            check(bytes.size()<=2*1024*1024)
            check(destination.parentFile!!.isDirectory||destination.parentFile!!.mkdirs())
            FileOutputStream(destination).use { bytes.writeTo(it) }
            destination
        }catch (e:Throwable) {
            // Any failure, including a failed check, removes a partial file and reports null.
            destination.delete()
            null
        }
        bitmap.recycle()
        // Posting back keeps the finished flag and the completion callback on the main handler
        // thread.
        main.post { finishOnMain(main,timeout,file,finished,complete) }
    }
    private fun finishOnMain(main: Handler,timeout:Runnable,file: File?,finished:Ref.BooleanRef,complete:(File?)->Unit){
        main.removeCallbacks(timeout)
        completeOnce(finished,complete,file)
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun captureActivity(activity: Activity,destination: File,main: Handler,frozen:()->Unit,complete:(File?)->Unit){
        val decor=activity.window.decorView
        if(decor.width<=0||decor.height<=0){
            frozen.invoke()
            complete.invoke(null)
            return
        }
        // Scale down so that the longer side is at most 1600 px
        val scale=min(1.0,1600.0/max(decor.width,decor.height))
        val bitmap=runCatching { Bitmap.createBitmap(max(1,(decor.width*scale).roundToInt()),max(1,(decor.height*scale).roundToInt()),Bitmap.Config.ARGB_8888) }.getOrNull()
        if(bitmap==null){
            frozen.invoke()
            complete.invoke(null)
            return
        }
        val finished=Ref.BooleanRef()
        val announced=Ref.BooleanRef()
        val timeoutRunnable=Runnable { onTimeout(announced,frozen,finished,complete) }
        // The timeout is posted before the request, so a copy that never calls back still ends
        // with null after one second.
        main.postDelayed(timeoutRunnable,1000)
        try {
            PixelCopy.request(
                activity.window,bitmap,
                { result -> scheduleSave(finished,bitmap,main,timeoutRunnable,announced,frozen,complete,destination,result) },main
            )
            return
        }catch (e:Exception) {
        }
        // Reached only when the request throws, and the cleanup follows the failed-copy path.
        main.removeCallbacks(timeoutRunnable)
        bitmap.recycle()
        invokeOnce(announced,frozen)
        completeOnce(finished,complete,null)
    }
}
