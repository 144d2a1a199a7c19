package com.solvilix.core.appupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import java.io.File

/**
 * APK 安装工具类，负责将下载完成的 APK 文件交给系统安装器安装。
 */
object ApkInstaller {

    /**
     * 获取 APK 文件对应的安装 URI。
     *
     * <p>Android 7.0（API 24）及以上版本使用 FileProvider 获取 URI，
     * 低版本直接使用 file:// URI。
     *
     * @param context 应用上下文
     * @param apkFile APK 文件
     * @return 安装 URI，获取失败时返回 null
     */
    private fun getInstallUri(context: Context, apkFile: File): Uri? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0+ 使用 FileProvider 获取 content:// 格式的 URI
                UpdateApkFileProvider.getUriForFile2(
                    context,
                    UpdateApkFileProvider.getAuthority(context),
                    apkFile
                )
            } else {
                Uri.fromFile(apkFile)
            }
        } catch (e: Exception) {
            // Any failure, such as the file lying outside the FileProvider paths, yields null, and
            // the caller shows a toast instead of launching.
            null
        }
    }

    /**
     * 启动系统安装界面安装下载完成的 APK 文件。
     *
     * @param context 用于启动安装 Activity 的上下文
     * @param apkFile 已下载的 APK 文件
     */
    fun installApk(context: Context, apkFile: File) {
        val installUri = getInstallUri(context, apkFile)
        if (installUri == null) {
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(installUri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show()
        }
    }
}
