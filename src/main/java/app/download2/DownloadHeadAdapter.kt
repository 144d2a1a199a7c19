/*
 * Binds header rows of a multi-type RecyclerView list by copying each DownloadHeadItem's title
 * into the row's text view. Each holder is built from an inflated layout binding and keeps only
 * the title view, so binding is a single text assignment with no listeners.
 */
package app.download2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.tp.databinding.TpLayoutItemDownloadHeadBinding
import items.DownloadHeadItem
import me.drakeet.multitype.ItemViewBinder

class DownloadHeadAdapter : ItemViewBinder<DownloadHeadItem, DownloadHeadAdapter.DownloadHeadViewHolder>() {
    override fun onBindViewHolder(holder: DownloadHeadViewHolder, item: DownloadHeadItem) {
        holder.titleView.text = item.title
    }

    class DownloadHeadViewHolder(
        private val binding: TpLayoutItemDownloadHeadBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val titleView: TextView = binding.itemDownloadTvTitle
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DownloadHeadViewHolder {
        val binding = TpLayoutItemDownloadHeadBinding.inflate(inflater, parent, false)
        return DownloadHeadViewHolder(binding)
    }
}
