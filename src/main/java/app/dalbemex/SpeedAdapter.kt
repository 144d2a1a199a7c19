/*
 * Shows a list of float speed values as tappable rows and colours the row whose position equals
 * the selected index. Callers supply values through submitSpeeds and the highlight through
 * setSelectedIndex, and each call rebinds every row. A click reports the row's position and value
 * to the listener but does not move the highlight, so the caller must call setSelectedIndex to
 * change it.
 */
package app.dalbemex

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.LayoutIds
import app.res4.ResourceIds
import com.solvilix.biz.base.ktx.inflateView

class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {

    private val speeds = mutableListOf<Float>()
    /**
     * Starts at 2, so the third row is highlighted before any setSelectedIndex call; an index
     * outside the list highlights no row.
     */
    private var selectedIndex = 2
    private var listener: OnSpeedSelectedListener? = null

    fun submitSpeeds(messageList: List<Float>) {
        speeds.clear()
        speeds.addAll(messageList)
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setListener(listener: OnSpeedSelectedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder =
        SpeedViewHolder(inflateView(parent, LayoutIds.biz_tp_base_layout_video_speed_item))

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.bind(speeds[position], position == selectedIndex)
    }

    override fun getItemCount() = speeds.size

    inner class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // NO_POSITION is checked first because indexing speeds with it would go out of
                // range.
                if (pos != RecyclerView.NO_POSITION) listener?.onSpeedSelected(pos, speeds[pos])
            }
        }

        fun bind(speed: Float, selected: Boolean) {
            val tv = itemView.findViewById<TextView>(ResourceIds.tv_speed)
            // Float.toString keeps at least one decimal, so 1.5f shows as "1.5X" and 1f as "1.0X".
            tv.text = "${speed}X"
            if (selected) {
                tv.setTextColor(Color.parseColor("#00AEB3"))
            } else {
                tv.setTextColor(Color.parseColor("#E5F8FAFB"))
            }
        }
    }

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(position: Int, speed: Float)
    }
}
