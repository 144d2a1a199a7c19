/*
 * Saves a Bitmap into the device gallery through MediaStore, first asking for storage permission
 * on API 23 to 28 when it is not yet granted. saveToPhotoAlbum chooses a path by SDK level and
 * context type. With an Activity it shows a PermissionDisclosure explanation whose callback starts
 * the runtime request, and PhotoAlbumPermissionCallback then either saves the image or reports an
 * error.
 */
package com.solvilix.tp.base.ktx

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import permission.PermissionDisclosure
import runtimepermission.PermissionCallback
import runtimepermission.PermissionGroup
import runtimepermission.PermissionRequester

/**
 * 保存 bitmap 到相册
 */
fun Bitmap.saveToPhotoAlbum(
    context: Context,
    onSuccess: (() -> Unit)?,
    onError: ((Throwable) -> Unit)?
) {
    // Below API 23 the image is saved directly. API 29 and later reach the else branch and save
    // without any permission check.
    when {
        SDK_INT < 23 -> insertImage(this, context, onSuccess, onError)
        // A runtime request needs an Activity; any other context fails when a request is needed.
        context !is Activity && SDK_INT <= 28 && !PermissionRequester.isGranted(context, PermissionGroup.STORAGE) -> onError?.invoke(Throwable("Unknown Error!"))
        SDK_INT <= 28 && context is Activity && !PermissionRequester.isGranted(context, PermissionGroup.STORAGE) -> with(PermissionDisclosure(context)) {
            val applyText = PermissionGroup.STORAGE.associateWith { "申请存储权限：用于将当前图片保存到相册，拒绝后无法保存图片" }
            // requestPermissions uses request code 0 and maps each storage permission to the
            // explanation text, and its callback starts the actual runtime request. A false return
            // leads to saving the image at once.
            val success = requestPermissions(0, PermissionGroup.STORAGE, applyText, { _, _ ->
                PermissionRequester.with(context)
                    .permission(PermissionGroup.STORAGE)
                    .request(PhotoAlbumPermissionCallback(this, this@saveToPhotoAlbum, context, onSuccess, onError))
            }, null)
            if (!success) {
                insertImage(this@saveToPhotoAlbum, context, onSuccess, onError)
            }
        }
        else -> insertImage(this, context, onSuccess, onError)
    }
}

private fun insertImage(
    bitmap: Bitmap,
    context: Context,
    onSuccess: (() -> Unit)?,
    onError: ((Throwable) -> Unit)?
) {
    with(context) {
        // insertImage returns the new content URI as a string, or null when the insert fails, and
        // that result decides which callback runs below.
        val result = MediaStore.Images.Media.insertImage(
            contentResolver,
            bitmap,
            "shanbaytp_" + System.currentTimeMillis() + ".jpg",
            "扇贝课程视频截图"
        )
        if (result != null) {
            onSuccess?.invoke()
        } else {
            onError?.invoke(Exception("save img failed"))
        }
    }
}

private class PhotoAlbumPermissionCallback(
    private val disclosure: PermissionDisclosure,
    private val bitmap: Bitmap,
    private val context: Context,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((Throwable) -> Unit)?
) : PermissionCallback {

    override fun onDenied(deniedList: MutableList<String>?, interrupt: Boolean) {
        // When finishRequest(0) returns false, the denial ends without calling onError.
        if (!disclosure.finishRequest(0)) {
            return
        }
        // An interrupt of true is reported as a permanent refusal, and false as an ordinary
        // failure.
        if (interrupt) {
            onError?.invoke(Throwable("用户永久拒绝外部存储授权!"))
        } else {
            onError?.invoke(Throwable("获取外部存储权限失败!"))
        }
    }

    override fun onGranted(allGrantedList: MutableList<String>?, interrupt: Boolean) {
        // The image is saved only when interrupt is true and finishRequest(0) returns true. Any
        // other combination ends without calling onSuccess or onError.
        if (interrupt && disclosure.finishRequest(0)) {
            insertImage(bitmap, context, onSuccess, onError)
        }
    }

}
