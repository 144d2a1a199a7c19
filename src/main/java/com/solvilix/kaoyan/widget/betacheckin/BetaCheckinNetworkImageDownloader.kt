/*
 * Serves widget images by URL from a PNG file cache under the app cache directory, and downloads
 * them with Glide when no cached file exists. loadImages calls loadImage once per URL and collects
 * the results through ListSlotCallback. loadImage decodes a cached file on the executor, or
 * otherwise calls downloadImage. downloadImage uses pendingCallbacks, keyed by URL, so that
 * concurrent requests for one URL share a single Glide load. A download is copied, converted to
 * RGB_565 when it has no alpha, written to the cache and delivered on the main thread. A cached
 * file that fails to decode is deleted and downloaded again.
 */
package com.solvilix.kaoyan.widget.betacheckin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 签到挂件图片下载器：负责网络下载和本地缓存
 *
 * - 缓存目录: cacheDir/beta_checkin_widget_images
 * - 图片以 MD5(imageUrl) + ".png" 命名存储
 * - 并发下载保护：同一 URL 仅发起一次请求，其余回调合并
 * - 内存优化：下载后将不含透明的 Bitmap 转换为 RGB_565（比 ARGB_8888 省一半内存）
 */
class BetaCheckinNetworkImageDownloader private constructor(private val appContext: Context) {

    companion object {
        private const val LOG_TAG = "BetaCheckinImgDownloader"
        private const val MAX_CACHE_SIZE_BYTES = 100 * 1024 * 1024L      // 最大缓存 100 MB
        /**
         * Trimming stops at 80% of the limit, which leaves headroom below the limit: 104857600
         * bytes times 0.8f gives 83886080 bytes.
         */
        private const val TARGET_CACHE_AFTER_TRIM = (MAX_CACHE_SIZE_BYTES * 0.8f).toLong()
        @SuppressLint("StaticFieldLeak")
        @Volatile private var instance: BetaCheckinNetworkImageDownloader? = null

        /**
         * 获取单例实例
         *
         * @param context Context（内部会自动转换为 applicationContext）
         * @return 图片下载器实例
         */
        fun getInstance(context: Context): BetaCheckinNetworkImageDownloader {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside synchronized stops two racing first callers from each building one; storing
            // applicationContext keeps no Activity alive.
            return instance ?: synchronized(this) {
                instance ?: BetaCheckinNetworkImageDownloader(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val cacheDir: File = File(appContext.cacheDir, "beta_checkin_widget_images")
    private val mainHandler = Handler(Looper.getMainLooper())
    // 固定 3 线程的线程池：执行文件读写和缓存清理
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Holds a URL that is in flight, mapped to every callback waiting on it; each list is changed
     * under its own monitor when a later caller joins it.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, MutableList<ImageCallback>>()

    /**
     * The directory is created before any write, because FileOutputStream needs its parent to
     * exist; the trim is queued, so construction does not wait for the files to be scanned.
     */
    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // 使用 Executor 线程异步执行缓存清理，避免阻塞初始化
        scheduleTrimCache()

    }

    /**
     * 异步执行缓存清理，避免阻塞初始化线程
     */
    private fun scheduleTrimCache() = executor.execute {
        try {
            val files = cacheDir.listFiles() ?: return@execute
            val totalSize = files.sumOf { it.length() }
            // The trim runs only from init, once per singleton; at or under 100 MB nothing is
            // deleted, and 120 MB of files deletes the oldest files until the total reaches about
            // 80 MB or less.
            if (totalSize <= MAX_CACHE_SIZE_BYTES) return@execute

            // 按最后修改时间正序排列，优先删除最老的
            files.sortBy { it.lastModified() }
            var reduced = totalSize
            for (file in files) {
                if (reduced <= TARGET_CACHE_AFTER_TRIM) break
                val fileSize = file.length()
                // The size is subtracted only when the delete succeeds, so a file that stays
                // behind does not count toward the target and the loop goes on to newer files.
                if (file.delete()) reduced -= fileSize
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "清理缓存失败: ${e.message}")
        }
    }

    /**
     * 将 Bitmap 转换为 RGB_565 格式以节省内存
     */
    private fun convertToRgb565(source: Bitmap): Bitmap {
        if (source.isRecycled) {
            throw IllegalStateException("Cannot convert recycled bitmap")
        }
        // Returns the same instance when it is already RGB_565 or has alpha that RGB_565 cannot
        // hold. The caller relies on this identity to decide whether to recycle its copy.
        return if (source.config == Bitmap.Config.RGB_565 || source.hasAlpha()) {
            source
        } else {
            try {
                // Drawing onto an RGB_565 bitmap drops alpha, which is why only bitmaps without
                // alpha reach this branch.
                val rgb565 = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.RGB_565)
                if (!source.isRecycled) {
                    Canvas(rgb565).drawBitmap(source, 0f, 0f, null)
                } else {
                    rgb565.recycle()
                    throw IllegalStateException("Bitmap was recycled before drawing")
                }
                rgb565
            } catch (e: Exception) {
                Log.e(LOG_TAG, "转换 bitmap 到 RGB_565 失败: ${e.message}")
                // The exception is rethrown so that the executor block in downloadImage recycles
                // the copy and reports the error to the waiting callbacks.
                throw e
            }
        }
    }

    /**
     * 网络下载图片（缩放至 466x466），转换为 RGB_565 后缓存到本地
     */
    private fun downloadImage(imageUrl: String, callback: ImageCallback) {
        // 检查是否已经有相同的 URL 正在下载
        val existingCallback = pendingCallbacks.putIfAbsent(imageUrl, mutableListOf(callback))
        // putIfAbsent returns the list already in flight for this URL; this request then only adds
        // itself to that list and starts no second Glide load.
        if (existingCallback != null) {
            synchronized(existingCallback) {
                existingCallback.add(callback)
            }
            return
        }

        // Glide's disk cache is off because the PNG written below serves as the cache; the image
        // arrives sized to 466x466 with rounded corners of radius 20.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(466, 466)
            .transform(RoundedCorners(20))

        Glide.with(appContext)
            .asBitmap()
            .load(imageUrl)
            .apply(requestOptions)
            .into(object : DrawableTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 检查 bitmap 是否已回收
                    if (resource.isRecycled) {
                        val callbacks = pendingCallbacks.remove(imageUrl)
                        callbacks?.forEach { it.onError("Bitmap 已被回收") }
                        return
                    }

                    // 立即复制 bitmap，避免原始 bitmap 被回收后访问问题
                    val bitmapCopy = try {
                        // The copy is made before the work moves to the executor, because Glide
                        // may reuse or recycle the resource once this callback returns; a null
                        // config falls back to ARGB_8888.
                        resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                    } catch (e: Exception) {
                        val callbacks = pendingCallbacks.remove(imageUrl)
                        callbacks?.forEach { it.onError("复制 bitmap 失败") }
                        return
                    }

                    executor.execute {
                        try {

                            val cachedFile = cacheFileFor(imageUrl)
                            val optimizedBitmap = convertToRgb565(bitmapCopy)

                            // A failed write is only logged, and the bitmap is still delivered to
                            // every waiting callback.
                            try {
                                FileOutputStream(cachedFile).use { out ->
                                    optimizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                                }
                            } catch (e: IOException) {
                                Log.e(LOG_TAG, "保存图片缓存失败: ${e.message}")
                            }

                            // The copy is recycled only when the conversion produced a new bitmap;
                            // when the same instance came back, that instance is what the
                            // callbacks receive.
                            if (optimizedBitmap != bitmapCopy) {
                                bitmapCopy.recycle()
                            }

                            // The entry is removed on the main thread, so callers who joined while
                            // the file was being written are still in the list and are notified
                            // too.
                            mainHandler.post {
                                val callbacks = pendingCallbacks.remove(imageUrl)
                                callbacks?.forEach { it.onSuccess(optimizedBitmap) }
                            }
                        } catch (e: Exception) {
                            Log.e(LOG_TAG, "处理图片失败: ${e.message}", e)
                            // No callback will receive the copy on this path, so it is released
                            // here unless it is already recycled.
                            if (!bitmapCopy.isRecycled) bitmapCopy.recycle()
                            // 回调主线程，报告失败
                            mainHandler.post {
                                val callbacks = pendingCallbacks.remove(imageUrl)
                                callbacks?.forEach { it.onError("处理图片失败: ${e.message}") }
                            }
                        }
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val callbacks = pendingCallbacks.remove(imageUrl)
                    callbacks?.forEach { it.onError("网络下载失败") }
                }

                // The waiting list is dropped without being called; a later request for this URL
                // starts a new load.
                override fun onLoadCleared(placeholder: Drawable?) {
                    pendingCallbacks.remove(imageUrl)
                }
            })
    }

    /**
     * 加载单张图片：优先读取本地缓存，否则网络下载
     */
    private fun loadImage(imageUrl: String, callback: ImageCallback) {
        // A blank URL fails at once on the caller's thread, with no file access or download.
        if (imageUrl.isBlank()) {
            callback.onError("图片URL为空")
            return
        }
        val cachedFile = cacheFileFor(imageUrl)
        // Only the file's existence is checked here; decoding runs on the executor, off the
        // calling thread.
        if (cachedFile.exists()) {
            executor.execute { decodeCachedFile(cachedFile, imageUrl, callback) }
        } else {
            downloadImage(imageUrl, callback)
        }
    }

    /**
     * 从缓存读取并交付 bitmap，缓存读取失败则回退到网络下载
     */
    private fun decodeCachedFile(cachedFile: File, imageUrl: String, callback: ImageCallback) {
        try {
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            val bitmap = BitmapFactory.decodeFile(cachedFile.absolutePath, options)
            // decodeFile returns null for a file it cannot decode, and that case falls through to
            // delete the file and download again.
            if (bitmap != null) {
                Log.d(LOG_TAG, "从缓存读取图片: ${cachedFile.name}")
                // Cache hits bypass pendingCallbacks, so two requests for the same cached URL each
                // decode the file separately.
                mainHandler.post { callback.onSuccess(bitmap) }
                return
            }
        } catch (e: Exception) {
            Log.w(LOG_TAG, "读取缓存文件失败: ${e.message}")
        }
        // 缓存文件无效，删除后回退到网络下载
        cachedFile.delete()
        // This fallback runs on an executor thread, and it joins or starts a download just like a
        // cache miss.
        downloadImage(imageUrl, callback)
    }

    /**
     * 由 URL 生成稳定、文件系统安全的文件名
     */
    private fun generateFileName(imageUrl: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(imageUrl.toByteArray(Charsets.UTF_8))
            // The 16-byte MD5 becomes 32 lowercase hex characters, so each URL maps to the same
            // file name on every run.
            val hex = digest.joinToString("") { "%02x".format(it) }
            "$hex.png"
        } catch (e: Exception) {
            // 回退到 hashCode（几乎不应触发）
            imageUrl.hashCode().toString() + ".png"
        }
    }

    private fun cacheFileFor(imageUrl: String): File = File(cacheDir, generateFileName(imageUrl))

    /**
     * 清空所有缓存文件
     */
    fun clearCache() = executor.execute {
        try {
            val files = cacheDir.listFiles() ?: return@execute
            for (f in files) {
                f.delete()
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "清除缓存失败: ${e.message}")
        }
    }

    /**
     * 批量加载图片，全部成功时按原顺序回传
     */
    fun loadImages(imageUrls: List<String>, callback: ImagesCallback) {
        // An empty list succeeds at once on the caller's thread with an empty result.
        if (imageUrls.isEmpty()) {
            callback.onSuccess(emptyList())
            return
        }
        val bitmaps = ArrayList<Bitmap?>(imageUrls.size)
        // The list is filled with nulls so that each slot callback can set its own index, which
        // keeps the results in URL order.
        repeat(imageUrls.size) { bitmaps.add(null) }
        // One counter is shared by all slot callbacks and is changed only under the list's
        // monitor.
        val completed = Ref.IntRef()
        val total = imageUrls.size
        imageUrls.forEachIndexed { index, url ->
            loadImage(url, ListSlotCallback(bitmaps, index, completed, total, callback))
        }
    }

    /** 图片加载回调：成功时回传 Bitmap，失败时回传错误信息 */
    interface ImageCallback {
        fun onSuccess(bitmap: Bitmap)
        fun onError(message: String)
    }

    /** 批量图片加载回调：成功时回传所有 Bitmap，失败时回传错误信息 */
    interface ImagesCallback {
        fun onSuccess(bitmaps: List<Bitmap>)
        fun onError(message: String)
    }

    /** 线程安全的 List 索引回调，用于批量加载时汇总结果 */
    private class ListSlotCallback(
        private val list: MutableList<Bitmap?>,
        private val index: Int,
        private val counter: Ref.IntRef,
        private val total: Int,
        private val callback: ImagesCallback
    ) : ImageCallback {
        /**
         * With 3 URLs where one fails, the count reaches 3 with one null slot; if this success is
         * the third call, filterNotNull yields 2, not 3, and the batch reports an error.
         */
        override fun onSuccess(bitmap: Bitmap) {
            synchronized(list) {
                list[index] = bitmap
                counter.element++
                if (counter.element == total) {
                    val result = list.filterNotNull()
                    if (result.size == total) {
                        callback.onSuccess(result)
                    } else {
                        callback.onError("部分图片下载失败")
                    }
                }
            }
        }

        /**
         * An error does not stop the other loads; the batch reports once, when the last of the
         * total callbacks arrives, and names this message only if the error comes last.
         */
        override fun onError(message: String) {
            synchronized(list) {
                counter.element++
                if (counter.element == total) {
                    callback.onError("部分图片下载失败: $message")
                }
            }
        }
    }

}
