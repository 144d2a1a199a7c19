/*
 * Checks a downloaded APK in two stages. First, an MD5 of the whole file is compared with an
 * expected hex string, ignoring case. Second, the signer certificates of the APK's
 * AndroidManifest.xml entry are checked for one whose MD5 equals that of the running app's first
 * signature. verify chains the two Observables with flatMap, so the jar is opened only after the
 * MD5 matches. The chain is subscribed on the IO scheduler and observed on the main thread. Both
 * stages catch every Throwable and emit false instead of an error, so a failing file ends in
 * onFailure.
 */
package com.solvilix.core.appupdate

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.jar.JarFile
import logging.Logger
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

/**
 * APK 校验工具类，提供 MD5 摘要校验和签名校验能力。
 *
 * <p>用于下载完成后验证 APK 文件的完整性和合法性。
 */
object ApkVerifier {

    private const val TAG = "ApkVerifier"

    /**
     * APK 校验结果回调接口。
     */
    interface VerifyListener {
        /** APK 校验成功 */
        fun onSuccess()
        /** APK 校验失败 */
        fun onFailure()
    }

    /**
     * 对 APK 文件进行综合校验（MD5 摘要 + 签名）。
     *
     * <p>执行流程：IO 线程进行 MD5 校验，通过后在 IO 线程进行签名校验，
     * 最终结果回调到主线程返回。
     *
     * @param context 应用上下文
     * @param apkFile APK 文件
     * @param expectedMd5 期望的 MD5 摘要值
     * @param listener 校验结果回调
     */
    fun verify(context: Context, apkFile: File, expectedMd5: String, listener: VerifyListener) {
        // 先进行 MD5 校验
        val md5Observable = createMd5Observable(apkFile, expectedMd5)
        // MD5 校验通过后，再进行签名校验
        val signatureObservable = md5Observable.flatMap { md5Pass ->
            if (md5Pass) {
                // A matching MD5 switches to the certificate Observable, which runs on the same IO
                // thread because it is subscribed from inside flatMap.
                Logger.info(TAG, "APK MD5 校验成功")
                createCertObservable(context, apkFile)
            } else {
                Logger.info(TAG, "APK MD5 校验失败")
                Observable.just(false)
            }
        }
        // 订阅并在主线程回调结果
        signatureObservable
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe { result ->
                if (result) {
                    Logger.info(TAG, "APK 校验成功")
                    listener.onSuccess()
                } else {
                    Logger.info(TAG, "APK 校验失败")
                    listener.onFailure()
                }
            }
    }

    /**
     * 计算 APK 文件的 MD5 摘要值。
     *
     * @param file APK 文件
     * @return 32 位十六进制字符串格式的 MD5 值
     */
    fun computeFileMd5(file: File): String {
        // Unlike checkMd5, this passes IO errors such as a missing file straight to the caller. It
        // returns the lowercase hex digest that toHex produces.
        return digestFile(file)
    }

    // ───────────────────────── 私有方法 ─────────────────────────

    /**
     * 获取当前安装应用签名证书的 MD5 摘要。
     */
    @SuppressLint("PackageManagerGetSignatures")
    private fun getSignatureMd5(context: Context): String {
        val packageInfo =
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES)
        // getPackageInfo 未返回 signatures 时，使用 0 长度 byte 数组，后续校验结果一定为 false
        val signatureByteArray = packageInfo.signatures?.get(0)?.toByteArray() ?: ByteArray(0)
        // The expected certificate value is the MD5 of the first signature's bytes, in the same
        // lowercase hex form that checkCertificate computes for each APK certificate.
        return digestBytes(signatureByteArray)
    }

    /**
     * 计算文件的 MD5 摘要。
     *
     * @param file 待计算的文件
     * @return 32 位十六进制字符串格式的 MD5 值
     */
    private fun digestFile(file: File): String {
        // The file is read in 8192-byte chunks and each chunk is fed to the digest, so memory use
        // does not grow with the APK's size.
        val digest = MessageDigest.getInstance("MD5")
        val inputStream = FileInputStream(file)
        try {
            val buffer = ByteArray(8192)
            var len: Int
            do {
                len = inputStream.read(buffer)
                if (len != -1) {
                    digest.update(buffer, 0, len)
                }
            } while (len != -1)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                Logger.error(TAG, "关闭文件流失败", e)
            }
        }
        return toHex(digest.digest())
    }

    /**
     * 计算字节数组的 MD5 摘要。
     *
     * @param bytes 待计算的字节数组
     * @return 32 位十六进制字符串格式的 MD5 值
     */
    private fun digestBytes(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(bytes)
        return toHex(digest.digest())
    }

    /**
     * 将字节数组转换为十六进制字符串。
     */
    private fun toHex(bytes: ByteArray): String {
        // Each of the 16 digest bytes becomes two lowercase hex characters, high nibble first. For
        // example, byte -1 gives (-1 ushr 4) and 0xF = 15 and -1 and 0xF = 15, so it becomes "ff".
        // The fixed range 0..15 matches the MD5 digest length.
        val hex = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f')
        val value = CharArray(16 * 2)
        var k = 0
        for (i in 0..15) {
            val byte0 = bytes[i].toInt()
            value[k++] = hex[byte0 ushr 4 and 0xF]
            value[k++] = hex[byte0 and 0xF]
        }
        return String(value)
    }

    /**
     * 创建签名校验的 Observable。
     */
    private fun createCertObservable(context: Context, apkFile: File): Observable<Boolean> {
        // The certificate check runs each time this Observable is subscribed and emits exactly one
        // Boolean.
        return Observable.create<Boolean> { subscriber ->
            checkCertificate(context, apkFile, subscriber)
        }
    }

    /**
     * 执行 APK 签名校验。
     *
     * <p>使用 JarFile 读取 APK 文件中 AndroidManifest.xml 的证书信息，
     * 与当前安装应用的签名证书进行 MD5 比对。
     */
    private fun checkCertificate(
        context: Context,
        apkFile: File,
        subscriber: Subscriber<in Boolean>
    ) {
        var openedJar: JarFile? = null
        try {
            Logger.info(TAG, "开始 APK 证书校验")
            // Reading the installed app's signature comes before opening the APK, so a lookup
            // failure is caught below and yields false without touching the file.
            val expectCert = getSignatureMd5(context).lowercase()

            val jarFile = JarFile(apkFile)
            openedJar = jarFile
            // If the manifest entry is missing, control skips to the mismatch result below and
            // false is emitted.
            val manifest = jarFile.getJarEntry("AndroidManifest.xml")
            if (manifest != null) {
                val buffer = ByteArray(8192)
                val ins: InputStream = BufferedInputStream(jarFile.getInputStream(manifest))
                ins.use {
                    // 必须完整读取清单流，否则 JarFile 不会校验证书
                    while (ins.read(buffer, 0, buffer.size) != -1) {
                        // 空循环是有意为之——通过完整读取 JarEntry 触发证书校验
                    }
                }

                val certs = manifest.certificates
                if (certs == null || certs.isEmpty()) {
                    Logger.info(TAG, "APK 证书校验结束：未找到证书")
                    subscriber.onNext(false)
                    return
                }

                // Certificates are compared from last to first, and the first match returns true.
                // With certificates [A, B], B is checked before A, and a match on either one
                // passes.
                var i = certs.size - 1
                while (i >= 0) {
                    val cert = certs[i]
                    val cert64 = digestBytes(
                        cert.encoded).lowercase()
                    if (expectCert == cert64) {
                        Logger.info(TAG, "APK 证书校验结束：证书匹配成功")
                        subscriber.onNext(true)
                        return
                    }
                    i--
                }
            }

            Logger.info(TAG, "APK 证书校验结束：证书不匹配")
            subscriber.onNext(false)
        } catch (e: Throwable) {
            Logger.error(TAG, "APK 证书校验出错", e)
            subscriber.onNext(false)
        } finally {
            // The jar is closed on every path, including the early returns after onNext.
            try {
                openedJar?.close()
            } catch (e: IOException) {
                Logger.error(TAG, "关闭 APK 文件失败", e)
            }
        }
    }

    /**
     * 创建 MD5 摘要校验的 Observable。
     */
    private fun createMd5Observable(
        apkFile: File,
        expectedMd5: String
    ): Observable<Boolean> {
        return Observable.create<Boolean> { subscriber ->
            checkMd5(apkFile, expectedMd5, subscriber)
        }
    }

    /**
     * 执行 APK MD5 摘要校验。
     *
     * <p>对文件内容进行 MD5 摘要计算，与期望值进行比对。
     */
    private fun checkMd5(
        apkFile: File,
        expectMd5: String,
        subscriber: Subscriber<in Boolean>
    ) {
        try {
            Logger.info(TAG, "开始 APK MD5 校验")
            // Both sides are lowercased, so an expected value in uppercase hex still matches the
            // digest.
            val actualMd5 = digestFile(apkFile).lowercase()
            Logger.info(TAG, "APK MD5 校验完成，文件 MD5: $actualMd5")
            val expectMd5Lower = expectMd5.lowercase()
            val result = expectMd5Lower == actualMd5
            subscriber.onNext(result)
        } catch (e: Throwable) {
            Logger.error(TAG, "APK MD5 校验出错", e)
            subscriber.onNext(false)
        }
    }
}
