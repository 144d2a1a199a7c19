/*
 * Downloads a list of image URLs through BetaCheckinNetworkImageDownloader, hands the bitmaps to
 * BetaCheckinViewFlipper as animation frames on the given RemoteViews, and then reports back
 * through ImageUpdateCallback. An empty list is rejected at once with onError, before the
 * downloader is obtained.
 */
package com.solvilix.kaoyan.widget.betacheckin

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

/**
 * 图片更新逻辑
 * 下载图片后设置到 ViewFlipper
 */
object BetaCheckinImageUpdater {

    fun loadImages(context: Context,
                   remoteViews: RemoteViews,
                   imageUrls: List<String>,
                   callback: ImageUpdateCallback) {
        if (imageUrls.isEmpty()) {
            callback.onError("图片URL列表为空")
            return
        }

        BetaCheckinNetworkImageDownloader.getInstance(context).loadImages(
                imageUrls,
                BitmapsCallback(remoteViews, callback))
    }

    /**
     * Adapts downloader results to ImageUpdateCallback, passing a downloader error string through
     * unchanged.
     */
    private class BitmapsCallback(
            private val remoteViews: RemoteViews,
            private val callback: ImageUpdateCallback) : BetaCheckinNetworkImageDownloader.ImagesCallback {
        override fun onSuccess(bitmaps: List<Bitmap>) {
            // The try also wraps onImagesReady, so an exception thrown by the caller's own
            // callback is reported to that same callback as onError.
            try {
                BetaCheckinViewFlipper.setAnimationFrames(remoteViews, bitmaps)
                callback.onImagesReady(remoteViews)
            } catch (e: Exception) {
                callback.onError("设置图片失败: ${e.message}")
            }
        }

        override fun onError(error: String) {
            callback.onError(error)
        }
    }

    /**
     * 图片更新回调接口
     */
    interface ImageUpdateCallback {
        fun onImagesReady(remoteViews: RemoteViews)
        fun onError(error: String)
    }

}
