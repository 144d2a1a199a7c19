/*
 * Lists playback speeds as "<speed>X" rows, highlights the row at selectedIndex and reports taps
 * through OnSpeedSelectedListener. A tap does not move the highlight by itself; the caller must
 * call setSelectedIndex, which rebinds every row.
 */
package video.speed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.tp.base.ktx.inflate
import com.solvilix.kaoyan.R

class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.SpeedViewHolder>() {
    private val speeds = ArrayList<Float>()
    private var selectionListener: OnSpeedSelectedListener? = null
    /**
     * Index 2 is highlighted before any setSelectedIndex call, and with fewer than three speeds no
     * row is highlighted.
     */
    private var selectedIndex = 2 // 默认选中位置

    fun setSpeeds(messageList: List<Float>) {
        speeds.clear()
        speeds.addAll(messageList)
        // Replaces the whole list and rebinds all rows, leaving selectedIndex unchanged.
        notifyDataSetChanged()
    }

    fun setSelectionListener(listener: OnSpeedSelectedListener) {
        selectionListener = listener
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        return SpeedViewHolder(parent.inflate(R.layout.tp_layout_video_speed_item))
    }

    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        holder.bind(speeds[position], position == selectedIndex)
    }

    override fun getItemCount(): Int {
        return speeds.size
    }

    inner class SpeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder is no longer tied to an item, and
                // such taps are dropped.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) selectionListener?.onSpeedSelected(pos, speeds[pos])
            }
        }

        fun bind(speed: Float, isSelected: Boolean) {
            val textView = itemView.findViewById<TextView>(R.id.tv_speed)
            // Float.toString keeps a decimal part, so 1f shows "1.0X" and 1.25f shows "1.25X".
            textView.text = speed.toString() + "X"
            if (isSelected) {
                // 选中状态：青色
                textView.setTextColor(Color.parseColor("#00AEB3"))
            } else {
                // 未选中状态：白色
                textView.setTextColor(Color.parseColor("#E5F8FAFB"))
            }
        }
    }

    interface OnSpeedSelectedListener {
        fun onSpeedSelected(i: Int, f: Float)
    }
}
