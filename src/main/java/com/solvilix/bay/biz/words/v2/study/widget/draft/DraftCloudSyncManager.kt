/*
 * Keeps handwriting-board drafts backed up in the cloud while the local file stays the primary
 * copy. saveDraft only hashes the JSON and marks the key pending. When the process goes to the
 * background, uploadPendingDrafts picks the current user's pending keys and uploadNext uploads
 * them one at a time: it renders a preview image, uploads it to OSS, then posts the note.
 * restoreDraftIfNeeded pulls a note only when no local file exists and the key has no clear
 * tombstone, then writes it back locally. SharedPreferences holds three records (a pending set, a
 * cleared set and a JSON map of uploaded hashes), and savedHashes tracks the latest saved hash in
 * memory.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import tracking.analytics.Tracker
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import draft.cloud.DraftCloudRepository
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.Model
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudNote
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudNoteReq
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.model.AliYunOSS
import com.solvilix.biz.common.utils.AliYunClientUtil
import com.solvilix.biz.common.utils.StorageUtils
import app.api.MediaTokenProvider
import org.json.JSONObject
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * 手写板云端备份：本地为主，云端异步追赶。
 *
 * 保存时只打待上传标记，app 进入后台时统一上传入云。
 */
object DraftCloudSyncManager {

    /**
     * Set just before the first uploadNext call and cleared only when uploadNext runs past the
     * last key, so a background event during a running batch returns early instead of starting a
     * second batch.
     */
    private var uploading = false
    /**
     * Holds the hash of the most recent saveDraft per key, in memory only; uploadNext compares
     * against it so that content saved while an upload was in flight stays pending.
     */
    private val savedHashes = ConcurrentHashMap<String, String>()
    private fun getPrefs(): SharedPreferences {
        return AndroidAppHolder.get().getSharedPreferences("draft_cloud_sync", Context.MODE_PRIVATE)
    }

    /**
     * Lifecycle observers must be added on the main thread, so registration is posted there and
     * happens one message after the object is first touched.
     */
    init {
        // 在主线程注册生命周期观察者
        Handler(Looper.getMainLooper()).post { registerLifecycleObserver() }
    }

    /**
     * App 进入后台时自动触发后台上传，无需外部手动调用。
     */
    private fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(SyncLifecycleObserver())
    }

    /** 在 app 进后台时触发 */
    private class SyncLifecycleObserver : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // ProcessLifecycleOwner reports onStop when the whole app goes to the background,
            // which is the only automatic trigger for uploads.
            uploadPendingDrafts()
        }
    }

    /**
     * The empty body is enough, because calling any member forces the object's init block to run.
     */
    fun init() {
        // object 已初始化，确保 lifecycle observer 注册
    }

    /** 恢复草稿前检查云端（进入手写板时调用，不弹窗） */
    fun restoreDraftIfNeeded(key: String, onResult: (DraftDocument?) -> Unit) {
        // The callback receives null for every case that does not restore: no context, empty key,
        // no user, a local file with content, a tombstoned key, a bad cloud note or a failed
        // request.
        val context = AndroidAppHolder.get() ?: run { onResult.invoke(null); return }
        if (key.isEmpty()) { onResult.invoke(null); return }
        val username = UserUtils.getUsername(context) ?: ""
        if (username.isEmpty()) { onResult.invoke(null); return }

        // 有本地则跳过（本地优先）
        val localFile = File(StorageUtils.getDir(8), key)
        // A zero-length local file counts as absent, so a cloud restore is still attempted.
        if (localFile.exists() && localFile.length() > 0) {
            onResult.invoke(null)
            return
        }

        // 用户清空过的草稿不恢复
        if (key in getClearedKeys()) {
            Log.d(TAG, "云恢复: 用户清空过该草稿, 跳过, key=$key")
            onResult.invoke(null)
            return
        }

        Log.d(TAG, "云恢复: 发起接口请求 GET /wordslearning/user_vocab_handwritten_notes, key=$key")

        // The request and restoreDraft, which writes the file, both run on the io scheduler; the
        // callback runs on the main thread.
        DraftCloudRepository.getInstance(context).getNote(key)
            .subscribeOn(Schedulers.io())
            .map { note -> restoreDraft(key, note) }
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { draft: DraftDocument? ->
                    if (draft == null) {
                        Log.w(TAG, "云恢复: 云端数据解析失败, key=$key")
                    } else {
                        Log.d(TAG, "云恢复: 恢复成功, key=$key")
                        trackRestoreResult("恢复成功")
                    }
                    onResult.invoke(draft)
                },
                { e: Throwable ->
                    if (getErrorCode(e) == 404) {
                        Log.d(TAG, "云恢复: 云端无该草稿, key=$key")
                        trackRestoreResult("云端无")
                    } else {
                        Log.w(TAG, "云恢复: 拉取失败, key=$key, error=${e.message}")
                    }
                    onResult.invoke(null)
                },
            )
    }

    /**
     * 内容变化标记（仅打标记，不阻塞 UI，上传交给进入后台时）。
     * 标记前比较 hash：已上传过且内容相同则跳过。
     */
    fun saveDraft(key: String, json: String) {
        if (key.isEmpty()) return
        // 用户有新的书写操作，取消清空保护，允许恢复最新草稿
        removeClearedKey(key)
        // 比较 hash：已上传过且内容未变则跳过
        val currentHash = sha256(json)
        // The hash is recorded before the comparison, so even unchanged content becomes the latest
        // value that uploadNext checks against.
        savedHashes[key] = currentHash
        val uploadedHashes = getUploadedHashes()
        // A key with no recorded upload never matches, so it always becomes pending.
        if (currentHash == uploadedHashes.optString(key, "")) {
            Log.d(TAG, "云备份: 内容无变更, key=$key")
            // 本地内容与已上传一致，清除 pending 标记
            removePendingKey(key)
            return
        }
        addPendingKey(key)
        Log.d(TAG, "云备份: 标记待上传, key=$key")
    }

    /**
     * App 进入后台时触发后台上传。
     * 遍历所有带当前用户名前缀的 key（包括草稿和收藏笔记）并上传。
     * 前缀严格匹配，保证跨用户隔离。
     */
    fun uploadPendingDrafts() {
        val context = AndroidAppHolder.get() ?: return
        val username = UserUtils.getUsername(context) ?: ""
        if (username.isEmpty()) return
        if (uploading) return

        val allPending = getPendingKeys()
        // Pending keys of other users are left in the set untouched and are picked up only when
        // that user is logged in at the next backgrounding.
        val myKeys = allPending.filter {
            it.startsWith("${username}_") || it.startsWith("favorites_${username}_")
        }
        if (myKeys.isEmpty()) return

        uploading = true
        Log.d(TAG, "云备份: 开始批量上传, count=${myKeys.size}")
        uploadNext(context, myKeys, 0)
    }

    /**
     * 手写板内点"清空"时调用，记录清空墓碑并清除待上传标记。
     */
    fun clearDraft(key: String) {
        // Neither the local file nor the cloud note is deleted; the tombstone only blocks restore,
        // and the next saveDraft for the key removes it.
        if (key.isEmpty()) return
        // 只记墓碑，抑制云端旧草稿再次恢复
        addClearedKey(key)
        // 清除待上传标记，防止补传旧数据
        removePendingKey(key)
        Log.d(TAG, "云备份: 用户清空, 记墓碑, key=$key")
    }

    /** 当前 key 是否被用户清空过 */
    fun isCleared(key: String): Boolean {
        return key.isNotEmpty() && key in getClearedKeys()
    }

    /** 上报恢复结果埋点（result: 恢复成功/云端无） */
    private fun trackRestoreResult(arg: String) {
        Tracker.getDefault().newEvent("draftbackup_Restore")
            .addProperty("result", arg)
            .send()
    }

    // ========== 私有方法 ==========

    /** 从云端拉取后解析（只用 meta.document） */
    private fun restoreDraft(key: String, note: DraftCloudNote): DraftDocument? {
        // Runs on the io thread. A missing meta, a platform other than android, an empty document,
        // a document that parses empty, or a failed write all yield null.
        val meta = note.meta ?: return null

        // 平台校验，防止 json 结构不兼容
        if (meta.platform != "android") {
            Log.w(TAG, "云恢复: 平台不匹配(${meta.platform}), key=$key")
            return null
        }

        // 解析并写回本地
        val body = meta.document
        if (!body.isNullOrEmpty()) {
            val doc = DraftJsonCodec.parseDocument(body)
            if (doc.isEmpty()) return null
            try {
                File(StorageUtils.getDir(8), key).writeText(body)
                // Recording the restored hash means a later saveDraft of identical content is not
                // marked pending again.
                saveUploadedHash(key, sha256(body))
                return doc
            } catch (e: Exception) {
                Log.w(TAG, "云恢复: 写回本机失败, key=$key, error=${e.message}")
            }
        }
        return null
    }

    /**
     * 逐条读本地内容并上传（带 token 获取、错误回退）。
     * 有数据才发请求，发送成功后立即清除 pending 标记并更新 hash，失败则跳过等下次补传。
     * 本地空或内容无效则直接丢弃，不发请求。
     */
    private fun uploadNext(context: Context, keys: List<String>, index: Int) {
        // Every path for a key calls next exactly once, so uploads stay sequential and this end
        // check is the only place the batch finishes.
        if (index >= keys.size) {
            uploading = false
            return
        }

        val key = keys[index]
        val next = { uploadNext(context, keys, index + 1) }

        Observable.fromCallable { readLocalDraft(key) }
            .subscribeOn(Schedulers.io())
            .flatMap { local ->
                if (local == null) {
                    // The pending mark is dropped because a missing file, an empty document or a
                    // failed render would never produce an upload.
                    Log.w(TAG, "云备份: 本地无有效内容, 丢弃待上传标记, key=$key")
                    removePendingKey(key)
                    return@flatMap Observable.just(null)
                }
                val (body, uploadedHash, imageBytes) = local
                // The image upload is a blocking call inside flatMap; an exception or an empty
                // callback url becomes an error, so the note is never posted without a preview.
                MediaTokenProvider.getInstance(context).fetchToken(TYPE_CLOUD, "png").flatMap { token ->
                    try {
                        val result = AliYunClientUtil.uploadImage(context, token, imageBytes)
                        val oss = Model.fromJson(result.serverCallbackReturnBody, AliYunOSS::class.java)
                        val previewUrl = oss?.data?.url
                        if (!previewUrl.isNullOrEmpty()) {
                            Observable.just(previewUrl)
                        } else {
                            Observable.error(Exception("oss callback url is null"))
                        }
                    } catch (e: Exception) {
                        Observable.error(e)
                    }
                }.flatMap { previewUrl ->
                    val meta = DraftCloudNote.Meta().apply {
                        // The platform value must match the check in restoreDraft, or the note is
                        // rejected on restore.
                        document = body
                        platform = "android"
                    }
                    DraftCloudRepository.getInstance(context)
                        .postNote(DraftCloudNoteReq(key, previewUrl, meta, 1))
                        .map { uploadedHash }
                }
            }
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { uploadedHash: String? ->
                    if (uploadedHash != null) {
                        // 上传成功：先更新 hash，再在内容未被更新时清除 pending
                        Log.d(TAG, "云备份: 上传成功, key=$key")
                        saveUploadedHash(key, uploadedHash)
                        val latestHash = savedHashes[key]
                        // Example: the body read had hash H1 and the user saved H2 during the
                        // upload, so savedHashes holds H2. The stored uploaded hash becomes H1,
                        // the pending mark stays, and H2 uploads at the next backgrounding. After
                        // a process restart savedHashes is empty, so the mark is removed.
                        if (latestHash == null || latestHash == uploadedHash) {
                            removePendingKey(key)
                        }
                    }
                    next()
                },
                { e: Throwable ->
                    // 失败不更新 hash，保留 pending 标记，下次进入后台时会再试
                    Log.w(TAG, "云备份: 上传失败, key=$key, error=${e.message}")
                    // The pending mark and the stored hash are left as they were, and the batch
                    // moves on to the next key.
                    next()
                },
            )
    }

    /** 读本地内容，返回 (json内容, sha256 hash, 图片bytes)，本地无数据时返回 null */
    private fun readLocalDraft(key: String): Triple<String, String, ByteArray>? {
        val file = File(StorageUtils.getDir(8), key)
        // The hash is taken from the exact file text, which is what uploadNext stores as uploaded
        // on success.
        if (!file.exists() || file.length() <= 0) return null
        val body = file.readText()
        val document = DraftJsonCodec.parseDocument(body)
        if (document.isEmpty()) return null
        val imageBytes = DraftRenderer.renderDraft(document) ?: return null
        return Triple(body, sha256(body), imageBytes)
    }

    /** 从 HTTP 异常提取 code */
    private fun getErrorCode(e: Throwable): Int {
        // Other errors map to 0, which never matches the 404 check.
        return when (e) {
            is HttpException -> e.code()
            is RespException -> e.httpCode
            else -> 0
        }
    }

    /**
     * 待上传 key 集合（SharedPreferences）。
     */
    @Synchronized
    private fun getPendingKeys(): Set<String> {
        // Android forbids changing the set returned by getStringSet, so the add and remove methods
        // below copy it first.
        return getPrefs().getStringSet(PREF_PENDING_KEYS, emptySet()) ?: emptySet()
    }

    @Synchronized
    private fun addPendingKey(key: String) {
        // @Synchronized on the object keeps this read, copy and write sequence from interleaving
        // with the other synchronized accessors; a write is issued only when the set actually
        // changed.
        val current = HashSet(getPendingKeys())
        if (current.add(key)) {
            getPrefs().edit().putStringSet(PREF_PENDING_KEYS, current).apply()
        }
    }

    @Synchronized
    private fun removePendingKey(key: String) {
        val current = HashSet(getPendingKeys())
        if (current.remove(key)) {
            getPrefs().edit().putStringSet(PREF_PENDING_KEYS, current).apply()
        }
    }

    /**
     * 用户清空过的草稿 key 集合（SharedPreferences）。
     * 用于在清空后抑制旧草稿再次被恢复。
     */
    @Synchronized
    private fun getClearedKeys(): Set<String> {
        return getPrefs().getStringSet(PREF_CLEARED_KEYS, emptySet()) ?: emptySet()
    }

    @Synchronized
    private fun addClearedKey(key: String) {
        val current = HashSet(getClearedKeys())
        if (current.add(key)) {
            getPrefs().edit().putStringSet(PREF_CLEARED_KEYS, current).apply()
        }
    }

    @Synchronized
    private fun removeClearedKey(key: String) {
        val current = HashSet(getClearedKeys())
        if (current.remove(key)) {
            getPrefs().edit().putStringSet(PREF_CLEARED_KEYS, current).apply()
        }
    }

    /**
     * 已上传 hash 记录（SharedPreferences JSON 字符串）。
     * 比较 hash，跳过未变更的数据，避免重复上传。
     */
    @Synchronized
    private fun getUploadedHashes(): JSONObject {
        // Stored text that is not valid JSON falls back to an empty object, so every key then
        // looks as if it was never uploaded.
        return try {
            val storedJson = getPrefs().getString(PREF_UPLOADED_HASHES, "{}") ?: "{}"
            JSONObject(storedJson)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    @Synchronized
    private fun saveUploadedHash(key: String, hash: String) {
        // The whole map is rewritten on each call, and entries are only ever added or overwritten,
        // never removed.
        val hashes = getUploadedHashes()
        hashes.put(key, hash)
        getPrefs().edit().putString(PREF_UPLOADED_HASHES, hashes.toString()).apply()
    }

    private fun sha256(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(text.toByteArray(Charsets.UTF_8))
        // 32 digest bytes become 64 lowercase hex characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private const val TAG = "DraftCloudSync"
    private const val PREF_PENDING_KEYS = "draft_cloud_pending_keys"
    private const val PREF_UPLOADED_HASHES = "draft_cloud_uploaded_hashes"
    private const val PREF_CLEARED_KEYS = "draft_cloud_cleared_keys"
    /**
     * Passed to fetchToken as the media type for the preview image token.
     */
    private const val TYPE_CLOUD = "words_pub_img"
}
