package com.solvilix.core.appupdate

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * APK 安装专用 FileProvider，用于生成安装 APK 所需的 content:// URI。
 *
 * <p>Android 7.0（API 24）及以上版本通过 FileProvider 暴露下载的 APK 文件。
 * 使用 [getAuthority] 获取当前应用的 Authority。
 */
class UpdateApkFileProvider : FileProvider() {
    /**
     * The authority must equal the one declared for this provider in the manifest, otherwise
     * getUriForFile throws.
     */
    companion object {
        /**
         * 获取 FileProvider 的 Authority 字符串。
         *
         * @param context 应用上下文
         * @return Authority，格式为 `{applicationId}.core.appupdate.fileprovider`
         */
        fun getAuthority(context: Context): String {
            return context.packageName + ".core.appupdate.fileprovider"
        }

        /**
         * 通过指定的 Authority 和文件获取对应的 content:// URI。
         *
         * @param context Context 实例
         * @param authority 文件提供者对外的 Authority
         * @param file 需要分享的文件
         * @return content:// 格式的 URI
         */
        fun getUriForFile2(context: Context, authority: String, file: File): Uri {
            // FileProvider throws IllegalArgumentException when the file lies outside its
            // configured paths.
            return FileProvider.getUriForFile(context, authority, file)
        }
    }
}
