/*
 * Turns word-lookup URLs from a web page into calls on a native word-search dialog.
 * checkNativeCall accepts two URL forms: a prefix followed by open or close commands, and a words
 * path ending in an onQuit marker. onUrlLoading then searches or dismisses for each form. The
 * dialog is created in onCreate, so no URL may reach it before then. Its quit action calls
 * quitSearch() in the page, and a back handler closes the dialog first.
 */
package com.solvilix.tp.exam.plan.web

import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import com.solvilix.biz.base.ws.WordSearchDialog
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import java.util.regex.Pattern
import app.activity.lifecycle.ActivityHost
import webview.WebPageView

/**
 * 单词检索查词
 */
@Keep
class WordSearchingListener(host: ActivityHost) : WebViewListenerAdapter(host) {

    /**
     * Assigned in onCreate. The back handler checks isInitialized because it is registered in
     * init, ahead of onCreate.
     */
    private lateinit var mWordSearchingDialog: WordSearchDialog


    companion object {
        private const val SEARCH_WORD_PANEL_OPEN = "open"
        private const val SEARCH_WORD_PANEL_CLOSE = "close"
        private const val CET_SEARCH_WORD_PREFIX = "solvilix.native.app://cet/word/search/"
        private const val SEARCH_WORD_URL = "solvilix.native.app://search/words/(.*)\\?onQuit=quitSearch"
        private val PATTERN_SEARCH_WORD_URL = Pattern.compile(SEARCH_WORD_URL)
    }

    init {
        host.registerCallbacks(object : ActivityHost.ActivityCallbacks {
            // Consumes the press only while the dialog is showing. Otherwise it returns false so
            // the host handles it.
            override fun onBackPressed(): Boolean {
                if (this@WordSearchingListener::mWordSearchingDialog.isInitialized) {
                    if (mWordSearchingDialog.isShowing) {
                        mWordSearchingDialog.dismiss()
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun checkNativeCall(url: String?): Boolean {
        return url != null && url.contains(CET_SEARCH_WORD_PREFIX) || PATTERN_SEARCH_WORD_URL.matcher(url).find()
    }

    override fun onCreate(webView: WebPageView?, savedInstanceState: Bundle?) {
        super.onCreate(webView, savedInstanceState)
        val activity = mWebViewHost.getActivity()
        mWordSearchingDialog = WordSearchDialog(activity, 0).apply {
            setListener {
                onQuit {
                    webView?.evaluateJavascript("quitSearch()")
                }
            }
        }
    }

    override fun onUrlLoading(url: String?): Boolean {
        when {
            url != null && url.contains(CET_SEARCH_WORD_PREFIX) -> {
                // "solvilix.native.app://cet/word/search/close"
                val subUrl = url.substring(CET_SEARCH_WORD_PREFIX.length)
                // Open and close are tested separately, so a sub-path containing both searches and
                // then dismisses. source falls back to 0 when it is missing or not an integer, and
                // a blank word starts no search.
                if (subUrl.contains(SEARCH_WORD_PANEL_OPEN)) {
                    val uri = Uri.parse(url)
                    val word = uri.getQueryParameter("word") ?: ""
                    val source = uri.getQueryParameter("source")?.toIntOrNull() ?: 0
                    if (word.isNotBlank())
                        mWordSearchingDialog.search(word, source)
                }
                if (subUrl.contains(SEARCH_WORD_PANEL_CLOSE)) {
                    mWordSearchingDialog.dismiss()
                }
                return true
            }
            else -> {
                val matcher = PATTERN_SEARCH_WORD_URL.matcher(url)
                if (matcher.find()) {
                    // The captured group is passed on without decoding, always with source 0.
                    val word = matcher.group(1)
                    mWordSearchingDialog.search(word, 0)
                    return true
                }
                return false
            }
        }
    }

}
