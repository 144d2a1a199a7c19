/*
 * Binds film example sentences into rows, each showing the English text with highlighting, its
 * translation and its source, and plays the row's audio when the row is tapped. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder passes the item at that position to
 * ExampleViewHolder.bind. bind builds the styled text and wires the audio icon through the
 * adapter's single AudioImageBindHelper. The owner calls release() when done so the helper lets go
 * of the player.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import words.audio.AudioFactory
import study.timer.WordsAudioPlayer
import app.audio3.AudioSource
import app.res.WgColorRes
import com.solvilix.base.android.AppAdapter
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsItemFilmEasyReviewExampleBinding
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import app.garsavik.highlightVocabInColor
import app.util.ScreenUtils

class FilmExampleAdapter(
    val context: Context,
) : AppAdapter<FilmExampleAdapter.ExampleViewHolder, AppAdapter.Listener, EasyReviewApi.FilmExample>(context) {

    /**
     * Lazy, but the audioImageBindHelper initializer below reads it, so the player is fetched
     * while the adapter is being constructed.
     */
    private val mWordsAudioPlayer by lazy { WordsAudioPlayer.getInstance(context) }

    private fun playAudio(name: String, audioSource: AudioSource) {
        mWordsAudioPlayer.play(name, audioSource)
    }

    private val audioImageBindHelper = AudioImageBindHelper(
        mWordsAudioPlayer,
        WordsDrawableIds.biz_words_icon_loading_audio,
        WordsDrawableIds.biz_words_icon_play_round_brown_0,
        WordsDrawableIds.biz_words_icon_play_audio_round_brown,
    )

    fun release() {
        audioImageBindHelper.release()
    }

    // The margin is always 30dp, whatever indent is passed in.
    fun withLeadingMargin(indent: Int, data : CharSequence): SpannableString {
        // LeadingMarginSpan.Standard with a rest value of 0 indents only the first line, so
        // wrapped lines start back at the left edge.
        var spannable = SpannableString(data)
        spannable.setSpan(
            LeadingMarginSpan.Standard(ScreenUtils.dpToPx(context, 3 * 10), 0),
            0,
            data.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }
    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        holder.bind(allItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val binding = BizWordsItemFilmEasyReviewExampleBinding.inflate(LayoutInflater.from(context), parent, false)
        return ExampleViewHolder(binding)
    }

    inner class ExampleViewHolder(
        private val binding: BizWordsItemFilmEasyReviewExampleBinding
    ): ViewHolder(binding.root) {
        fun bind(data: EasyReviewApi.FilmExample) {
            binding.let {
                it.tvFilmReviewExampleEn.text = withLeadingMargin(30,  mContext.highlightVocabInColor(data.contentEn, WgColorRes.biz_wg_color_977144))
                it.tvFilmReviewExampleCn.text = data.contentCn
                it.tvFilmReviewExampleSource.text = "——${data.source}"

                // Each example gets an audio key from its id, so id 12 gives file_example_12. When
                // the factory returns null, the icon is hidden.
                val audio = AudioFactory.fromFilmExample(context, data, "file_example_${data.id}")
                if (audio != null) {
                    it.ivFilmReviewExamplePlaySound.isVisible = true
                    audioImageBindHelper.bindImage(audio, it.ivFilmReviewExamplePlaySound)
                    itemView.setOnClickListener { playAudio("FilmExampleAdapter.ViewHolder.render", audio) }
                } else {
                    it.ivFilmReviewExamplePlaySound.isVisible = false
                    // Clears the click handler from a previous bind, because a recycled row would
                    // otherwise still play the earlier item's audio.
                    itemView.setOnClickListener(null)
                }
            }
        }
    }
}
