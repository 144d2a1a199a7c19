/*
 * Keeps an in-memory set of draft keys that the cloud reports as existing, filled by one batched
 * load at a time. loadCloudIndex checks for a context, the loading flag and a non-empty username.
 * It groups the keys into chunks with KeyChunker and clears the set. It then requests each chunk
 * in order on the IO scheduler and records matching keys on the main thread, while isInCloudIndex
 * only reads the set. The loading flag blocks overlapping loads and is reset on error or
 * completion, and onLoaded is invoked once for each call on every path.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.content.Context
import android.util.Log
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudExistence
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudExistenceReq
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.common.UserUtils
import draft.cloud.DraftCloudRepository
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import java.util.Collections
import java.util.HashSet

/**
 * 笔记云端存在性「角标」：懒加载并维护一份「云端已存在」笔记 key 集合。
 *
 * 按分片批量拉取云端已有笔记 key。
 *
 * 厂商过滤：仅统计 `platform == "android"` 的云端笔记。
 *
 * 非登录用户：直接跳过请求。
 */
object DraftCloudIndex {

    private const val TAG = "DraftCloudSync"

    /**
     * 云端已存在的笔记 key 集合（线程安全集合）。
     */
    private val cloudKeys: MutableSet<String> =
        Collections.synchronizedSet(HashSet())

    /** 是否正在懒加载中（避免重复拉取/并发写） */
    @Volatile
    private var loading = false

    /** 当前 key 是否云端命中。空 key 一律视为未命中。 */
    fun isInCloudIndex(draftId: String): Boolean =
        draftId.isNotEmpty() && cloudKeys.contains(draftId)

    /**
     * 懒加载云端存在性。
     *
     * - 未登录 / 无分片 / 已在加载中：静默跳过
     * - 拉取过程中每批结果更新索引
     * - 无论是否拉取、成功或失败，最终都会调用 [onLoaded]
     */
    fun loadCloudIndex(keys: List<String>, onLoaded: () -> Unit) {
        val context = AndroidAppHolder.getContext() ?: run { onLoaded.invoke(); return }

        // A call made while a load is running returns at once and leaves the set alone, so its
        // caller sees only the keys the running load has added so far.
        if (loading) {
            onLoaded.invoke()
            return
        }
        val username = UserUtils.getUsername(context).orEmpty()
        if (username.isEmpty()) {
            onLoaded.invoke()
            return
        }

        val chunks = KeyChunker.chunkKeys(keys)
        if (chunks.isEmpty()) {
            onLoaded.invoke()
            return
        }

        loading = true
        // Because the set is cleared before the first batch arrives, isInCloudIndex answers false
        // for every key until results come in, and keys from batches that finished before an error
        // stay in the set.
        cloudKeys.clear()

        Log.d(
            TAG,
            "云端角标: 开始拉取, keys=${keys.size}, 分片=${chunks.size}"
        )

        // concatMap subscribes to one chunk request at a time in list order, so with three chunks
        // the second request starts only after the first completes, and an error in any chunk ends
        // the stream so later chunks are never requested.
        Observable.from(chunks)
            .concatMap { applyLoader(context, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { consumeItem(it) },
                { onLoadError(onLoaded, it) },
                { onLoadComplete(onLoaded) }
            )
    }

    /** 按分片请求云端存在性 */
    private fun applyLoader(context: Context, keys: List<String>): Observable<out DraftCloudExistence> {
        return DraftCloudRepository.getInstance(context)
            .getNoteExistence(DraftCloudExistenceReq(keys))
    }

    /** 消化单项应用：登记命中 key */
    private fun consumeItem(existence: DraftCloudExistence) {
        existence.notes.orEmpty().forEach { note ->
            val key = note.key
            // Notes without a key or from another platform are skipped, and a key returned by
            // several batches is stored once because the target is a set.
            if (!key.isNullOrEmpty() && note.platform == "android") {
                cloudKeys.add(key)
            }
        }
    }

    /** 错误时复位加载状态并回调 */
    private fun onLoadError(onLoaded: () -> Unit, e: Throwable) {
        // The flag is reset before the callback so that onLoaded itself can start a new load.
        loading = false
        Log.w(TAG, "云端角标: 拉取失败, error=${e.message}")
        onLoaded.invoke()
    }

    /** 完成时复位加载状态并回调 */
    private fun onLoadComplete(onLoaded: () -> Unit) {
        loading = false
        Log.d(TAG, "云端角标: 拉取完成, 命中=${cloudKeys.size}")
        onLoaded.invoke()
    }

}
