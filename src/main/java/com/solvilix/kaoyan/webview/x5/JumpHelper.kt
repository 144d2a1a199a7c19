/*
 * Fetches the current user book from PrileVikService through RxExt.subscribeWithCallbacks. When
 * the book arrives, it starts the intent that AppNavigator.createShareIntent builds from the
 * book's prilevikId, dictionaryId and its two example flags; when the lookup fails, it shows a
 * short Toast instead.
 */
package com.solvilix.kaoyan.webview.x5

import android.content.Context
import android.widget.Toast
import app.base.AppNavigator
import app.extensions.RxExt
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import registry.ComponentRegistryImpl

object JumpHelper {
    fun goToWordTest(context: Context) {
        RxExt.subscribeWithCallbacks(
            PrileVikService.getInstance(context).currentUserBook,
            context,
            {
                // The navigator is looked up from ComponentRegistryImpl inside the success lambda,
                // so it is resolved only after a book has arrived.
                val appNavigator = ComponentRegistryImpl.getInstance()
                    .get(AppNavigator::class.java)
                context.startActivity(
                    appNavigator.createShareIntent(
                        context,
                        it.prilevikId,
                        it.prilevik.dictionaryId,
                        it.prilevik.useExtExample,
                        it.prilevik.useOriginalExample
                    )
                )
            },
            {
                Toast.makeText(context, "没有单词书哦～", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
