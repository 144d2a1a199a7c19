/*
 * Loads per-word syllable data for a dictionary through BaseLoader's hooks, treating it as a
 * non-core resource. createFileSource gathers cached files under the syllable path, and
 * readFromFile parses them with Gson, dropping entries without an id. fetchRemote picks the CDN or
 * the regular endpoint. storeToFile and storeToMemory both reshape the result into a word-keyed
 * map with toSyllableMap before saving.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load

import android.content.Context
import app.filecache.CachePaths
import app.filecache.CacheStore
import app.text2.HyphenUtil
import app.wordcache.WordDataCache
import abtest4.GywzcAbTest
import com.google.gson.Gson
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException
import rx.Observable

class SyllableLoader(context: Context) : BaseLoader<VocabApi.Syllables?, VocabApi.Syllable?>(context) {
    private val gson = Gson()
    /**
     * Read once at construction, so the A/B group stays fixed for this instance's lifetime, which
     * is shared through getInstance.
     */
    private val newGroup: Boolean = GywzcAbTest.isNewGroup(context)

    override fun readFromFile(cacheFiles: CacheStore.CacheFileMap?): VocabApi.Syllables {
        val syllables = VocabApi.Syllables()
        syllables.objects = ArrayList()
        // 逐个解析缓存文件，无效的音节不加入结果
        cacheFiles?.readMatching { _, reader ->
            val syllable = gson.fromJson(reader, VocabApi.Syllable::class.java)
            // A syllable with no id is not added, and the lambda returns false to readMatching for
            // it.
            if (isInvalid(syllable)) {
                false
            } else {
                syllables.objects.add(syllable)
                true
            }
        }
        return syllables
    }

    override fun onFetched(dictId: String?, wordList: List<String>?, result: VocabApi.Syllables?) {}
    override fun storeToFile(dictId: String?, wordList: List<String>?, result: VocabApi.Syllables?) {
        val syllableMap = toSyllableMap(wordList, result)
        val cacheEntries: MutableMap<String, Any?> = LinkedHashMap()
        for ((word, syllable) in syllableMap) {
            // Each entry is keyed by joinWithHyphen(dictId, word), and the null placeholders from
            // toSyllableMap are saved as well.
            cacheEntries[HyphenUtil.joinWithHyphen(dictId, word)] = syllable
        }
        CacheStore.saveEntries(CachePaths.getSyllablePath(context), cacheEntries, true)
    }

    override fun storeToMemory(dictId: String?, wordList: List<String>?, result: VocabApi.Syllables?) {
        WordDataCache.getInstance().putSyllables(dictId, toSyllableMap(wordList, result))
    }

    override fun createFileSource(dictId: String?, wordIdList: List<String>?): Observable<CacheStore.CacheFileMap?> {
        // The flatMap defers collectFiles until subscription, so the file scan runs when and where
        // the subscriber subscribes, not when this method is called.
        return Observable.just("")
            .flatMap { Observable.just(CacheStore.collectFiles(CachePaths.getSyllablePath(context), HyphenUtil.prefixEach(dictId, wordIdList))) }
    }

    override fun fetchRemote(dictId: String?, wordList: List<String>?, useRollBack: Boolean): Observable<VocabApi.Syllables?> {
        // The CDN endpoint is used only for the new group when no rollback is requested; otherwise
        // fetchSyllables is used, and failures on either path surface as the same exception.
        return if (newGroup && !useRollBack) {
            VocabRepository.getInstance(context).fetchSyllablesFromCdn(wordList, "syllable")
                    // 网络请求失败时统一转为非核心资源异常
                    .onErrorResumeNext(Observable.error(NonCoreResGetFromNetException()))
        } else {
            VocabRepository.getInstance(context).fetchSyllables(wordList, "syllable")
                    // 网络请求失败时统一转为非核心资源异常
                    .onErrorResumeNext(Observable.error(NonCoreResGetFromNetException()))
        }
    }

    private fun isInvalid(syllable: VocabApi.Syllable?): Boolean {
        // A null syllable counts as invalid, as does one whose id is null.
        return syllable?.id == null
    }

    // 按单词id整理音节，找不到的单词保存为null占位
    private fun toSyllableMap(wordList: List<String>?, result: VocabApi.Syllables?): MutableMap<String, VocabApi.Syllable?> {
        // LinkedHashMap keeps wordList order, and a repeated word collapses into one key.
        val syllableMap: MutableMap<String, VocabApi.Syllable?> = LinkedHashMap()
        if (wordList != null) {
            for (word in wordList) {
                var found = false
                if (result != null && result.objects != null) {
                    // For wordList [a, b] and result ids [a], this yields {a: syllable, b: null}.
                    // There is no break, so if several objects share an id, the last one wins.
                    for (syllable in result.objects) {
                        if (word == syllable.id) {
                            syllableMap[word] = syllable
                            found = true
                        }
                    }
                }
                if (!found) {
                    syllableMap[word] = null
                }
            }
        }
        return syllableMap
    }

    override fun getCached(dictId: String?, vocabIdList: List<String>?): Map<String, VocabApi.Syllable?> {
        return WordDataCache.getInstance().getSyllables(dictId, vocabIdList)
    }

    override fun batchSize(): Int {
        return 10
    }

    /**
     * This is consistent with fetchRemote mapping network failures to
     * NonCoreResGetFromNetException.
     */
    override fun isCore(): Boolean {
        return false
    }

    companion object {
        var currentInstance: SyllableLoader? = null

        /**
         * The first caller's context is kept, and later calls ignore the context they pass.
         */
        @Synchronized
        fun getInstance(context: Context): SyllableLoader {
            if (currentInstance == null) {
                currentInstance = SyllableLoader(context)
            }
            return currentInstance!!
        }
    }
}
