/*
 * Fills an inflated word-book item with the cover, name, progress text and bar, and the
 * finish-time label. Cover and words-list clicks are forwarded to callbacks set through a builder
 * lambda. The click handlers read the listeners field when tapped, so callbacks set after
 * bindListeners still take effect. With none set, taps do nothing.
 */
package app.wordbook.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvilix.biz.base.cview.PrettyShapeImageView
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.getDrawableCompat
import com.solvilix.biz.base.ktx.load
import com.solvilix.biz.tp.words.common.components.wordbook.VModelWordBook
import com.solvilix.ui.cview.HorizontalProgressView
import app.res4.LayoutIds
import app.res4.ResourceIds
import com.solvilix.tp.base.ktx.inflate
import dk.BaseViewHolder
import org.jetbrains.anko.textColor

public class WordBookViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder<VModelWordBook>(
        context, parent,
        view = parent.inflate(LayoutIds.biz_tp_words_view_word_book)
    ) {

    /**
     * Null until setListeners runs; each call replaces the whole set of callbacks.
     */
    private var listeners: WordBookListeners? = null

    override fun bindListeners() {
        itemView.findViewById<ImageView>(ResourceIds.word_book_iv_words_list).setOnClickListener {
            listeners?.wordsListAction?.invoke()
        }

        itemView.findViewById<PrettyShapeImageView>(ResourceIds.word_book_iv_cover).setOnClickListener {
            listeners?.coverAction?.invoke()
        }
    }

    fun bindBook(book: VModelWordBook) {
        itemView.findViewById<ImageView>(ResourceIds.word_book_iv_cover).load(url = book.coverUrl)
        itemView.findViewById<TextView>(ResourceIds.word_book_tv_book_name).text = book.name
        // Produces text such as "已完成：30/120词" for 30 finished out of 120.
        itemView.findViewById<TextView>(ResourceIds.word_book_tv_task_progress).text =
            "已完成：" + book.finishedWordCount + "/" + book.totalWordCount + "词"

        // Multiplies before dividing so integer counts still give a percentage, e.g. 30 * 100 /
        // 120 = 25.
        itemView.findViewById<HorizontalProgressView>(ResourceIds.word_book_progress).progress = book.finishedWordCount * 100 / book.totalWordCount

        itemView.findViewById<TextView>(ResourceIds.word_book_tv_finish_time).text = book.finishDate
        // The label's text colour and background come from resource ids carried by the model,
        // resolved through the context.
        itemView.findViewById<TextView>(ResourceIds.word_book_tv_label_finish_time)
            .textColor = context.getColorCompat(book.timeTextColorRes)
        itemView.findViewById<TextView>(ResourceIds.word_book_tv_label_finish_time)
            .background = context.getDrawableCompat(book.timeDrawableRes)
    }

    public fun setListeners(listenerBuilder: WordBookListeners.() -> Unit) {
        listeners = WordBookListeners().also(listenerBuilder)
    }

    /**
     * Each setter is private, so a callback can only be assigned through onWordsListAction or
     * onCoverAction inside the setListeners builder.
     */
    public inner class WordBookListeners {
        public var coverAction: (() -> Unit)? = null
            private set

        public var wordsListAction: (() -> Unit)? = null
            private set

        public fun onWordsListAction(action: () -> Unit) {
            wordsListAction = action
        }

        public fun onCoverAction(action: () -> Unit) {
            coverAction = action
        }
    }
}
