/*
 * Shows one review card per FilmEasyReviewItem. A content card holds a word with its first sense,
 * up to two labels, a play button for the word and a nested list of film examples driven by
 * FilmExampleAdapter, while end and empty cards only switch which sub-layout is visible.
 * setInfinite makes the count effectively unbounded, and itemAt wraps positions back onto the real
 * list. buildListeners installs the report callback, and release() frees this adapter's audio
 * helper and every example adapter created while binding.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import words.audio.AudioFactory
import study.timer.WordsAudioPlayer
import app.audio3.AudioSource
import com.solvilix.base.android.AppAdapter
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsItemFilmEasyReviewBinding
import com.solvilix.bay.biz.words.speed.easyreview.film.FilmEasyReviewItem
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper

class FilmExampleCardAdapter(
    val context: Context,
): AppAdapter<FilmExampleCardAdapter.CardViewHolder, AppAdapter.Listener, FilmEasyReviewItem>(context) {

    /**
     * Null until buildListeners runs, so report taps before then do nothing.
     */
    private var listenerHolder: ActionListenerHolder? = null

    private var adapters: MutableList<FilmExampleAdapter> = ArrayList()

    private var infinite: Boolean = false

    /**
     * In infinite mode the adapter reports Int.MAX_VALUE items, so scrolling never reaches an end,
     * and itemAt maps those positions back onto allItems.
     */
    override fun getItemCount(): Int = if (infinite) Int.MAX_VALUE else allItems.size

    private val mWordsAudioPlayer by lazy { WordsAudioPlayer.getInstance(context) }

    private fun playAudio(name: String, audioSource: AudioSource) {
        mWordsAudioPlayer.play(name, audioSource)
    }

    private val audioImageBindHelper = AudioImageBindHelper(
        mWordsAudioPlayer,
        WordsDrawableIds.biz_words_icon_loading_audio,
        WordsDrawableIds.biz_words_icon_sound_brown_2,
        WordsDrawableIds.biz_words_icon_play_audio_brown,
    )

    /**
     * Wraps any position onto the real list: with 3 items, position 7 gives 7 % 3 = 1. The list
     * must not be empty.
     */
    fun itemAt(position: Int): FilmEasyReviewItem {
        return getItem(position % allItems.size)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Keeps itemAt from taking a modulo by zero when no items are loaded, and leaves the view
        // as it was.
        if (allItems.size == 0) {
            return
        }
        // Only adapter position 0 is drawn fully opaque; every other card, including repeats in
        // infinite mode, is dimmed to 0.4.
        holder.bind(itemAt(position), if (position == 0) 1f else 0.4f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = BizWordsItemFilmEasyReviewBinding.inflate(LayoutInflater.from(context), parent, false)
        return CardViewHolder(binding)
    }

    fun release() {
        adapters.forEach { it.release() }
        audioImageBindHelper.release()
    }

    inner class CardViewHolder(
        private val binding: BizWordsItemFilmEasyReviewBinding
    ) : ViewHolder (binding.root) {
        fun bind(data: FilmEasyReviewItem, alpha: Float) {
            itemView.alpha = alpha

            // 0: content card, 1: end card, 2: empty card
            val type = data.type
            // A type other than 0, 1 or 2 changes no visibility, so the sub-layouts stay as a
            // previous bind left them.
            when (type) {
                0 -> {
                    binding.layoutFilmReviewStart.layoutFilmReviewContent.visibility = View.VISIBLE
                    binding.layoutFilmReviewEmpty.layoutFilmReviewEmpty.visibility = View.GONE
                    binding.layoutFilmReviewEnd.layoutFilmReviewEnd.visibility = View.GONE
                }
                1 -> {
                    binding.layoutFilmReviewStart.layoutFilmReviewContent.visibility = View.GONE
                    binding.layoutFilmReviewEmpty.layoutFilmReviewEmpty.visibility = View.GONE
                    binding.layoutFilmReviewEnd.layoutFilmReviewEnd.visibility = View.VISIBLE
                }
                2 -> {
                    binding.layoutFilmReviewStart.layoutFilmReviewContent.visibility = View.GONE
                    binding.layoutFilmReviewEmpty.layoutFilmReviewEmpty.visibility = View.VISIBLE
                    binding.layoutFilmReviewEnd.layoutFilmReviewEnd.visibility = View.GONE
                }
            }

            // Only content cards fill in data; end and empty cards keep whatever their hidden
            // content views last held.
            when (type) {
                0 -> {
                    // Null labels hide both chips. A non-null list shows the first chip only with
                    // at least one entry and the second only with two or more, so a single label
                    // shows just the first chip.
                    if (data.labels == null) {
                        binding.layoutFilmReviewStart.tvFilmReviewLabel1.isVisible = false
                        binding.layoutFilmReviewStart.tvFilmReviewLabel2.isVisible = false
                    }
                    data.labels?.let {
                        if (it.isNotEmpty()) {
                            binding.layoutFilmReviewStart.tvFilmReviewLabel1.isVisible = true
                            binding.layoutFilmReviewStart.tvFilmReviewLabel1.text = it[0]
                        } else {
                            binding.layoutFilmReviewStart.tvFilmReviewLabel1.isVisible = false
                        }
                        if (it.size > 1) {
                            binding.layoutFilmReviewStart.tvFilmReviewLabel2.isVisible = true
                            binding.layoutFilmReviewStart.tvFilmReviewLabel2.text = it[1]
                        } else {
                            binding.layoutFilmReviewStart.tvFilmReviewLabel2.isVisible = false
                        }
                    }

                    // A null vocabData sets the word text to null, which leaves the view empty.
                    binding.layoutFilmReviewStart.tvFilmReviewVocab.text = data.vocabData?.word
                    if (data.vocabData?.senses?.isNotEmpty() == true) {
                        // Joins the first sense's part of speech and its definition with no
                        // separator between them.
                        binding.layoutFilmReviewStart.tvFilmReviewVocabSense.text = "${data.vocabData?.senses?.get(0)?.pos}${data.vocabData?.senses?.get(0)?.definitionCn}"
                    } else {
                        binding.layoutFilmReviewStart.tvFilmReviewVocabSense.text = ""
                    }

                    // The key uses the vocab id, so a null vocabData gives the key
                    // file_example_card_null. A null audio result hides the icon and removes the
                    // click handler.
                    val audio = AudioFactory.fromVocabData(context, data.vocabData,"file_example_card_${data.vocabData?.id}")
                    if (audio != null) {
                        binding.layoutFilmReviewStart.ivFilmReviewVocabAudio.isVisible = true
                        audioImageBindHelper.bindImage(audio, binding.layoutFilmReviewStart.ivFilmReviewVocabAudio)
                        // Tapping anywhere on the word container starts playback, not only the
                        // icon.
                        binding.layoutFilmReviewStart.containerFilmReviewVocab.setOnClickListener {
                            playAudio("FilmExampleCardAdapter.ViewHolder.render", audio)
                        }
                    } else {
                        binding.layoutFilmReviewStart.ivFilmReviewVocabAudio.isVisible = false
                        binding.layoutFilmReviewStart.containerFilmReviewVocab.setOnClickListener(null)
                    }

                    binding.layoutFilmReviewStart.rvFilmEasyReviewExamples.layoutManager = LinearLayoutManager(context)
                    // An example adapter is made once per card and reused on later binds. Each is
                    // kept so release() can free its audio helper.
                    val existingAdapter = binding.layoutFilmReviewStart.rvFilmEasyReviewExamples.adapter as? FilmExampleAdapter
                    val exampleAdapter = existingAdapter ?: FilmExampleAdapter(context)
                    exampleAdapter.allItems = data.filmExamples
                    if (existingAdapter == null) adapters.add(exampleAdapter)
                    // Passing false to swapAdapter leaves the nested list's existing views in
                    // place instead of removing and recycling them.
                    binding.layoutFilmReviewStart.rvFilmEasyReviewExamples.swapAdapter(exampleAdapter, false)

                    // Hands the bound item to the callback set through onVocabReport.
                    binding.layoutFilmReviewStart.tvFilmReviewReport.setOnClickListener { listenerHolder?.listener?.invoke(data) }
                }
            }
        }
    }

    fun buildListeners(listenerBuilder: ActionListenerHolder.() -> Unit) {
        // Runs the builder on a fresh holder that replaces any earlier one, so callbacks set in a
        // previous call are dropped.
        listenerHolder = ActionListenerHolder().also(listenerBuilder)
    }

    /**
     * Does not notify observers, so the new count shows only after the owner refreshes the list.
     */
    fun setInfinite(infinite: Boolean) {
        this.infinite = infinite
    }

    inner class ActionListenerHolder {
        var listener: ((FilmEasyReviewItem) -> Unit)? = null
            private set

        fun onVocabReport(action: (FilmEasyReviewItem) -> Unit) {
            listener = action
        }
    }
}
