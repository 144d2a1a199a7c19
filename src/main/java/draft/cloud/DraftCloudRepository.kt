/*
 * Wraps a DraftCloudApi service built from the shared client and exposes its three calls, each
 * returning the API method's result unchanged. Callers get the single instance through
 * getInstance, which builds it on the first call and reuses it afterwards.
 */
package draft.cloud

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudApi
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudExistenceReq
import com.solvilix.bay.biz.words.v2.study.widget.draft.api.DraftCloudNoteReq

/**
 * 释义草稿云端 API 请求处理
 */
class DraftCloudRepository private constructor(private val api: DraftCloudApi) : BaseRepository() {

    fun postNote(body: DraftCloudNoteReq) = api.postNote(body)

    fun getNote(key: String) = api.getNote(key)

    fun getNoteExistence(body: DraftCloudExistenceReq) = api.getNoteExistence(body)

    companion object {

        private var instance: DraftCloudRepository? = null

        // Synchronized so that concurrent first calls create only one repository; the context is
        // used only on the first call, and later calls return the stored instance whatever context
        // they pass.
        @Synchronized
        fun getInstance(context: Context): DraftCloudRepository =
            instance ?: SBClient.getInstanceV3(context).client.create(DraftCloudApi::class.java).let { api ->
                DraftCloudRepository(api).also {
                    instance = it
                }
            }
    }
}
