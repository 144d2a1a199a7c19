package com.solvilix.biz.post.graduate.home.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.common.api.model.PaperDownloadItem

/**
 * 真题试卷下载列表：每份试卷一行标题，点一行把该试卷交给点击回调。
 */
class PaperDownloadAdapter(private val context: Context) : RecyclerView.Adapter<PaperDownloadAdapter.Holder>() {

    /** 点击回调的注册入口，供 setOnItemClickListener { onItemClick { ... } } 使用。 */
    class ItemClickListener {
        internal var onItemClick: ((PaperDownloadItem) -> Unit)? = null

        fun onItemClick(block: (PaperDownloadItem) -> Unit) {
            onItemClick = block
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.requireViewById(R.id.tv_paper_title)
    }

    private val items = mutableListOf<PaperDownloadItem>()
    private val listener = ItemClickListener()

    fun setOnItemClickListener(init: ItemClickListener.() -> Unit) {
        listener.init()
    }

    fun setData(data: List<PaperDownloadItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.biz_post_graduate_item_paper_download, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.setOnClickListener { listener.onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
