package com.solvilix.biz.base.ws

import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.base.http.SBClient
import com.solvilix.kaoyan.search.api.VocabSearchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks a word picked in a text up in the vocabulary search and shows its definitions in a bottom
 * sheet over the screen; the dismiss listener hears when the sheet closes. glossaryId names the
 * glossary that the panel belongs to.
 */
class WordSearchingDialog(private val activity: Activity, private val glossaryId: Int) {

    fun interface PanelDismissListener {
        fun onDismiss()
    }

    /** Callbacks of a page that opens the panel: onQuit runs when the panel closes. */
    class ListenerBuilder {
        internal var quit: (() -> Unit)? = null

        fun onQuit(action: () -> Unit) {
            quit = action
        }
    }

    internal var mOnPanelDismissListener: PanelDismissListener? = null
    internal var mListener = ListenerBuilder()
    internal lateinit var mWSDialog: TpWsDialog
    private var scope: CoroutineScope? = null

    fun setPanelDismissListener(listener: PanelDismissListener?) {
        mOnPanelDismissListener = listener
    }

    fun setCallbacks(init: ListenerBuilder.() -> Unit) {
        mListener.init()
    }

    /**
     * Opens the panel on the word; source tells where the word was picked.
     */
    fun open(word: String, source: Int) {
        searchWord(word)
    }

    fun isOpened(): Boolean = ::mWSDialog.isInitialized && mWSDialog.isShowing

    fun close() {
        if (::mWSDialog.isInitialized) mWSDialog.dismiss()
    }

    fun searchWord(word: String) {
        close()
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val wordView = TextView(activity).apply {
            text = word
            textSize = 20f
            setTypeface(typeface, Typeface.BOLD)
        }
        val definitionView = TextView(activity).apply { text = "…" }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(wordView)
            addView(definitionView)
        }
        val searchScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope = searchScope
        mWSDialog = TpWsDialog(activity).apply {
            setContentView(content)
            setOnDismissListener {
                searchScope.cancel()
                mOnPanelDismissListener?.onDismiss()
                mListener.quit?.invoke()
            }
            show()
        }
        searchScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    SBClient.getInstance(activity).client.create(VocabSearchApi::class.java).searchEnglish(word)
                }
            }.onSuccess { response ->
                val item = response.objects.firstOrNull { it.word.equals(word, ignoreCase = true) }
                    ?: response.objects.firstOrNull()
                definitionView.text = item?.let { "${it.structuredDefinition.pos} ${it.structuredDefinition.definition}" }
                    ?: "没有找到这个单词"
            }.onFailure { e ->
                Log.w("WordSearchingDialog", "search failed: $word in glossary $glossaryId", e)
                definitionView.text = "查询失败，请检查网络"
            }
        }
    }
}
