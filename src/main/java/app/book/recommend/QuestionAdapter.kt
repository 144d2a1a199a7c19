/*
 * Shows answer options as a grid of cards whose width comes from the RecyclerView width and the
 * span count, and tracks one selected card. onCreateItemViewHolder computes the shared itemWidth,
 * and onBindViewHolder uses it to rescale each card before binding and marking selection. Each
 * card shows a Glide-loaded cover when the answer has a cover URL; otherwise it shows the answer
 * title over a default or no-book cover. Tapping a card reports the position to errorListener,
 * then records it as selected and rebinds every card. updateItemWidth should be called when the
 * list's size changes so cards are resized.
 */
package app.book.recommend

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.helper.ItemScaleHelper
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionB
import app.ui.text.FontHelper
import density.DensityUtil

class QuestionAdapter(private val context: Context, private val spanCount: Int) :
    BaseListAdapter<BaseListAdapter.ErrorListener, QuestionB.Answer>(context) {


    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * -1 means nothing is selected; only one position is held, so selecting a card replaces the
     * previous one.
     */
    private var selectedPosition = -1

    private val glide: RequestManager = Glide.with(context)
    /**
     * Shared by all holders, it stays 0 until the first holder is created and is then refreshed by
     * updateItemWidth.
     */
    private var itemWidth = 0

    private val spacing = DensityUtil.dp2px(context, 8)


    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // When parent is not a RecyclerView, the helper receives null.
        itemWidth = ItemScaleHelper.calculateColumns(parent as? RecyclerView, spanCount)

        val view = inflater.inflate(
            BookLayoutIds.biz_words_book_questionb_item,
            parent, false
        )
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {

            val itemView = holder.itemView
            // holder.width and holder.height were captured from the inflated layout params when
            // the holder was built, so every bind scales from the same base size.
            ItemScaleHelper.applyScale(itemView, itemWidth, holder.width, holder.height, spacing)
            val ans = items[position]
            // An answer whose title equals this fixed string is bound as not a valid book, which
            // only affects the fallback cover chosen when it has no cover URL.
            val isPlaceholder = ans.answerTitle == "\u6ca1\u6709\u6211\u6b63\u5728\u4f7f\u7528\u7684\u5355\u8bcd\u4e66"
            holder.bind(ans, position, !isPlaceholder)
            val isSelected = position == selectedPosition
            holder.itemView.isSelected = isSelected
            holder.selectedIcon?.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    fun setFilter(s: String?) {

    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateItemWidth(recyclerView: RecyclerView) {
        val newWidth = ItemScaleHelper.calculateColumns(recyclerView, spanCount)
        // Widths of 0 or less, as before layout, and unchanged widths are ignored to avoid
        // needless full rebinds.
        if (newWidth > 0 && newWidth != itemWidth) {
            itemWidth = newWidth
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectPosition(position: Int) {
        this.selectedPosition = position
        // A full refresh is needed because the old selected position is not kept, so its card must
        // be rebound to clear its state.
        this.notifyDataSetChanged()
    }


    private inner class QuestionViewHolder(itemView: View) : ViewHolder(itemView) {

        private var answerView: TextView? = null
        private var coverView: ImageView? = null

        private var answerWrapper: View? = null

        var selectedIcon: ImageView? = null
            private set


        val width: Int
        val height: Int

        init {
            // Layout params can be null, in which case the base size falls back to 0.
            width = itemView.layoutParams?.width ?: 0
            height = itemView.layoutParams?.height ?: 0
        }

        /**
         * Returns the Glide target when a cover is loaded, otherwise the result of the fallback
         * branch, which is Unit or null.
         */
        fun bind(data: QuestionB.Answer, position: Int, isValidBook: Boolean): Any? {

            answerView = itemView.findViewById(WordBookViewIds.tv_answer)
            answerView?.typeface = FontHelper.getTypeface(
                mContext,
                FontHelper.OPPOSANS_BOLD
            )

            answerWrapper = itemView.findViewById(WordBookViewIds.answer_wrapper)
            coverView = itemView.findViewById(WordBookViewIds.iv_real_book_cover)

            selectedIcon = itemView.findViewById(WordBookViewIds.iv_selected)
            // The listener captures the position passed to this bind, and reports it before
            // updating the selection.
            answerWrapper?.setOnClickListener {
                errorListener.onItemClick(position)
                selectPosition(position)
            }

            val cover = data.coverUrl
            return if (!cover.isNullOrEmpty()) {
                // 有真实封面，显示封面，隐藏文字
                answerView?.text = ""
                // Requires iv_real_book_cover to exist in the item layout, since coverView is
                // force-unwrapped here.
                glide.load(cover)
                    .placeholder(BookDrawables.biz_words_book_cover)
                    .into(coverView!!)
            } else {
                // 无真实封面，显示文字
                answerView?.text = data.answerTitle
                coverView?.let {
                    // Clearing cancels any load from an earlier bind of this recycled view, so a
                    // late image cannot replace the fallback cover.
                    glide.clear(it)
                    if (!isValidBook) it.setImageResource(BookDrawables.biz_words_book_no_book_cover)
                    else it.setImageResource(BookDrawables.biz_words_book_cover)

                }
            }

        }
    }
}
