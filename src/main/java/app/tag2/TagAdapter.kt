/*
 * Shows tag names in a RecyclerView and reports the tapped tag to a single registered listener.
 * setTags swaps the whole list and rebinds the rows, and a null list shows no rows. Each row's
 * click handler captures its bind-time position and looks the tag up again on click. It then
 * stores the tag in current, forwards it and logs the click to analytics.
 */
package app.tag2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.TagData

class TagAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    private var tags: List<TagData>? = null
    private var listener: TagClickListener? = null
    /**
     * Holds the last tapped tag, and reading it before the first click throws because it is
     * lateinit.
     */
    private lateinit var current: TagData

    interface TagClickListener {
        fun onTagClick(tag: TagData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(WordsLayoutIds.biz_words_view_lp_often_item_tag_v2, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // With a non-null list, position stays below its size, and a null tag name shows as empty
        // text.
        val tag = tags?.get(position)
        holder.tagName.text = tag?.name ?: ""
        holder.tagWrap.setOnClickListener {
            innerOnClickListener(position, it)
        }
    }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    fun setTags(tags: List<TagData>?) {
        this.tags = tags
        // Every row rebinds, so the click handlers pick up positions in the new list.
        notifyDataSetChanged()
    }

    fun setOnTagClickListener(listener: TagClickListener) {
        this.listener = listener
    }

    @SensorsDataInstrumented
    private fun innerOnClickListener(index: Int, v: View) {
        current = tags?.get(index)!!
        listener?.onTagClick(current)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: TextView = itemView.findViewById(WordsViewIds.tv_tag_name)
        val tagWrap: LinearLayout = itemView.findViewById(WordsViewIds.tv_tag_wrap)
    }
}
