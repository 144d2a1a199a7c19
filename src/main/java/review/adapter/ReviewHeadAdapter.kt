/*
 * Binds the headline row of a review list: it styles the title, the description and a switch, then
 * mirrors each ReviewWordHead's isHiddenDefinition onto the switch. User toggles go to a
 * HeadlineListener that the owner configures through setListener and doOnToggle. Every holder this
 * binder creates shares that one listener. A per-holder isBinding flag keeps state written during
 * binding from being reported as a user toggle.
 */
package review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.ktx.SpanFactory
import com.solvilix.biz.base.ktx.applySecondaryStyle
import com.solvilix.biz.base.ktx.applyTitleStyle
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordHead
import me.drakeet.multitype.ItemViewBinder

class ReviewHeadAdapter : ItemViewBinder<ReviewWordHead, ReviewHeadAdapter.HeadViewHolder>() {

    private var listener: HeadlineListener? = null

    inner class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * True only while bind writes isChecked; each holder has its own flag, so a recycled row
         * guards only its own switch.
         */
        private var isBinding = false

        init {
            itemView.findViewById<TextView>(R.id.word_head_tv_title).apply {
                applyTitleStyle()
            }
            itemView.findViewById<TextView>(R.id.word_head_tv_des).apply {
                applySecondaryStyle()
            }
            itemView.findViewById<Switch>(R.id.word_head_toggle_paraphrase).apply {
                typeface = SpanFactory.loadTypeface(itemView.context, "NotoSansHans-Medium.otf")
            }.includeFontPadding = false
            itemView.findViewById<Switch>(R.id.word_head_toggle_paraphrase).apply {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isBinding) return@setOnCheckedChangeListener
                    // Reports the new checked state as the isHiddenDefinition value; with no
                    // listener set, the toggle is tracked but not reported.
                    listener?.action?.invoke(isChecked)
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                }
            }

        }

        fun bind(item: ReviewWordHead) {
            itemView.findViewById<Switch>(R.id.word_head_toggle_paraphrase).apply {
                // Setting isChecked here fires the checked-change listener whenever the value
                // differs, so the listener ignores changes made while binding.
                isBinding = true
                isChecked = item.isHiddenDefinition
                isBinding = false
            }
        }

    }

    override fun onBindViewHolder(holder: HeadViewHolder, item: ReviewWordHead) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeadViewHolder {
        val view = inflater.inflate(R.layout.biz_tp_words_layout_review_word_headline, parent, false)
        return HeadViewHolder(view)
    }

    /**
     * Replaces any earlier listener with a fresh one configured by the builder; if the builder
     * never calls doOnToggle, action stays null and toggles are skipped.
     */
    fun setListener(listenerBuilder: (HeadlineListener.() -> Unit)) {
        listener = HeadlineListener().apply(listenerBuilder)
    }

    inner class HeadlineListener {
        var action: ((isHiddenDefinition: Boolean) -> Unit)? = null
            private set

        fun doOnToggle(action: (isHiddenDefinition: Boolean) -> Unit) {
            this.action = action
        }
    }
}
