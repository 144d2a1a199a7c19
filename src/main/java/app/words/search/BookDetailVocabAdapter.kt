/*
 * Shows a book's vocabulary as a list of rows, each with word, IPA, sense and an optional sound
 * icon. The adapter inflates one row layout and binds a ViewModel per position. Row and icon taps
 * go to click tracking and to an optional ItemListener. One AudioImageBindHelper, built from the
 * adapter's context, serves every row, so stopAudio releases audio for the whole list rather than
 * for one item.
 */
package app.words.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.audio3.AudioSource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookItemBookDetailVocabItemBinding
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper

class BookDetailVocabAdapter(context: Context) :
    BaseListAdapter<BaseListAdapter.Listener, BookDetailVocabAdapter.ViewModel>(context) {

    private val audioPlayer = AudioImageBindHelper(context)
    private var listener: ItemListener? = null

    override fun onCreateItemViewHolder(group: ViewGroup?, viewType: Int): ViewHolder {
        // The parent supplies the root view's layout_ attributes; the list attaches
        // the view itself.
        val b = BizWordsBookItemBookDetailVocabItemBinding.inflate(LayoutInflater.from(mContext), group, false)
        return VocabViewHolder(b)
    }

    override fun onBindViewHolder(
        holder: BaseListAdapter<*, *>.ViewHolder,
        position: Int
    ) {
        (holder as VocabViewHolder).bind(position, getItem(position))
    }

    fun stopAudio() {
        audioPlayer.release()
    }

    fun setItemListener(listener: ItemListener) {
        this.listener = listener
    }

    private inner class VocabViewHolder(private val binding: BizWordsBookItemBookDetailVocabItemBinding) :
        ViewHolder(binding.root){
        fun bind(position: Int, data: ViewModel){
            binding.tvWord.text = data.word
            binding.tvIpa.text = data.ipa
            binding.tvSense.text = data.sense
            // Both click handlers are reassigned on every bind, so a recycled row doesn't keep the
            // previous item's handlers. The position they report is the one captured at bind time.
            itemView.setOnClickListener {
                listener?.onItemClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            val audio = data.audioData
            // Visibility is set in both branches because a recycled row may still carry the state
            // of an earlier item that had, or lacked, audio.
            if (audio == null){
                binding.ivSound.visibility = View.GONE
            } else {
                binding.ivSound.visibility = View.VISIBLE
                audioPlayer.bindImage(audio, binding.ivSound)
            }
            binding.ivSound.setOnClickListener {
                listener?.onSoundClick(position, audio)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    data class ViewModel(
        val word: String,
        val ipa: String,
        val sense: CharSequence,
        val audioData: AudioSource?
    )

    interface ItemListener {
        fun onItemClick(position: Int)
        fun onSoundClick(position: Int, audioData: AudioSource?)
    }
}
