/*
 * Turns word-lookup URLs from a web page into a native word-search dialog. The dialog is built in
 * onCreate and kept in a lateinit field, so matching URLs must arrive only after onCreate. A
 * back-press listener closes an open dialog, and checkNativeCall reports the same URL forms that
 * onUrlLoading handles.
 */
package com.solvilix.biz.exam.plan.web

import android.net.Uri
import android.os.Bundle
import com.solvilix.biz.base.ws.WordSearchingDialog
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.lib.anr.mt.MethodTrace
import webview.WebPageView
import java.util.regex.Pattern

class WordSearchingListener(host: WebViewCallback) : WebViewListenerAdapter(host) {

    private lateinit var mWordSearchingDialog: WordSearchingDialog

    init {
        MethodTrace.enter(6425)
        host.addOnBackPressedListener(object : WebViewCallback.OnBackPressedListener {
            init {
                MethodTrace.enter(6413)
                MethodTrace.exit(6413)
            }
            override fun onBackPressed(): Boolean {
                MethodTrace.enter(6412)
                // The isInitialized check guards back presses before onCreate, and the press is
                // consumed only when a dialog is actually closed.
                if (this@WordSearchingListener::mWordSearchingDialog.isInitialized && mWordSearchingDialog.isOpened()) {
                    mWordSearchingDialog.close()
                    MethodTrace.exit(6412)
                    return true
                }
                MethodTrace.exit(6412)
                return false
            }
        })
        MethodTrace.exit(6425)
    }

    override fun onCreate(webView: WebPageView?, savedInstanceState: Bundle?) {
        MethodTrace.enter(6422)
        super.onCreate(webView, savedInstanceState)
        val activity = mWebViewHost.activity
        val dialog = WordSearchingDialog(activity, 0)
        // Quitting the dialog runs quitSearch() in the page; a null webView makes this do nothing.
        dialog.setCallbacks {
            onQuit {
                webView?.evaluateJs("quitSearch()")
            }
        }
        mWordSearchingDialog = dialog
        MethodTrace.exit(6422)
    }

    override fun onUrlLoading(url: String?): Boolean {
        MethodTrace.enter(6423)
        if (url != null && url.startsWith("solvilix.native.app://cet/word/search/")) {
            // strip the 38-character command prefix
            val openUrl = url.substring(38)
            // Only the action is read from openUrl, while the query comes from the full url. For
            // example, "…/search/open?word=abandon&source=2" opens "abandon" with source 2. A
            // missing or non-numeric source becomes 0, and a blank word opens nothing.
            if (openUrl.startsWith("open")) {
                val uri = Uri.parse(url)
                val word = uri.getQueryParameter("word") ?: ""
                val source = uri.getQueryParameter("source")?.toIntOrNull() ?: 0
                if (word.isNotBlank()) {
                    mWordSearchingDialog.open(word, source)
                }
            }
            if (openUrl.startsWith("close")) {
                mWordSearchingDialog.close()
            }
            MethodTrace.exit(6423)
            // Every URL with the command prefix is consumed, even when its action is neither open
            // nor close.
            return true
        }

        val matcher = wordSearchPattern.matcher(url)
        if (matcher.find()) {
            val word = matcher.group(1)
            mWordSearchingDialog.open(word, 0)
            MethodTrace.exit(6423)
            return true
        }
        MethodTrace.exit(6423)
        return false
    }

    override fun checkNativeCall(url: String?): Boolean {
        MethodTrace.enter(6424)
        // Unlike onUrlLoading, this check needs no open or close action and no non-blank word.
        val result = (url != null && url.startsWith("solvilix.native.app://cet/word/search/"))
                || wordSearchPattern.matcher(url).find()
        MethodTrace.exit(6424)
        return result
    }

    companion object {

        private val wordSearchPattern: Pattern =
            Pattern.compile("solvilix.native.app://search/words/(.*)\\?onQuit=quitSearch")
    }

}
