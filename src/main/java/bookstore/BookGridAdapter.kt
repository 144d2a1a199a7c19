/*
 * Binds a list of book view models into grid rows, with an optional footer row placed after the
 * last book. BaseListAdapter holds the items, and each ViewModel's viewType picks the holder that
 * createItemViewHolder builds. Book rows get a cover image, name, word count, VIP and coins views,
 * an optional hot icon, and a learning status looked up by bookId in the map passed to
 * setStatuses. Every row click goes to the one ItemClickListener as a bare position. showFooter
 * and setStatuses refresh the whole list, while hideFooter and setRecommendBooks only store state
 * that takes effect on a later bind.
 */
package bookstore

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.book.BookColorResources
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.BookStringIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus
import com.solvilix.biz.common.glide.GlideHelper

class BookGridAdapter constructor(context: Context, private val itemLayoutRes: Int) : BaseListAdapter<BaseListAdapter.Listener, BookGridAdapter.ViewModel>(context) {

    /**
     * bookId is the key into statusMap, a null coins hides both the VIP and coins views, and
     * viewType is returned as is for every non-footer row.
     */
    data class ViewModel(
        val iconUrl: String,
        val bookName: CharSequence,
        val wordCount: String,
        val bookId: String,
        val coins: String?,
        val desc: String?,
        val viewType: Int,
        val isRecommended: Boolean,
    )

    /**
     * Book rows and recommend rows both report only their adapter position here, and the footer
     * has no click handler.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        // Context held by the base adapter, used for views, resources and image loading
        mContext = context
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Starts false, and while it is false the hot icon stays hidden even for recommended books.
     */
    private var showStatus: Boolean = false

    private var itemClickListener: ItemClickListener? = null

    /**
     * When true, getItemCount reports one more row than there are items, and that extra row is the
     * footer.
     */
    private var footerShown = false

    /**
     * Uses the default grid item layout, so every non-footer view type inflates that layout.
     */
    constructor(context: Context) : this(context, BookLayoutIds.biz_words_book_grid_item_book)

    /**
     * For example, 10 books with the footer shown gives a count of 11, and the footer sits at
     * position 10.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if (footerShown) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The footer sits at index items.size, one past the last book. This check must run
        // before indexing items, or that index would be out of bounds.
        if (footerShown && position == items.size) {
            return VIEW_TYPE_FOOTER
        }
        // ViewModel view types must differ from VIEW_TYPE_FOOTER, or a book row would be built as
        // a footer holder.
        return items[position].viewType
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        if (viewType == VIEW_TYPE_FOOTER) {
            return FooterViewHolder(createFooterView())
        }
        // attachToRoot is false because the list attaches the row itself; parent only supplies
        // layout params.
        val itemView = inflater.inflate(itemLayoutRes, parent, false)
        return BookViewHolder(itemView)
    }

    /**
     * Only clears the flag and makes no notify call, so the count changes on the next refresh.
     */
    fun hideFooter() {
        footerShown = false
    }

    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        if (holder is BookViewHolder) {
            // Safe to index because book holders never sit at the footer position items.size.
            val item = items[position]
            GlideHelper.with(requestManager).into(holder.coverView).load(item.iconUrl).show()

            holder.nameView.text = item.bookName

            holder.wordCountView.text = item.wordCount

            // Sync VIP and coins visibility
            if (item.coins != null) {
                holder.vipView.visibility = View.VISIBLE
                holder.coinsView?.visibility = View.VISIBLE
                holder.coinsView?.text = item.coins
            } else {
                holder.vipView.visibility = View.GONE
                holder.coinsView?.visibility = View.GONE
            }

            // Bind description and hot icon
            holder.descView?.text = item.desc
            // Shown only when the book is recommended and showStatus is true; otherwise set to
            // GONE to clear any recycled state.
            holder.hotView?.visibility =
                if (item.isRecommended && showStatus) View.VISIBLE else View.GONE

            // Bind learning status
            holder.bindStatus(statusMap[item.bookId])

            // The lambda captures the position at bind time and is replaced on every bind.
            holder.itemView.setOnClickListener { onBookClick(position, it) }
        } else if (holder is FooterViewHolder) {
            // Footer view binding - simple text, no data needed
        } else if (holder is RecommendViewHolder) {
            // Bind recommend book covers, fall back to placeholder drawables
            val books = recommendBooks
            // Uses at most four covers; with two books, only cover1 and cover2 load, and cover3
            // and cover4 keep whatever they showed before.
            if (books != null && books.isNotEmpty()) {
                val covers = books.take(4).map { it.coverUrl }
                covers.getOrNull(0)?.let { Glide.with(mContext).load(it).into(holder.cover1) }
                covers.getOrNull(1)?.let { Glide.with(mContext).load(it).into(holder.cover2) }
                covers.getOrNull(2)?.let { Glide.with(mContext).load(it).into(holder.cover3) }
                covers.getOrNull(3)?.let { Glide.with(mContext).load(it).into(holder.cover4) }
            } else {
                // When the list is null or empty, the four bundled placeholder drawables fill all
                // four covers.
                Glide.with(mContext).load(BookDrawables.biz_words_book_more_book_1).into(holder.cover1)
                Glide.with(mContext).load(BookDrawables.biz_words_book_more_book_2).into(holder.cover2)
                Glide.with(mContext).load(BookDrawables.biz_words_book_more_book_3).into(holder.cover3)
                Glide.with(mContext).load(BookDrawables.biz_words_book_more_book_4).into(holder.cover4)
            }
            holder.itemView.setOnClickListener { onRecommendClick(position, it) }
        }
    }

    /**
     * Forwards only the position, so the listener cannot tell a book click from a recommend click.
     */
    private fun onBookClick(position: Int, view: View) {
        itemClickListener?.onItemClick(position)
    }

    private fun onRecommendClick(position: Int, view: View) {
        itemClickListener?.onItemClick(position)
    }

    /**
     * The non-null views must exist in the item layout, since Kotlin throws when findViewById
     * returns null for a non-null property; the nullable views are optional and are bound with
     * safe calls.
     */
    private inner class BookViewHolder(itemView: View) : ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(WordBookViewIds.iv_book)
        val nameView: TextView = itemView.findViewById(WordBookViewIds.book_name)
        val wordCountView: TextView = itemView.findViewById(WordBookViewIds.tv_word_count)
        val vipView: ImageView = itemView.findViewById(WordBookViewIds.iv_vip)
        val coinsView: TextView? = itemView.findViewById(WordBookViewIds.tv_coins)
        val descView: TextView? = itemView.findViewById(WordBookViewIds.tv_word_desc)
        val hotView: ImageView? = itemView.findViewById(WordBookViewIds.iv_hot)
        private val statusView: TextView? = itemView.findViewById(WordBookViewIds.tv_book_status)

        /**
         * Bind learning status text and color based on BookLibraryStatus
         */
        fun bindStatus(status: BookLibraryStatus?) {
            // Layouts without a status view skip status binding entirely.
            val view = statusView ?: return
            when (status) {
                BookLibraryStatus.LEARNING -> {
                    view.visibility = View.VISIBLE
                    view.setText(BookStringIds.biz_words_book_status_learning)
                    view.setTextColor(
                        ContextCompat.getColor(
                            this@BookGridAdapter.mContext, BookColorResources.biz_words_book_color_28BEA0_22A288
                        )
                    )
                }
                BookLibraryStatus.ADDED -> {
                    view.visibility = View.VISIBLE
                    view.setText(BookStringIds.biz_words_book_status_added)
                    view.setTextColor(
                        ContextCompat.getColor(
                            this@BookGridAdapter.mContext, BookColorResources.biz_words_book_color_999999_cccccc
                        )
                    )
                }
                // Reached when bookId has no entry in statusMap; clearing the text and hiding the
                // view stops a recycled row from showing the previous book's status.
                null -> {
                    view.text = null
                    view.visibility = View.GONE
                }
                else -> {
                    // Other statuses leave the view unchanged
                }
            }
        }
    }

    private inner class FooterViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * The cover properties are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private inner class RecommendViewHolder protected constructor() : ViewHolder(null) {
        lateinit var cover1: ImageView
            private set
        lateinit var cover2: ImageView
            private set
        lateinit var cover3: ImageView
            private set
        lateinit var cover4: ImageView
            private set
    }

    companion object {
        /**
         * Negative so that it stays apart from the layout-defined view types carried by the view
         * models.
         */
        private const val VIEW_TYPE_FOOTER = -9999
    }

    /**
     * Read only when a RecommendViewHolder binds, so changes show up on the next bind.
     */
    private var recommendBooks: List<BookFissionApi.RecommendBook>? = null
    /**
     * Created once from the constructor context and used by every book row to load covers.
     */
    private val requestManager: RequestManager = Glide.with(context)

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Stores the list without notifying, so rows already on screen keep their current covers until
     * they bind again.
     */
    fun setRecommendBooks(books: List<BookFissionApi.RecommendBook>?) {
        this.recommendBooks = books
    }

    /**
     * Adds the footer once and never to an empty list; calling it again while the footer is shown
     * does nothing.
     */
    fun showFooter() {
        if (!footerShown && items.isNotEmpty()) {
            footerShown = true
            notifyDataSetChanged()
        }
    }

    /** Cached library statuses keyed by book_id */
    private var statusMap: Map<String, BookLibraryStatus> = emptyMap()

    /**
     * Update the statuses map and refresh all items.
     */
    fun setStatuses(statuses: Map<String, BookLibraryStatus>) {
        // Replaces the whole map rather than merging it, then rebinds every row so their status
        // views match the new data.
        this.statusMap = statuses
        notifyDataSetChanged()
    }

    private fun createFooterView(): View {
        val textView = TextView(mContext)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.CENTER
        val density = mContext.resources.displayMetrics.density
        // Converts 24dp to pixels; at density 2.0 this gives 48px of top and bottom padding.
        val pad = (24 * density).toInt()
        textView.setPadding(0, pad, 0, pad)
        textView.text = "— 我到底了 —"
        textView.textSize = 13f
        textView.setTextColor(Color.parseColor("#CCCCCC"))
        return textView
    }
}
