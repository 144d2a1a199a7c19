/*
 * Shows a reorderable RecyclerView list of content-tab keys. Each row shows the tab name from
 * ExtContentsStore and, when the layout has the tag view, a status tag from AppletHelper.
 * setContentKeys replaces the list, either at once or as a remove followed by a delayed insert.
 * onItemMove swaps keys during a drag and saves the order. Both paths share contentKeys and the
 * handler, so calls are expected on the handler's looper thread.
 */
package ui.words

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import applet.AppletHelper
import com.solvilix.kaoyan.R
import itemtouch.ItemMoveAdapter
import study.tabs.ExtContentsStore

class WordsAdapter(private val mContext: Context) : RecyclerView.Adapter<WordsAdapter.WordViewHolder>(), ItemMoveAdapter {

    /**
     * Content keys in display order. This list is the adapter's only data and is what gets saved
     * after each move.
     */
    private val contentKeys: MutableList<Int> = mutableListOf()

    /**
     * Posts the animated path's delayed insert. Handler() uses the looper of the thread that makes
     * the adapter, so that thread must have one.
     */
    private val handler = Handler()

    /**
     * Maps a content key to the label passed to AppletHelper. Keys with no label, such as 4, map
     * to an empty string.
     */
    private fun contentTypeLabel(type: Int): String = when (type) {
        1 -> "roots"
        2 -> "affixes"
        3 -> "synonym"
        5 -> "phrase"
        else -> ""
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two entries instead of removing and reinserting. For example, moving 0 to 1 on
        // keys [1,2,3] gives [2,1,3].
        val temp: Int = contentKeys[fromPosition]
        contentKeys[fromPosition] = contentKeys[toPosition]
        contentKeys[toPosition] = temp
        notifyItemMoved(fromPosition, toPosition)
        // The order is saved on every move callback, not only when a drag ends.
        ExtContentsStore.saveTabOrder(mContext, contentKeys)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.biz_words_item_applet_content, parent, false)
        return WordViewHolder(view)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val contentKey: Int = contentKeys[position]
        val name: String = ExtContentsStore.getTabName(contentKey)
        holder.nameView.text = name
        // Layouts without the status tag view show only the name.
        val statusTagView = holder.statusTagView ?: return
        // Throws NullPointerException if AppletHelper returns null.
        val statusText = AppletHelper.getStatusText(mContext, contentTypeLabel(contentKey))!!
        // An empty status hides the tag and clears the content description, so a recycled row does
        // not keep the previous row's text.
        if (statusText.isEmpty()) {
            statusTagView.visibility = View.GONE
            holder.itemView.contentDescription = null
            return
        }
        statusTagView.text = statusText
        statusTagView.visibility = View.VISIBLE
        // Accessibility reads the name and the status together as one description.
        holder.itemView.contentDescription = "$name，$statusText"
    }

    override fun getItemCount(): Int = contentKeys.size

    fun setContentKeys(contentKeys: List<Int>, reOrder: Boolean) {
        // A delayed insert still pending from an earlier call is dropped, so keys are not added twice.
        handler.removeCallbacksAndMessages(null)
        // The old rows are removed now and the new keys are inserted 100 ms later, so removal and
        // insertion animate as separate steps.
        if (reOrder) {
            val itemCount: Int = itemCount
            this.contentKeys.clear()
            notifyItemRangeRemoved(0, itemCount)
            handler.postDelayed({
                // Until this runs, getItemCount reports zero.
                this.contentKeys.addAll(contentKeys)
                notifyItemRangeInserted(0, getItemCount())
            }, 100)
        } else {
            this.contentKeys.clear()
            this.contentKeys.addAll(contentKeys)
            notifyDataSetChanged()
        }
    }

    class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_ext_name)
        /**
         * Nullable because the inflated layout may not contain this id; onBindViewHolder checks
         * for it before use.
         */
        val statusTagView: TextView? = itemView.findViewById(R.id.tv_ext_status_tag)
    }
}
