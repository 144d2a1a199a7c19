/*
 * Binds one word row of a review list: the word text, an audio icon shown only when the item
 * carries audio, and a definition area that either shows the Chinese definition or covers it with
 * a shade view. Taps on the audio icon and on the definition area are passed, with the holder's
 * adapterPosition, to an ItemListener built through setListener. The binder never changes the item
 * itself, so any change in what is shown must come from the owner updating the item and rebinding.
 */
package review.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res4.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.ktx.applyContentStyle
import com.solvilix.biz.base.ktx.hide
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.base.ktx.show
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordItem
import me.drakeet.multitype.ItemViewBinder

class ReviewItemAdapter(

) :
    ItemViewBinder<ReviewWordItem, ReviewItemAdapter.ItemViewHolder>() {

    private var listener: ItemListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<TextView>(R.id.word_item_tv_content).apply {
                applyContentStyle()
            }
            itemView.findViewById<ImageView>(R.id.word_item_iv_audio).apply {
                setOnClickListener {
                    listener?.let {
                        // adapterPosition is read at tap time, so it gives the row's current place
                        // after inserts or removals, not its place when the holder was created.
                        listener?.onAudioClick?.invoke(
                            itemView.findViewById<ImageView>(R.id.word_item_iv_audio),
                            adapterPosition
                        )
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            itemView.findViewById<FrameLayout>(R.id.word_item_layout_definition).apply {
                setOnClickListener {
                    listener?.let {
                        listener?.onItemClick?.invoke(adapterPosition)

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        fun bind(item: ReviewWordItem) {
            itemView.findViewById<TextView>(R.id.word_item_tv_content).apply {
                text = item.word
            }
            // Audio counts as present only when the name is non-blank and at least one URL exists;
            // for example, a name with an empty URL list hides the icon.
            val hasAudio = item.audioData.audioName.isNotBlank() && item.audioData.audioUrls.isNotEmpty()
            itemView.findViewById<ImageView>(R.id.word_item_iv_audio).apply {
                setVisible(hasAudio)
            }
            bindDefinition(item)
        }

        /**
         * The definition text is written even while it is hidden, so revealing it needs only a
         * visibility change; the shade and the text are always set to opposite states.
         */
        private fun bindDefinition(item: ReviewWordItem) {
            itemView.findViewById<TextView>(R.id.word_item_tv_definition).apply {
                text = item.cnDefinition
            }
            if (item.isDefinitionVisible) {
                itemView.findViewById<View>(R.id.word_item_view_shade).hide()
                itemView.findViewById<View>(R.id.word_item_tv_definition).show()
            } else {
                itemView.findViewById<View>(R.id.word_item_view_shade).show()
                itemView.findViewById<View>(R.id.word_item_tv_definition).hide()
            }
        }

    }

    override fun onBindViewHolder(holder: ItemViewHolder, item: ReviewWordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val view = inflater.inflate(R.layout.biz_tp_words_layout_review_word_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Replaces any earlier listener; a callback the builder does not set stays null, and its taps
     * are only tracked.
     */
    fun setListener(listenerBuilder: (ItemListener.() -> Unit)) {
        listener = ItemListener().apply(listenerBuilder)
    }

    inner class ItemListener() {
        /**
         * Receives the tapped audio icon together with the row position, so the caller can act on
         * that view directly.
         */
        var onAudioClick: ((view: ImageView, clickPosition: Int) -> Unit)? = null
            private set
        var onItemClick: ((clickPosition: Int) -> Unit)? = null
            private set

        fun doOnItemClick(action: (clickPosition: Int) -> Unit) {
            onItemClick = action
        }

        fun doOnAudioClick(action: (view: ImageView, clickPosition: Int) -> Unit) {
            onAudioClick = action
        }
    }



}
