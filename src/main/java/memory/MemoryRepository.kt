/*
 * Lazily builds one MemoryApi client through SBClient and hands out a single shared repository
 * that forwards memory content requests to it.
 */
package memory

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import com.solvilix.biz.base.ws.api.memory.MemoryApi
import com.solvilix.biz.base.ws.api.memory.MemoryContent
import rx.Observable

/**
 * 记忆内容仓库
 */
class MemoryRepository private constructor(
    private val memoryApi: MemoryApi
) : BaseRepository() {

    /**
     * 获取记忆内容
     * @param pointId 记忆点 ID
     * @param planId 计划 ID
     */
    fun fetchContent(pointId: String, planId: String): Observable<MemoryContent> =
        memoryApi.getMemoryContent(pointId, planId)

    companion object Factory {

        private var instance: MemoryRepository? = null

        // Synchronized so concurrent first calls build only one repository; after that, context is
        // ignored and the stored instance is returned.
        @JvmStatic
        @Synchronized
        fun get(context: Context): MemoryRepository {
            val inst = instance ?: MemoryRepository(
                SBClient.getInstanceV3(context).client.create(MemoryApi::class.java)
            )
            instance = inst
            return inst
        }
    }
}
