/*
 * Catches custom-scheme URLs loaded in a web page and turns them into actions on a word lookup
 * popup. The check methods match four URL prefixes, and onUrlLoading picks a branch from them that
 * shows, fills or dismisses the popup. onCreate builds the popup, gives it a dismiss listener that
 * calls back into the page's JavaScript, and registers it. onDestroy unregisters it. The popup
 * exists only after onCreate, so onUrlLoading and onDestroy depend on onCreate having run first.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.listener

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import abtest4.EbpmqAbTest
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import com.solvilix.biz.ws.window.WindowAttribute
import app.words.popup.WindowRegistry
import app.words.popup.WordNewsPopup
import app.words.popup.WordWindows
import app.activity.lifecycle.ActivityHost
import webview.WebPageView
import app.prinemex.WindowPanel

class WordSearchListener(
    host: ActivityHost
) : WebViewListenerAdapter(host) {

    companion object

    /**
     * Read once, when the listener is built, from the host held by the base class.
     */
    private val activity: Activity = mWebViewHost.activity
    private lateinit var mWSDialog: WordNewsPopup

    /**
     * Stays false until onCreate reads the A/B group, so before then the favorite flag in
     * onUrlLoading is always off.
     */
    private var newGroup = false

    init {
        host.registerCallbacks(object : ActivityHost.ActivityCallbacks {
            // Closes the search dialog first if it is showing
            override fun onBackPressed(): Boolean {
                // The isInitialized check keeps a back press that comes before onCreate from
                // touching the unset lateinit field. The method returns true only when it
                // dismissed the dialog.
                if (::mWSDialog.isInitialized && mWSDialog.isShowing) {
                    mWSDialog.dismiss()
                    return true
                }
                return false
            }
        })
    }

    private fun isCloseSearchUrl(url: String): Boolean {
        return url.startsWith("vendor.native.example://words/close/search")
    }

    private fun isSearchInBookUrl(url: String): Boolean {
        return url.startsWith("vendor.native.example://words/searchInBook")
    }

    /**
     * Also matches search-scene and searchInBook URLs, since they share this prefix, so
     * onUrlLoading must test those narrower prefixes first.
     */
    private fun isSearchUrl(url: String): Boolean {
        return url.startsWith("vendor.native.example://words/search")
    }

    private fun isSearchSceneUrl(url: String): Boolean {
        return url.startsWith("vendor.native.example://words/search-scene")
    }

    override fun checkNativeCall(url: String?): Boolean {
        // Uses the same four-prefix test as onUrlLoading, and a null URL is never claimed.
        return url != null && (isSearchUrl(url) || isSearchSceneUrl(url) || isSearchInBookUrl(url) || isCloseSearchUrl(url))
    }

    override fun onCreate(kyWebView: WebPageView?, bundle: Bundle?) {
        super.onCreate(kyWebView, bundle)

        newGroup = EbpmqAbTest.isNewGroup(activity)

        // However the popup is dismissed, SearchQuitCallback then notifies the page.
        mWSDialog = WordWindows.create(activity).also { dialog ->
            dialog.setListener(SearchQuitCallback(kyWebView))
        }
        WindowRegistry.getInstance().register(mWSDialog)
    }

    override fun onDestroy() {
        // Throws if onCreate never ran, since mWSDialog is lateinit.
        WindowRegistry.getInstance().unregister(mWSDialog)
        super.onDestroy()
    }

    override fun onUrlLoading(url: String?): Boolean {
        if (url != null && (isSearchUrl(url) || isSearchSceneUrl(url) || isSearchInBookUrl(url) || isCloseSearchUrl(url))) {
            val uri = Uri.parse(url)
            // Missing query parameters become empty strings, so the later isNotEmpty checks treat
            // absent and blank the same way.
            val word = uri.getQueryParameter("word").orEmpty()
            val isCurrentBookLearned =
                uri.getQueryParameter("is_current_book_learned").orEmpty()

            // setWord gets vocab_id, while the word shown by showMessage comes from the word
            // parameter.
            val words = uri.getQueryParameter("vocab_id").orEmpty()

            // This is true only when the parameter is exactly "1" and the user is in the new
            // group. For example, "1" with newGroup false gives false.
            mWSDialog.setFavorite(isCurrentBookLearned.isNotEmpty() && isCurrentBookLearned == "1" && newGroup)

            mWSDialog.setWord(words)
            // The branch order matters, because search-scene URLs also pass isSearchUrl. A search
            // URL whose word is empty matches no branch and changes nothing.
            if (isSearchSceneUrl(url) && word.isNotEmpty()) {
                val vocabId = uri.getQueryParameter("vocabId").orEmpty()
                // A missing businessId defaults to "0". An empty or non-numeric value is sent
                // as 0.
                val businessId = uri.getQueryParameter("businessId") ?: "0"
                val summary = uri.getQueryParameter("summary").orEmpty()
                val articleId = uri.getQueryParameter("articleId").orEmpty()
                val paragraphId = uri.getQueryParameter("paragraphId").orEmpty()
                val sentenceId = uri.getQueryParameter("sentenceId").orEmpty()
                val sourceContent = uri.getQueryParameter("sourceContent").orEmpty()
                val sourceName = uri.getQueryParameter("sourceName").orEmpty()
                with(mWSDialog) {
                    val req = FavoriteApi.PostWordNewsReq().apply {
                        this.vocabId = vocabId
                        this.businessId = businessId.toIntOrNull() ?: 0
                        this.summary = summary
                        this.articleId = articleId
                        this.paragraphId = paragraphId
                        this.sentenceId = sentenceId
                        this.sourceContent = sourceContent
                        this.sourceName = sourceName
                    }
                    // Only this branch passes a request holding the article and sentence context.
                    // The plain search branches pass false and null.
                    submitFavorite(true, req)
                    showMessage(true, word)
                }
            } else if (isSearchInBookUrl(url) && word.isNotEmpty()) {
                mWSDialog.submitFavorite(
                    false, null
                )
                mWSDialog.showMessage(true, word)
            } else if (isSearchUrl(url) && word.isNotEmpty()) {
                mWSDialog.submitFavorite(
                    false, null
                )
                mWSDialog.showMessage(true, word)
            } else if (isCloseSearchUrl(url)) {
                mWSDialog.dismiss()
            }
            // Every matched URL is consumed here, even when no branch acted, so it never reaches
            // the base handler.
            return true
        }
        return super.onUrlLoading(url)
    }

    /**
     * Keeps the page view passed to onCreate. Nothing happens on dismiss if that view was null.
     */
    class SearchQuitCallback(private val webPageView: WebPageView?) :
        WindowPanel.WindowListener {
        override fun onWindowDismiss(window: WindowPanel<*>?) {
            webPageView?.evaluateJs("window.nativeBridge.onSearchQuit()")
        }

        // Attribute changes need no handling here
        override fun onWindowAttribute(window: WindowPanel<*>?, attribute: WindowAttribute?) {}
    }
}
