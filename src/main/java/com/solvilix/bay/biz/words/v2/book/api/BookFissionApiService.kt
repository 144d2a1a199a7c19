/*
 * Exposes the book, custom-book, study-group and OCR endpoints of the BookFissionApi Retrofit
 * interface through one shared object, with each method passing its arguments to the matching
 * interface call. Results come back in two shapes: most methods return the interface's Rx
 * Observable as is, while the Flow variants wrap a call in a flow builder so the request runs when
 * the flow is collected. A few methods first pack loose arguments into a request body. Callers get
 * the object only through getInstance, which builds the interface from the V3 client on first use.
 */
package com.solvilix.bay.biz.words.v2.book.api

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.BaseRepository
import retrofit2.Response
import rx.Observable

class BookFissionApiService private constructor(private val api: BookFissionApi) :
    BaseRepository() {

    /**
     * The result type comes from PrileVikInnerApi rather than from BookFissionApi like the other
     * methods here.
     */
    fun getAllMaterialBooks(
        tabId: String,
        tagId: String,
        offset: Int,
        limit: Int
    ): Observable<PrileVikInnerApi.GetAllMaterialBooksData> =
        api.getAllMaterialBooks(tabId, tagId, offset, limit)

    fun getBookTabInfo(tagId: String): Observable<BookTabInfo> {
        return api.getBookTabInfo(tagId)
    }

    fun fetchBookTabs(): Observable<BookTabs> {
        return api.fetchBookTabs()
    }

    fun fetchCurrentUserPhraseBook(): Observable<UserPhraseBook> {
        return api.fetchCurrentUserPhraseBook()
    }

    fun fetchCurrentUserFlashLearningBook(bookId: String): Observable<UserFlashLearningBook> {
        return api.fetchCurrentUserFlashLearningBook(bookId)
    }

    fun fetchFinishedPhraseBookUnits(phraseBookId: String): Observable<FinishedPhraseBookUnits> {
        return api.fetchFinishedPhraseBookUnits(phraseBookId)
    }

    fun fetchUgcSwitch(code: String): Observable<UgcSwitch> {
        return api.fetchUgcSwitch(code)
    }

    fun fetchUserPrileVikUnitLearning(prileVikId: String): Observable<UnitLearning> {
        return api.fetchUserPrileVikUnitLearning(prileVikId)
    }

    fun getEditableCustomBooks(): Flow<EditLimitInfo> {
        // The call sits inside the flow block, so nothing is sent until the flow is collected, and
        // each new collection sends the request again.
        return flow {
            emit(api.getEditableCustomBooks())
        }
    }

    fun getWordsOcr(url: String, from: String): Observable<WordsOcrResponse> {
        // url and from are packed into a WordsOcrBody in that order before the request is sent.
        return api.getWordsOcr(WordsOcrBody(url, from))
    }

    fun getSharedCustomBook(id: String): Observable<SharedData> {
        return api.customBookShared(id)
    }

    fun createCustomBook(
        tagId: String,
        name: String,
        tagIds: List<String>
    ): Observable<CustomBook> {
        // The three arguments become one CustomBookTaskReq, with tagId and the tagIds list kept as
        // separate fields.
        return api.createCustomBook(
            CustomBookTaskReq(tagId, name, tagIds)
        )
    }

    fun updateCustomBookWithFlow(id: String, req: ModifyBody): Flow<CustomBook> {
        return flow {
            emit(api.updateCustomBook(id, req))
        }
    }

    fun uploadVocabs(req: UploadVocabsReq): Observable<UploadVocabsResponse> {
        return api.uploadVocabs(req)
    }

    fun createInvitationCodeKt(id: String): Flow<CustomBookInvitationCodeResponse> {
        return flow {
            emit(
                api.createInvitationCodeKt(
                    CustomBookInvitationCodeReq(id)
                )
            )
        }
    }

    fun checkVocabsProgress(taskId: String): Observable<VocabsProgressResponse> {
        return api.checkVocabsProgress(taskId)
    }

    fun getBookFissionActivityStatus(activityId: String): Observable<BookFissionActivityStatus> {
        return api.getBookFissionActivityStatus(activityId)
    }

    fun checkCustomBookUpdateStatusWithFlow(
        id: String,
        taskId: String
    ): Flow<UpdateStatus> {
        return flow {
            emit(
                api.checkCustomBookUpdateStatus(
                    id,
                    taskId
                )
            )
        }
    }

    fun getBookFissionActivities(tagId: String): Observable<BookFissionActivities> {
        return api.getBookFissionActivities(tagId)
    }

    fun createStudyGroup(req: CreateStudyGroupBody): Observable<JsonElement> {
        return api.createStudyGroup(req)
    }

    fun getStudyGroupInfo(): Flow<JsonElement> {
        return flow {
            emit(api.getStudyGroupInfo())
        }
    }

    /**
     * Returning the Retrofit Response lets the caller read the HTTP status and error body itself;
     * internal limits use to this module.
     */
    internal suspend fun getUserRecommendBooks(id: String): Response<UserRecommendBook> {
        return api.userRecommendBooks(id)
    }

    companion object {

        /**
         * Read and written only inside the synchronized getInstance.
         */
        private var instance: BookFissionApiService? = null

        // Lazily creates the shared service on first use.
        @Synchronized
        fun getInstance(context: Context): BookFissionApiService {
            // Because getInstance is synchronized, concurrent first calls build a single instance;
            // the context is used only on that first call and ignored afterwards.
            if (instance == null) {
                instance = BookFissionApiService(
                    SBClient.getInstanceV3(context).client.create(
                        BookFissionApi::class.java
                    )
                )
            }
            // The value is not null here because the branch above assigns it whenever it was
            // missing.
            return instance as BookFissionApiService
        }
    }
}
