package bookstore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreContentItemView

/**
 * ViewPager PagerAdapter for the BookStore tab system.
 * Each page corresponds to a BookStoreContentItemView, cached by position.
 */
class BookStorePagerAdapter constructor(private val mContext: Context) : PagerAdapter() {

    private val tagIds = ArrayList<String>()
    private val viewCache = mutableMapOf<Int, BookStoreContentItemView>()
    private var bindListener: ((String, BookStoreContentItemView) -> Unit)? = null

    /** Cached library statuses applied when new pages are created */
    private var statusMap: Map<String, BookLibraryStatus> = emptyMap()

    override fun getCount(): Int = tagIds.size

    /**
     * instantiateItem returns the view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Views are cached by position. The block runs only on first creation, so a reused page is
        // not rebound.
        val itemView = viewCache.getOrPut(position) {
            BookStoreContentItemView(mContext).also {
                // Statuses are applied before the bind listener runs.
                it.updateLibraryStatuses(statusMap)
                bindListener?.invoke(tagIds[position], it)
            }
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view leaves the container but stays cached for reuse.
        container.removeView(obj as View)
    }

    /**
     * Notify the BookStoreContentItemView at the given position to stop refresh.
     */
    fun pauseItem(position: Int) {
        viewCache[position]?.stopBooksRefresh()
    }

    /**
     * Calls releaseSubscriptions on every cached page view.
     */
    fun refreshAll() {
        viewCache.values.forEach { itemView ->
            itemView.releaseSubscriptions()
        }
    }

    /**
     * Clears the cached page views.
     */
    fun clearViews() {
        viewCache.clear()
    }

    /**
     * The cache is keyed by position, not tag, so views built for earlier tags stay until
     * clearViews.
     */
    fun setTagIds(tagIds: List<String>) {
        this.tagIds.clear()
        this.tagIds.addAll(tagIds)
        notifyDataSetChanged()
    }

    fun setBindListener(action: (String, BookStoreContentItemView) -> Unit) {
        this.bindListener = action
    }

    /**
     * Update library status data for all cached pages.
     * Also caches the map so newly created pages receive the data.
     */
    fun setStatuses(statuses: Map<String, BookLibraryStatus>) {
        this.statusMap = statuses
        // Cached pages update now. The stored map covers pages created later.
        viewCache.values.forEach { it.updateLibraryStatuses(statuses) }
    }
}
