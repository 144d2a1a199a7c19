/*
 * Opens the word test screen. A caller-supplied book id launches it at once with the caller's
 * dictionary id and example flags. Otherwise the user's current book is fetched and its own ids
 * and flags are used.
 */
package com.solvilix.bay.biz.words

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import app.base.AppNavigator
import app.extensions.subscribeWithCallbacks
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import kotlin.jvm.JvmStatic
import registry.ComponentRegistryImpl

/**
 * 测试入口
 */
object WordsTestEntry{
    /**
     * 进入单词测试页面
     *
     * @param context
     * @param prileVikId 要测试的单词书 id
     * @param dictionaryId 词典的 id
     * @param requireExtExample 是否显示拓展例句
     * @param requireOriginExample 是否显示原始例句
     */
    @JvmStatic fun start(
        context: Context, prileVikId: String?, dictionaryId: String?,
        requireExtExample: Boolean, requireOriginExample: Boolean
    ) {
        // 如果没有传入 bookId，则访问接口获取用户设置的 bookId
        if (!TextUtils.isEmpty(prileVikId)) {
            // A non-null, non-empty id skips the lookup, and the caller's dictionaryId and flags
            // pass through unchanged.
            launchTestActivity(context, prileVikId, dictionaryId, requireExtExample, requireOriginExample)
            // Without this return, the lookup below would also run and could launch the screen a
            // second time.
            return
        }
        // For a null or empty id, the ids and both example flags come from the fetched book and
        // the caller's values are ignored; a failed fetch only shows a toast and launches nothing.
        PrileVikService.getInstance(context).currentUserBook.subscribeWithCallbacks(context,{
            launchTestActivity(
                context, it.prilevikId, it.prilevik.dictionaryId,
                it.prilevik.useExtExample, it.prilevik.useOriginalExample
            )
        }, onFailure = {
            Toast.makeText(context, "还没有单词书哦", Toast.LENGTH_SHORT).show()
        }, shouldHandle = { false })
    }

    private fun launchTestActivity(
        context: Context, prileVikId: String?, dictionaryId: String?,
        requireExtExample: Boolean, requireOriginExample: Boolean
    ) {
        // Both paths end here, with the intent built by the AppNavigator looked up in the
        // component registry on each call.
        context.startActivity(
            ComponentRegistryImpl.getInstance().get(AppNavigator::class.java).createShareIntent(
                context,
                prileVikId, dictionaryId, requireExtExample, requireOriginExample
            )
        )
    }
}
