/*
 * Binds the label row of a review list, which shows either a load-more area or finish buttons
 * depending on the ReviewWordLabel's type. In the load-more area, isLoading switches between the
 * text and a progress bar, and a false isLoadMoreVisible hides both. Tapping load-more first
 * switches the row to its loading look and then reports the position to a LabelListener. Tapping
 * the finish button reports the tap without arguments. The listener is set through setListener and
 * shared by every holder of this binder.
 */
package review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.ktx.applySecondaryStyle
import com.solvilix.biz.base.ktx.applyTitleStyle
import com.solvilix.biz.base.ktx.hide
import app.view2.invisible
import com.solvilix.biz.base.ktx.show
import com.solvilix.biz.tp.words.cet.review.components.model.LabelType
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordLabel
import me.drakeet.multitype.ItemViewBinder

class ReviewLabelAdapter : ItemViewBinder<ReviewWordLabel, ReviewLabelAdapter.LabelViewHolder>() {

    private var listener: LabelListener? = null

    private var label: ReviewWordLabel? = null

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.word_label_load_more_tv).apply {
                applySecondaryStyle()
            }
            itemView.findViewById<TextView>(R.id.word_label_btn_finished).apply {
                applyTitleStyle()
            }
            itemView.findViewById<TextView>(R.id.word_label_load_more_tv).setOnClickListener {
                listener?.let {
                    // Runs only when a listener exists and before the callback fires; it builds a
                    // fresh label instead of changing the bound item, so the next rebind with the
                    // item's own flags decides what shows after loading.
                    updateLoadMore(ReviewWordLabel(LabelType.LABEL_LOAD_MORE, true, true))
                    listener?.onLoadMoreClick?.invoke(adapterPosition)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            itemView.findViewById<Button>(R.id.word_label_btn_finished).setOnClickListener {
                listener?.let {
                    listener?.onFinishClick?.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        private fun showButtons() {
            itemView.findViewById<View>(R.id.word_label_layout_btn).show()
            itemView.findViewById<View>(R.id.word_label_layout_load_more).hide()
        }

        private fun showLoadMore(label: ReviewWordLabel) {
            itemView.findViewById<View>(R.id.word_label_layout_btn).hide()
            itemView.findViewById<View>(R.id.word_label_layout_load_more).show()
            updateLoadMore(label)
        }

        /**
         * The visibility check runs after the loading branch and overrides it; for example,
         * isLoading true with isLoadMoreVisible false first shows the progress bar and then hides
         * both views.
         */
        private fun updateLoadMore(label: ReviewWordLabel) {
            if (label.isLoading) {
                itemView.findViewById<View>(R.id.word_label_load_more_tv).invisible()
                itemView.findViewById<View>(R.id.word_label_load_more_pb).show()
            } else {
                itemView.findViewById<View>(R.id.word_label_load_more_tv).show()
                itemView.findViewById<View>(R.id.word_label_load_more_pb).invisible()
            }
            if (!label.isLoadMoreVisible) {
                itemView.findViewById<View>(R.id.word_label_load_more_tv).hide()
                itemView.findViewById<View>(R.id.word_label_load_more_pb).hide()
            }
        }

        fun bind(item: ReviewWordLabel) {
            this@ReviewLabelAdapter.label = item
            // A type other than these two leaves both layouts as the recycled holder last set
            // them.
            if (item.type == LabelType.LABEL_LOAD_MORE) {
                showLoadMore(item)
            } else if (item.type == LabelType.LABEL_FINISHED_BTN) {
                showButtons()

            }
        }

    }

    override fun onBindViewHolder(holder: LabelViewHolder, item: ReviewWordLabel) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelViewHolder {
        val view = inflater.inflate(R.layout.biz_tp_words_layout_review_word_label, parent, false)
        return LabelViewHolder(view)
    }

    /**
     * Replaces any earlier listener; a callback that is not set stays null, and its taps are only
     * tracked.
     */
    fun setListener(listenerBuilder: (LabelListener.() -> Unit)) {
        listener = LabelListener().apply(listenerBuilder)
    }

    inner class LabelListener {
        var onLoadMoreClick: ((clickPosition: Int) -> Unit)? = null
            private set
        var onFinishClick: (() -> Unit)? = null
            private set

        fun doOnFinishClick(action: () -> Unit) {
            onFinishClick = action
        }

        fun doOnLoadMoreClick(action: (clickPosition: Int) -> Unit) {
            onLoadMoreClick = action
        }
    }
}
