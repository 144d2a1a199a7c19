/*
 * Switches a SecureVideo between its encrypted and decrypted states by passing its file to
 * WordErrorBinder, and can delete the file. Each switch mutates and returns the same object, and
 * it changes status only when the binder call returns true. Failures are logged under the
 * context's class name rather than thrown, so callers must compare status to tell whether a switch
 * happened.
 */
package com.solvilix.biz.base.media.video.helper

import android.content.Context
import android.util.Log

import com.solvilix.biz.base.ktx.WordErrorBinder

object VideoCipher {

    // Only an encrypted file is decrypted; on failure the video is returned unchanged.
    fun decryptVideo(context: Context, file: SecureVideo): SecureVideo {
        try {
            if (file.status == Status.STATUS_ENCRYPTED) {
                if (WordErrorBinder.decrypt(file.file)) {
                    file.status = Status.STATUS_DECRYPTED
                }
            }
            // A false result from the binder also lands here, with status untouched.
            return file
        } catch (e: Exception) {
            Log.d(context.javaClass.simpleName, "视频解密失败---${file.name}: ${e.message}")
            e.printStackTrace()
        }
        // Reached only after an exception, so status keeps its earlier value.
        return file
    }

    fun deleteVideo(context: Context, file: SecureVideo) {
        try {
            if (file.file.exists()) {
                // The boolean from delete is ignored, and the video's status is never changed.
                file.file.delete()
            }
        } catch (e: Exception) {
            Log.d(context.javaClass.simpleName, "视频删除失败---${file.name}: ${e.message}")
            e.printStackTrace()
        }
    }

    // Only a decrypted file is encrypted; on failure the video is returned unchanged.
    fun encryptVideo(context: Context, file: SecureVideo): SecureVideo {
        try {
            if (file.status == Status.STATUS_DECRYPTED) {
                if (WordErrorBinder.encrypt(file.file)) {
                    file.status = Status.STATUS_ENCRYPTED
                }
            }
            return file
        } catch (e: Exception) {
            Log.d(context.javaClass.simpleName, "视频加密失败---${file.name}: ${e.message}")
            e.printStackTrace()
        }
        return file
    }
}
