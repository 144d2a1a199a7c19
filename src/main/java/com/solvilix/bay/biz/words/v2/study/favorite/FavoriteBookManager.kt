/*
 * Adds a word to a typed vocabulary book through the customize service, removes it through the
 * favorite service, and opens the book-picking dialog. Both network calls go through subscribeKt
 * with the context, so each result arrives in a success or error lambda rather than being returned
 * to the caller. Both services are created lazily from the same context. The cached book info
 * lives in the companion object, so one value is shared by every manager instance.
 */
package com.solvilix.bay.biz.words.v2.study.favorite

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonElement
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.study.favorite.dialog.CustomizeFavoriteDialog
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.http.WgRespException
import bus.EventBus
import studyevent.FavoriteBookEvent
import app.text.TextValue

/**
 * 背单词自定义生词本
 */
class FavoriteBookManager(private val context: Context, private val activity: WgActivity?) {

    class EmptyResult
    companion object {
        private var cachedBookModel: CustomizeBookModel.CustomizeBookInfo? = null // 缓存最近一次获取到的生词本
    }

    /**
     * Resolved only on first access, so building a manager makes no service lookup until
     * addWordToBook runs.
     */
    private val customizeApiService by lazy {
        CustomizeFavoriteManager.getInstance(context)
    }
    private val favoriteApiService by lazy {
        FavoriteApiService.getInstance(context)
    }

    interface UserCollectionBooksCallback

    /**
     * 创建生词本回调
     */
    interface CreateBookCallback {

    }

    /**
     * 获取生词本状态回调
     */
    interface FavoriteStatusCallback

    /**
     * 收藏夹操作回调
     */
    interface FavoriteCallback

    /**
     * 批量收藏判断
     */
    interface BatchCallback

    /**
     * 添加单词到生词本
     * 收藏词id
     * 收藏书名
     * 是否选中最新选项
     */
    fun addWordToBook(
            bookType: Int,
            vocabId: String,
            bookName: String,
            hasLastSelect: Boolean,
            callback: FavoriteCallback?
    ) {
        // The name and type are saved through the dialog's saveLastBook only after the server
        // accepts the add; an error leaves the saved last book as it was.
        customizeApiService
                .postWordToFavorites(bookType, vocabId)
                .subscribeKt(context, { t: JsonElement? ->
                    if (bookName.isNotEmpty()) {
                        // With an empty bookName the request still succeeds; only the last-book
                        // record is skipped.
                        CustomizeFavoriteDialog.saveLastBook(context, bookName, bookType)
                    }
                    //收藏成功
                }, { err ->
                    if (err is WgRespException) {
                        err.message
                    }
                })
    }

    /**
     * 从指定生词本中移除单词
     */
    fun removeWordFromBook(
            bookType: Int,
            vocabId: String,
            isLastBook: Boolean,
            hasCustomBook: Boolean,
            callback: FavoriteCallback?
    ) {
        // The single id is wrapped in a list because the delete call takes a batch, so removing
        // one word sends a one-element list.
        favoriteApiService.deleteWordsFromFavoritesWithType(
            bookType,
            listOf(vocabId)
        ).subscribeKt(context, { t: JsonElement? ->
            if (isLastBook) {
                // Posted only after the server confirms the delete and only when the caller flags
                // this as the last book; the event carries just the vocab id.
                EventBus.post(TextValue(vocabId))
            }
        }, { err ->
            if (err is WgRespException) {
                err.message
            }
        })
    }

    fun showFavoriteBookDialog(
        vocabId: String,
        userCollectionBooks: CustomizeBookModel.CustomizeBookInfo,
        fragmentManager: FragmentManager,
        favoriteCallback: FavoriteCallback?) {
        val reference =
            CustomizeFavoriteDialog.newInstance(vocabId)
        // Callback and books are both set before show, so the dialog has them when it is attached
        // under the fixed tag.
        reference.setFavoriteCallback(favoriteCallback)
        reference.setUserCollectionBooks(userCollectionBooks)
        reference.show(fragmentManager, "CustomizeFavoriteDialog")
    }

    fun showUnfavoriteBookDialog(vocabId: String,
                                 userCollectionBooks: CustomizeBookModel.CustomizeBookInfo,
                                 fragmentManager: FragmentManager,
                                 unFavoriteCallback: FavoriteCallback?
    ) {
        // Builds the same dialog class with the same tag as the favorite path; only the callback
        // passed in differs.
        val reference =
            CustomizeFavoriteDialog.newInstance(vocabId)
        reference.setFavoriteCallback(unFavoriteCallback)
        reference.setUserCollectionBooks(userCollectionBooks)
        reference.show(fragmentManager, "CustomizeFavoriteDialog")
    }

    fun onEventMainThread(event: FavoriteBookEvent) {

    }
}
