package com.solvilix.core.appupdate

import android.content.Context
import android.os.Environment
import com.solvilix.core.appupdate.api.AppUpdateApi
import java.io.File

/**
 * APK 存储管理类，负责构建下载 APK 的文件名、目录以及 File 对象。
 *
 * <p>文件名基于包名和下载 URL 的 hashCode 生成。
 * 文件存储在应用 External Files Directory 的 Downloads 目录下的 update_apk 子目录中。
 */
object ApkStorage {

    /**
     * 根据包名和下载 URL 构建 APK 文件名。
     *
     * @param packageName 应用包名
     * @param downloadUrl APK 下载地址
     * @return APK 文件名，格式为 `{packageName}_{hashCode}.apk`
     */
    fun buildApkFileName(packageName: String, downloadUrl: String): String {
        // The minus sign is stripped so the suffix holds only digits. Hash 42 and hash -42 both
        // give {packageName}_42.apk. The same URL always maps to the same file.
        return "${packageName}_${downloadUrl.hashCode().toString().replace("-", "")}.apk"
    }

    /**
     * 获取 APK 存储目录路径，目录不存在时自动创建。
     *
     * @param context 应用上下文
     * @return 存储目录 File 对象，外部存储不可用时返回 null
     */
    fun getUpdateDir(context: Context): File? {
        // getExternalFilesDir returns null when external storage is unavailable. Callers treat
        // that as having no place to store the APK.
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
        val updateDir = File(downloadDir, "update_apk")
        if (!updateDir.exists()) {
            updateDir.mkdirs()
        }
        return updateDir
    }

    /**
     * 获取指定版本对应的 APK 文件对象。
     *
     * @param context 应用上下文
     * @param packageInfo 安装包信息
     * @return APK 文件 File 对象，存储目录不可用时返回 null
     */
    fun getApkFile(context: Context, packageInfo: AppUpdateApi.PackageInfo): File? {
        val updateDir = getUpdateDir(context) ?: return null
        val packageName = context.packageName
        val apkName = buildApkFileName(packageName, packageInfo.url)
        return File(updateDir, apkName)
    }
}
