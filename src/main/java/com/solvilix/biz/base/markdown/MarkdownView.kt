package com.solvilix.biz.base.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Shows Markdown (inline HTML included) as a web page, rendered by commonmark. A tapped word is
 * highlighted and handed to the word-click listener; the page's clearAllHighlightEffect() clears it.
 */
@SuppressLint("SetJavaScriptEnabled")
class MarkdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var onWordClick: ((View, String) -> Unit)? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(WordBridge(), "markdownView")
    }

    fun setOnWordClickListener(listener: (View, String) -> Unit) {
        onWordClick = listener
    }

    fun setMarkdown(markdown: String) {
        val body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown))
        loadDataWithBaseURL(null, PAGE.replace("%BODY%", body), "text/html", "utf-8", null)
    }

    /** Runs a script of the page, such as "javascript:clearAllHighlightEffect()". */
    fun runJavascript(script: String) {
        loadUrl(script)
    }

    private inner class WordBridge {
        @JavascriptInterface
        fun onWordClick(word: String) {
            mainHandler.post { onWordClick?.invoke(this@MarkdownView, word) }
        }
    }

    private companion object {
        /** Wraps every word of the text in a span; a tap marks it and reports it. */
        const val PAGE = """<html><head><meta name="viewport" content="width=device-width"><style>
body{margin:0;font-size:16px;color:#333}.hl{background:#00AEB3;color:#fff}</style></head><body><div id="md">%BODY%</div>
<script>
function clearAllHighlightEffect(){document.querySelectorAll('.hl').forEach(function(e){e.classList.remove('hl')})}
function wrap(n){if(n.nodeType===3){var f=document.createDocumentFragment();n.nodeValue.split(/(\b[A-Za-z'-]+\b)/)
.forEach(function(p){if(/^[A-Za-z'-]+$/.test(p)){var s=document.createElement('span');s.className='w';s.textContent=p;
f.appendChild(s)}else{f.appendChild(document.createTextNode(p))}});n.parentNode.replaceChild(f,n)}
else{Array.prototype.slice.call(n.childNodes).forEach(wrap)}}
wrap(document.getElementById('md'));
document.body.addEventListener('click',function(e){if(e.target.classList.contains('w')){clearAllHighlightEffect();
e.target.classList.add('hl');markdownView.onWordClick(e.target.textContent)}});
</script></body></html>"""
    }
}
