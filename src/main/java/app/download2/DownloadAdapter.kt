/*
 * Binds one download row of a multi-type RecyclerView list. Each DataDownloadItem's flags decide
 * which of the label, progress bar, divider, checkbox and switch icon show, which icon and text
 * color the row gets, and whether the row or the icon takes clicks. The three constructor
 * callbacks are handed to every holder when it is created, and the holder's listeners fire them
 * with its current adapter position. A full bind rebuilds the row from the item, while a bind with
 * a payload only refreshes the progress bar and progress text.
 */
package app.download2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.tp.base.ktx.getColorCompat
import com.solvilix.tp.base.ktx.getDrawableOrThrow
import com.solvilix.tp.base.ktx.setVisible
import com.solvilix.tp.databinding.TpLayoutItemDownloadBinding
import com.solvilix.ui.cview.HorizontalProgressView
import items.DataDownloadItem
import me.drakeet.multitype.ItemViewBinder
import org.jetbrains.anko.textColor
import app.res4.ColorRes2
import app.res4.DownloadResources

class DownloadAdapter constructor(
    private val switchToggleAction: (ImageView, Int) -> Unit,
    private val itemClickAction: (Int) -> Unit,
    private val cbSelectAction: (Boolean, Int) -> Unit
) : ItemViewBinder<DataDownloadItem, DownloadAdapter.DownloadViewHolder>() {

    override fun onBindViewHolder(holder: DownloadViewHolder, item: DataDownloadItem) {
        with(holder) {
            labelView.text = item.label
            progressTextView.text = item.progressText
            checkBox.setVisible(item.isSelectable)
            progressView.setVisible(!item.isFinished)
            dividerView.setVisible(item.isFinished)
            if (!item.isFinished) {
                // Percent downloaded uses whole-number division: 30 of 120 units gives 3000 / 120
                // = 25. A zero or negative total yields 0, so the division never runs on a zero
                // total.
                val progress = if (item.totalSize > 0) (item.downloadedSize * 100 / item.totalSize).toInt() else 0
                progressView.setProgress(progress)
            }
            // The four states are tested in this order and only the first true flag applies, so a
            // finished item is never shown as waiting, startable or pausable even if those flags
            // are also set. When finished, the row takes clicks and the icon does not; when
            // startable or pausable, it is the reverse.
            if (item.isFinished) {
                switchIcon.isClickable = false
                itemView.isClickable = true
                switchIcon.setVisible(true)
                progressTextView.textColor = itemView.context.getColorCompat(ColorRes2.color_base_text5)
                switchIcon.setImageDrawable(itemView.context.getDrawableOrThrow(DownloadResources.tp_icon_download_finish))
            } else if (item.isWaiting) {
                switchIcon.isClickable = false
                itemView.isClickable = false
                switchIcon.setVisible(false)
                progressTextView.textColor = itemView.context.getColorCompat(ColorRes2.color_base_text5)
                progressTextView.text = "等待下载"
            } else if (item.isStartable) {
                switchIcon.isClickable = true
                itemView.isClickable = false
                switchIcon.setVisible(true)
                progressTextView.textColor = itemView.context.getColorCompat(ColorRes2.color_base_text5)
                switchIcon.setImageDrawable(itemView.context.getDrawableOrThrow(DownloadResources.tp_icon_download_start))
            } else if (item.isPausable) {
                switchIcon.isClickable = true
                itemView.isClickable = false
                switchIcon.setVisible(true)
                progressTextView.textColor = itemView.context.getColorCompat(ColorRes2.color_base_text5)
                switchIcon.setImageDrawable(itemView.context.getDrawableOrThrow(DownloadResources.tp_icon_download_pause))
            }
            // This check comes after the state branches, so a failed item always ends with the
            // failure text and color, replacing whatever the branch above set.
            if (item.isFailed) {
                progressTextView.textColor = Color.parseColor("#e23b3b")
                progressTextView.text = "下载失败"
            }
            // In selection mode the row stops taking clicks. Setting isChecked fires the holder's
            // checked-change listener whenever the value changes, so cbSelectAction can also run
            // during binding.
            if (item.isSelectable) {
                checkBox.isChecked = item.isSelected
                itemView.isClickable = false
            }
            // A selected item keeps the icon visible and the row unclickable, even in the waiting
            // state, which hid the icon above.
            if (item.isSelected) {
                itemView.isClickable = false
                switchIcon.setVisible(true)
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, item: DataDownloadItem, payloads: List<Any>) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // only when it is a DataDownloadItem; any other payload leaves the row unchanged. Label,
        // icon, colors and clickability are not touched on this path, so a state change has to be
        // notified without a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // Partial refresh: only the progress is updated
            val payload = payloads[0]
            if (payload is DataDownloadItem) {
                val progress = if (payload.totalSize > 0) (payload.downloadedSize * 100 / payload.totalSize).toInt() else 0
                holder.progressView.setProgress(progress)
                holder.progressTextView.text = payload.progressText
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the parent because RecyclerView adds the row
     * itself. The adapter's callbacks go into the holder, which owns the listeners.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DownloadViewHolder {
        val binding = TpLayoutItemDownloadBinding.inflate(inflater, parent, false)
        return DownloadViewHolder(binding, switchToggleAction, itemClickAction, cbSelectAction)
    }

    class DownloadViewHolder(
        private val binding: TpLayoutItemDownloadBinding,
        switchToggleAction: (ImageView, Int) -> Unit,
        itemClickAction: (Int) -> Unit,
        cbSelectAction: (Boolean, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val labelView: TextView = binding.itemDownloadTvLabel
        val progressTextView: TextView = binding.itemDownloadTvProgress
        val checkBox: CheckBox = binding.itemDownloadCbSelect
        val switchIcon: ImageView = binding.itemDownloadIvSwitch
        val progressView: HorizontalProgressView = binding.itemDownloadPbProgress
        val dividerView: View = binding.itemDownloadViewDivider

        /**
         * Listeners are registered once per holder and read adapterPosition when the event
         * happens, so a recycled holder reports the position of the item it currently shows. After
         * each callback, the event is also passed to the auto-track helper.
         */
        init {
            itemView.setOnClickListener { view ->
                itemClickAction.invoke(adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            switchIcon.setOnClickListener { view ->
                switchToggleAction.invoke(switchIcon, adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                cbSelectAction.invoke(isChecked, adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }
    }
}
