/*
 * Keeps one process-wide manager that finds which catalogue fonts are on disk, downloads the
 * missing ones through its downloader, and turns downloaded files into Typeface objects. Download
 * state comes entirely from FontDownloader; the manager itself keeps only a cache of loaded
 * typefaces keyed by PostScript name. Callers get the instance with getInstance, then start
 * downloadFonts or load typefaces. A load returns null until the font is downloaded.
 */
package com.solvilix.bay.biz.words.v2.setting.font

import android.content.Context
import android.graphics.Typeface
import logging.Logger
import java.io.File

class FontManager private constructor(context: Context) {

    val downloader = FontDownloader(context)
    /**
     * Not synchronized. Once a typeface is stored here, it is returned without the download state
     * being checked again.
     */
    private val typefaceCache = mutableMapOf<String, Typeface>()

    fun downloadFonts(callback: FontDownloader.BatchDownloadCallback) {
        val missingFonts = getMissingFonts()
        // When nothing is missing, success is reported at once with a count of 0, and the
        // downloader is not called.
        if (missingFonts.isEmpty()) {
            callback.onAllSucceeded(0)
        } else {
            downloader.batchDownloadFonts(missingFonts, callback)
        }
    }

    fun getMissingFonts(): List<FontDescriptor> {
        return FontDescriptor.descriptors.filter { !isDownloaded(it) }
    }

    fun isDownloaded(fontDescriptor: FontDescriptor): Boolean {
        return downloader.isDownloaded(fontDescriptor)
    }

    fun isPostscriptDownloaded(postscriptName: String): Boolean {
        val descriptor = FontDescriptor.descriptors.find { it.postscriptName == postscriptName }
        // A name outside the catalogue counts as not downloaded.
        return descriptor?.let { isDownloaded(it) } ?: false
    }

    fun loadTypeface(fontDescriptor: FontDescriptor): Typeface? {
        // The cache is checked before the download state, so a typeface that is already loaded
        // never touches the disk again.
        typefaceCache[fontDescriptor.postscriptName]?.let {
            return it
        }

        if (!isDownloaded(fontDescriptor)) {
            Logger.warn("FontManager", "Font not downloaded: ${fontDescriptor.postscriptName}")
            return null
        }

        // Any exception from path lookup or file parsing is logged and yields null. Failures are
        // not cached, so a later call tries again.
        return try {
            val fontPath = downloader.getFontPath(fontDescriptor)
            val typeface = Typeface.createFromFile(File(fontPath))
            typefaceCache[fontDescriptor.postscriptName] = typeface
            Logger.info("FontManager", "Font loaded successfully: ${fontDescriptor.postscriptName}")
            typeface
        } catch (e: Exception) {
            Logger.error("FontManager", "Failed to load font ${fontDescriptor.postscriptName}: ${e.message}")
            null
        }
    }

    fun loadTypefaceByName(postscriptName: String): Typeface? {
        val descriptor = FontDescriptor.descriptors.find { it.postscriptName == postscriptName }
        // An unknown name returns null without logging.
        return descriptor?.let { loadTypeface(it) }
    }

    fun preloadTypefaces() {
        // Loads every font the downloader reports, which fills the cache so later lookups skip
        // file parsing.
        val downloadedFonts = downloader.getDownloadedFonts()
        Logger.info("FontManager", "Preloading ${downloadedFonts.size} downloaded fonts")
        downloadedFonts.forEach { loadTypeface(it) }
    }

    companion object {
        @Volatile
        private var instance: FontManager? = null

        fun getInstance(context: Context): FontManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock stops two threads from each building a manager.
            // The application context is kept rather than the context passed in.
            return instance ?: synchronized(this) {
                instance ?: FontManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
