/*
 * Shows a fixed list of listening modes in a RecyclerView. Every row is inflated from the same
 * layout and bound with a title, subtitle, icon and an optional tip badge. A tap reports the
 * item's mode code to a single callback, not the row position.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.enter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds

class ListenModeAdapter : RecyclerView.Adapter<ListenModeAdapter.ViewHolder>() {

    /**
     * List order is display order, and the mode codes do not follow it: position 0 carries mode 6
     * and positions 1–4 carry modes 2–5. Only the first item sets a tip badge.
     */
    private val items = listOf(
        Item(
            title = "AI讲解模式",
            subTitle = "多维度解释，全面理解单词",
            iconResId = WalkmanDrawableIds.biz_words_walkman_icon_ai_listen_mode,
            mode = 6,
            tipResId = WalkmanDrawableIds.biz_words_walkman_icon_ai_listen_mode_tip
        ),
        Item(
            title = "英文听写模式",
            subTitle = "听英文，拼单词写中文",
            iconResId = WalkmanDrawableIds.biz_words_walkman_icon_en_listen_mode,
            mode = 2,
        ),
        Item(
            title = "中文听写模式",
            subTitle = "听中文释义，拼单词",
            iconResId = WalkmanDrawableIds.biz_words_walkman_icon_cn_listen_mode,
            mode = 3,
        ),
        Item(
            title = "助眠模式",
            subTitle = "搭配轻柔BGM，可定时关闭",
            iconResId = WalkmanDrawableIds.biz_words_walkman_icon_sleep_listen_mode,
            mode = 4,
        ),
        Item(
            title = "自由模式",
            subTitle = "单词、拼读、释义、例句自由选",
            iconResId = WalkmanDrawableIds.biz_words_walkman_icon_free_listen_mode,
            mode = 5,
        )
    )

    /**
     * Looks up the four views once per holder, so rebinding a recycled row does not search the
     * view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(WalkmanViewIds.tv_listen_mode)
        val tipText: TextView = itemView.findViewById(WalkmanViewIds.tv_listen_mode_tip)
        val listenModeTipIcon: ImageView = itemView.findViewById(WalkmanViewIds.iv_listen_mode_tip)
        val tipIcon: ImageView = itemView.findViewById(WalkmanViewIds.iv_tip)
    }

    /**
     * Holds one callback at a time; a later call to the setter replaces it. Taps made before any
     * callback is set do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(callback: (Int) -> Unit) {
        onItemClickListener = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                WalkmanLayoutIds.biz_words_walkman_item_lexicon_listen_enter,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        holder.tipText.text = item.subTitle
        holder.listenModeTipIcon.setImageResource(item.iconResId)

        // Holders are recycled, so the badge must be hidden explicitly. Without the GONE branch, a
        // row that once showed the AI item could keep its badge.
        if (item.tipResId != null) {
            holder.tipIcon.setImageResource(item.tipResId)
            holder.tipIcon.visibility = View.VISIBLE
        } else {
            holder.tipIcon.visibility = View.GONE
        }
        // The callback field is read at tap time, so a listener set after binding still receives
        // the tap. The mode comes from the item captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item.mode)
        }
    }

    /**
     * Always 5, because the list never changes.
     */
    override fun getItemCount(): Int = items.size

    /**
     * A null tipResId means the row shows no badge.
     */
    data class Item(
        val title: String,           // 标题，如 "AI讲解模式"
        val subTitle: String,        // 说明，如 "多维度解释，全面理解单词"
        @DrawableRes val iconResId: Int,    // 图标资源ID
        val mode: Int,
        @DrawableRes val tipResId: Int? = null // 提示标签
    )
}
