/*
 * Backs the favorites options dialog by turning each dialog action into a request through the
 * favorites manager. Every method subscribes with the caller's context and hands the outcome to
 * the given callbacks. The one exception is the collection-book list, which merges three requests
 * and is published through bookInfo. A version counter keeps an older list response from
 * overwriting a newer one.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.DictItem
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.DictUpdateResult
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.UserCollectionBook
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi.UserLearningSettings
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteManager
import vip.web.VipWebNavigator
import rx.Observable

/**
 * @Description 收藏选项弹窗内数据接口
 */
class FavoriteBookViewModel : ViewModel() {
    /**
     * 选项弹窗内数据
     */
    data class CustomizeBookInfo(
        val vipStatus: VipStatus,
        val userCollectionBooks: List<UserCollectionBook>,
        val userSettings: UserLearningSettings
    )

    /**
     * Written only by fetchUserCollectionBooks, and only when that response belongs to the most
     * recent request.
     */
    private val _bookInfo = MutableLiveData<CustomizeBookInfo>()
    val bookInfo: LiveData<CustomizeBookInfo>
        get() = _bookInfo

    /**
     * Counts list requests; the response whose captured number still equals this value is the only
     * one applied.
     */
    private var latestRequestVersion = 0

    /**
     * Created on first use, from the application object rather than any caller's context.
     */
    private val apiService by lazy { CustomizeFavoriteManager.getInstance(AndroidAppHolder.getApp()) }

    /**
     * 删除收藏选项
     */
    fun deleteUserCollectionBooks(
        context: Context,
        bookId: String,
        bookType: Int,
        success: (Int) -> Unit,
        failure: () -> Unit
    ) {
        // Success reports the bookType rather than the bookId, so the caller learns which kind of
        // book was removed.
        apiService.deleteUserCollectionBook(bookId)
            .subscribeKt(context, { success(bookType) }, { failure() })
    }

    /**
     * 获取词典列表
     */
    fun fetchDictList(
        context: Context,
        success: (List<DictItem>) -> Unit,
        failure: () -> Unit
    ) {
        // A null objects list is passed to success as an empty list.
        apiService.fetchDictList()
            .subscribeKt(context, { success(it.objects.orEmpty()) }, { failure() })
    }

    /**
     * 获取收藏选项列表
     */
    fun fetchUserCollectionBooks(context: Context) {
        // Example: two calls capture 1 and 2; if the first answers last, 1 no longer equals 2 and
        // its data is dropped.
        val requestVersion = ++latestRequestVersion
        val vipStatus = VipWebNavigator.fetchVipStatus(context)
        val userCollectionBooks = apiService.fetchUserCollectionBooks()
        val userSettings = apiService.fetchUserLearningSettings()
        // zip emits only once all three sources have emitted; a failure in any one fails the whole
        // request, and the empty handler ignores it.
        Observable.zip(vipStatus, userCollectionBooks, userSettings) { status, books, settings ->
            CustomizeBookInfo(status, books.objects, settings)
        }.subscribeKt(
            context = context,
            success = {
                if (requestVersion == latestRequestVersion) _bookInfo.value = it
            },
            // 请求失败时不做处理
            { }
        )
    }

    /**
     * 更新收藏选项 词典
     */
    fun updateCollectionBookDict(
        context: Context,
        bookType: Int,
        dictId: String,
        success: (DictUpdateResult) -> Unit,
        failure: () -> Unit
    ) {
        apiService.updateCollectionBookDict(bookType, dictId)
            .subscribeKt(context, { success(it) }, { failure() })
    }

    /**
     * 更新收藏选项 自定义收藏名称
     */
    fun updateUserCollectionBookName(
        context: Context,
        bookId: String,
        bookName: String,
        success: () -> Unit,
        failure: (String) -> Unit
    ) {
        // The server's error message is shown when the error is a RespException that carries one;
        // otherwise the fixed fallback text is used.
        apiService.updateUserCollectionBook(bookId, bookName)
            .subscribeKt(context, { success() }, { failure((it as? RespException)?.errorBody?.message ?: "修改失败") })
    }

    /**
     * 更新用户学习设置
     */
    fun updateUserLearningSettings(
        context: Context,
        settingId: Int,
        success: (UserLearningSettings) -> Unit,
        failure: () -> Unit
    ) {
        apiService.updateUserLearningSettings(settingId)
            .subscribeKt(context, { success(it) }, { failure() })
    }
}
