/*
 * Intercepts page navigations to two custom-scheme URLs that open or close a word-search popup,
 * and relays the popup's events back to the page as JavaScript. The init block keeps the host
 * activity and registers a back-press hook that closes the popup while it is showing. onCreate
 * builds the popup with callbacks bound to the web view. onUrlLoading reads an open URL's query
 * parameters to show the popup, or dismisses it on a close URL. checkNativeCall recognises the
 * same two prefixes, and onCreate must run before either URL reaches onUrlLoading because the
 * popup field is lateinit.
 */
package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.solvilix.biz.base.ws.WordSearchWidget
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.biz.web.handler.WebViewListenerAdapter
import com.solvilix.lib.anr.mt.MethodTrace
import webview.WebPageView

class PgWordSearchListener(host: WebViewCallback) : WebViewListenerAdapter(host) {


    /**
     *研究生划词搜索弹框
     */
    private lateinit var mPgWordSearchingDialog: WordSearchWidget

    /**
     * Taken from the host once at construction, then used in onCreate to build the popup.
     */
    private val mActivity: Activity

    init {
        MethodTrace.enter(10498)
        mActivity = this.mWebViewHost.activity
        host.addOnBackPressedListener(
            object : WebViewCallback.OnBackPressedListener {
                override fun onBackPressed(): Boolean {
                    MethodTrace.enter(10482)
                    // The dialog only exists after onCreate
                    return if (this@PgWordSearchListener::mPgWordSearchingDialog.isInitialized && mPgWordSearchingDialog.isShowing) {
                        mPgWordSearchingDialog.dismiss()
                        MethodTrace.exit(10482)
                        true
                    } else {
                        MethodTrace.exit(10482)
                        false
                    }
                }

                init {
                    MethodTrace.enter(10483)
                    MethodTrace.exit(10483)
                }
            })
        MethodTrace.exit(10498)
    }

    override fun onCreate(webView: WebPageView?, savedInstanceState: Bundle?) {
        MethodTrace.enter(10495)
        super.onCreate(webView, savedInstanceState)

        // Built here rather than in init because the callbacks need the web view. Open and
        // close URLs must not reach onUrlLoading before onCreate has run.
        mPgWordSearchingDialog = WordSearchWidget(mActivity).apply {
            setCallbacks {
                setOnQuitSearch {
                    // The web view is captured as passed to onCreate; if it was null, these
                    // callbacks do nothing.
                    webView?.evaluateJavascript(
                        "quitSearch()"
                    )
                }
                setOnVocabCollected {
                    webView?.evaluateJavascript(
                        "window.tp.vocabCollected(${if (it) 1 else 0})"
                    )
                }
            }
        }

        MethodTrace.exit(10495)
    }

    override fun onUrlLoading(url: String?): Boolean {
        MethodTrace.enter(10496)
        return if (url == null) {
            MethodTrace.exit(10496)
            false
        } else if (url.startsWith(REGEX_PG_WS_OPEN)) {
            val uri = Uri.parse(url)
            val wordContent: String = uri.getQueryParameter(
                "word_content"
            ) ?: ""
            val resourceId: String = uri.getQueryParameter(
                "resource_id"
            ) ?: ""
            // A missing parameter falls back to 0; a present value must parse as an integer.
            val resourceType: Int = uri.getQueryParameter(
                "resource_type"
            )?.toInt() ?: 0

            val sentence: String = uri.getQueryParameter(
                "sentence"
            ) ?: ""

            val type: String = uri.getQueryParameter("type") ?: ""

            val sentenceId: String = uri.getQueryParameter("sentence_id") ?: ""
            val uniqueKey: Long = uri.getQueryParameter(
                "unique_key"
            )?.toLong() ?: 0
            // Only the "partner" type also passes the sentence id and unique key; any other type,
            // or none, uses the plain show with four arguments.
            if (type == "partner") {
                mPgWordSearchingDialog.showPartner(
                    resourceId,
                    resourceType,
                    wordContent,
                    sentence,
                    sentenceId,
                    uniqueKey
                )
            } else {
                mPgWordSearchingDialog.show(resourceId, resourceType, wordContent, sentence)
            }
            MethodTrace.exit(10496)
            true
        } else if (url.startsWith(REGEX_PG_WS_CLOSE)) {
            mPgWordSearchingDialog.dismiss()
            MethodTrace.exit(10496)
            true

        } else {
            MethodTrace.exit(10496)
            false
        }
    }

    override fun checkNativeCall(url: String?): Boolean {
        MethodTrace.enter(10497)
        val isNativeCall = url != null &&
                (url.startsWith(REGEX_PG_WS_OPEN) || url.startsWith(REGEX_PG_WS_CLOSE))
        MethodTrace.exit(10497)
        return isNativeCall
    }


    companion object {
        private const val REGEX_PG_WS_OPEN = "solvilix.native.app://postgraduate/word/search/open"
        private const val REGEX_PG_WS_CLOSE = "solvilix.native.app://postgraduate/word/search/close"
    }
}
