/*
 * A view holder for a tappable tip asking the user to change word books. bindTip builds a styled
 * message of normal text followed by the emphasized book name. setListenerBuilder stores the
 * action that the root view's click listener runs later, so a tap before it is called does
 * nothing.
 */
package app.tortemex

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.base.ktx.emphasisTextSpan
import com.solvilix.biz.base.ktx.normalTextSpan
import com.solvilix.biz.tp.words.common.components.tip.VModelBookTip
import com.solvilix.tp.base.ktx.inflate
import dk.BaseViewHolder
import app.res4.LayoutIds
import app.res4.ResourceIds

class ChangeBookTip(context: Context, parent: ViewGroup) :
    BaseViewHolder<VModelBookTip>(
        context = context,
        parent = parent,
        view = parent.inflate(LayoutIds.biz_tp_words_pg_view_change_book_tip),
    ) {

    private var clickAction: ClickAction? = null

    override fun bindListeners() {
        rootView().setOnClickListener {
            clickAction?.action?.invoke()
        }
    }

    fun bindTip(viewModel: VModelBookTip) {
        val spannableBuilder = SpannableStringBuilder()
        // Destructuring the one-element array just takes the span, and each range gets its own
        // span object.
        val (bookNameSpanColor) = arrayOf(context().emphasisTextSpan())
        val (bookNameTextSpanColor) = arrayOf(context().normalTextSpan())
        spannableBuilder.append(
            "当前单词书不是训练营匹配单词书，\n请更换为",
            bookNameTextSpanColor,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableBuilder.append(
            viewModel.bookName.toString(),
            bookNameSpanColor,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        // Copying into a SpannedString keeps later builder changes from altering the shown text.
        rootView().findViewById<TextView>(ResourceIds.book_tip_tv_change_book_tip).text = SpannedString(spannableBuilder)
    }

    fun setListenerBuilder(listenerBuilder: (ClickAction) -> Unit) {
        // Each call replaces the previous holder, and the lambda sets the action through onClick.
        clickAction = ClickAction().also(listenerBuilder)
    }

    inner class ClickAction {
        var action: (() -> Unit)? = null
            private set

        fun onClick(action: () -> Unit) {
            this.action = action
        }
    }

}
