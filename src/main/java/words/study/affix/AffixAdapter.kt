/*
 * Binds a list of word rows, each described by a ViewModel, into inflated item views, with the
 * row's depth choosing its text size, arrow icon, indent and expand control. Each row's word text
 * is selectable, and selecting a word opens one popup that is created in init, registered with
 * WindowRegistry and shared by every row. The popup's selected words, row taps and expand taps are
 * all passed on to the AffixListener given to setListener. selectedWordView is shared by all
 * holders and records which text view last opened the popup, so dismissing the popup clears that
 * selection. release must be called once the adapter is finished, to free the audio helper and
 * unregister the popup.
 */
package words.study.affix

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.audio3.AudioSource
import app.extensions.getDrawableOrThrow
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.resources.DimenRes
import app.ui.text.FontHelper
import app.garsavik.highlightVocab
import app.words.popup.WindowRegistry
import app.words.popup.WordNewsPopup
import app.words.popup.WordWindows
import app.prinemex.WindowPanel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.base.android.BaseListAdapter
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyItemAffixDetailV2Binding
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.ws.window.WindowAttribute
import study.timer.WordsAudioPlayer

class AffixAdapter(context: Context) :
    BaseListAdapter<BaseListAdapter.Listener, AffixAdapter.ViewModel>(context) {

    /**
     * Callbacks to the screen that hosts the list: onWordSelected carries a word picked in the
     * popup, and onWordClicked carries the row's word on either a row tap or an expand tap.
     */
    interface AffixListener {
        fun onWordSelected(word: String)
        fun onWordClicked(word: String)
    }

    /**
     * Taken from a getInstance call on the context, so this player may be shared with other users;
     * icons and taps in every row play through it.
     */
    private val playbackManager: WordsAudioPlayer = WordsAudioPlayer.getInstance(context)
    private val audioPlugin: AudioImageBindHelper = AudioImageBindHelper(playbackManager)
    /**
     * Assigned in init before anything else can reach it, so lateinit never fails on access.
     */
    private lateinit var wordPopup: WordNewsPopup
    /**
     * Last word view that opened the popup; handleWordSelected sets it and onWindowDismiss clears
     * its selection.
     */
    private var selectedWordView: WordSelectionView? = null
    /**
     * Null until setListener runs; until then every callback is dropped without error.
     */
    private var listener: AffixListener? = null

    /**
     * The dismiss listener and the word-select listener are both attached before the popup is
     * registered.
     */
    init {
        wordPopup = WordWindows.create(context)
        wordPopup.setListener(object : WindowPanel.WindowListener {
            override fun onWindowAttribute(windowPanel: WindowPanel<*>?, windowAttribute: WindowAttribute?) {
            }

            override fun onWindowDismiss(windowPanel: WindowPanel<*>?) {
                if (selectedWordView != null) {
                    selectedWordView!!.clearSelection()
                }
            }
        })
        wordPopup.setListener(WordNewsPopup.WordSelectListener { word -> notifyListener(word) })

        WindowRegistry.getInstance().register(wordPopup)
    }

    /**
     * Forwards a word chosen in the popup; it is a no-op while no listener is set.
     */
    private fun notifyListener(word: String) {
        if (listener != null) {
            listener!!.onWordSelected(word)
        }
    }

    /**
     * Each row inflates the same binding, so viewType is not used.
     */
    override fun onCreateItemViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseListAdapter<BaseListAdapter.Listener, ViewModel>.ViewHolder {
        val binding = BizWordsStudyItemAffixDetailV2Binding
                .inflate(LayoutInflater.from(mContext), parent, false)
        return AffixViewHolder(binding)
    }

    /**
     * The cast holds because onCreateItemViewHolder only creates AffixViewHolder.
     */
    override fun onBindViewHolder(holder: BaseListAdapter<*, *>.ViewHolder, position: Int) {
        (holder as AffixViewHolder).bind(items[position])
    }

    /**
     * Inner so it can read mContext, wordPopup, selectedWordView and listener from the adapter.
     */
    inner class AffixViewHolder(private val binding: BizWordsStudyItemAffixDetailV2Binding) :
        ViewHolder(binding.root) {
        /**
         * Rows are recycled, so every view state is written on each bind: the expand wrapper and
         * left indent start hidden and only bindExpandState shows them again. For example, an ipa
         * of "ab" is shown as "/ab/", and an empty ipa shows nothing.
         */
        fun bind(viewModel: ViewModel) {
            binding.expandWrapper.visibility = View.GONE
            binding.emptyLeftView.visibility = View.GONE
            binding.tvWordV2.setText(viewModel.word)
            binding.tvIpaV2.setText(if (viewModel.ipa.isNotEmpty()) "/" + viewModel.ipa + "/" else "")
            binding.tvIpaV2.setTypeface(
                FontUtils.getTypeface(
                        mContext,
                        "Lato-Regular.otf"
                )
            )
            binding.tvWordV2.setTypeface(
                FontHelper.getTypeface(
                        mContext,
                        FontHelper.INTER_BOLD
                )
            )
            binding.tvSuffixSenseV2.setTypeface(
                FontHelper.getTypeface(
                        mContext,
                        FontHelper.OPPOSANS_REGULAR
                )
            )
            binding.tvPrefixSenseV2.setTypeface(
                FontHelper.getTypeface(
                        mContext,
                        FontHelper.OPPOSANS_REGULAR
                )
            )
            binding.tvExpandV2.setTypeface(
                FontHelper.getTypeface(
                        mContext,
                        FontHelper.OPPOSANS_REGULAR
                )
            )

            // These run after the setTypeface calls above, so any typeface they apply replaces the
            // one set there.
            FontStyleUtil.bindTextViewByName(mContext, binding.tvIpaV2, "SourceSerifPro-Regular")
            FontStyleUtil.bindTextViewByName(mContext, binding.tvWordV2, "SourceSerifPro-Bold")
            FontStyleUtil.bindTextViewByName(mContext, binding.tvSuffixSenseV2, "SourceHanSerifCN-Regular")
            FontStyleUtil.bindTextViewByName(mContext, binding.tvPrefixSenseV2, "SourceHanSerifCN-Regular")

            // Without this, a recycled row would keep the sense views from its last item and add
            // more on top of them.
            binding.senseWrapperV2.removeAllViews()
            // The tag appears only when it has text and the row is not at depth 0.
            if (!TextUtils.isEmpty(viewModel.tagName) && viewModel.depth != 0) {
                binding.tvTag.visibility = View.VISIBLE
                binding.tvTag.text = viewModel.tagName
            } else {
                binding.tvTag.visibility = View.GONE
            }

            if (viewModel.definitions != null) {
                for (definition in viewModel.definitions) {
                    val view = LayoutInflater.from(mContext)
                            .inflate(WordStudyLayoutIds.biz_words_study_affix_sense_item_v2, null)
                    val tvPart = view.findViewById<TextView>(ViewIds.tv_sense_part_v2)
                    val tvSense = view.findViewById<TextView>(ViewIds.tv_sense_v2)
                    tvPart.typeface = FontHelper.getTypeface(
                            mContext,
                            FontHelper.INTER_ITALIC
                    )
                    tvSense.typeface = FontHelper.getTypeface(
                            mContext,
                            FontHelper.OPPOSANS_REGULAR
                    )
                    FontStyleUtil.bindTextViewByName(mContext, tvPart, "SourceSerif4-SemiBoldItalic")
                    FontStyleUtil.bindTextViewByName(mContext, tvSense, "SourceHanSerifCN-Regular")
                    tvPart.text = definition.pos
                    tvSense.text = definition.definitionCn
                    // Senses in the depth 0 row are made bold to set that row apart from deeper
                    // rows.
                    if (viewModel.depth == 0) {
                        tvSense.typeface = FontHelper.getTypeface(
                                mContext,
                                FontHelper.OPPOSANS_BOLD
                        )
                        FontStyleUtil.bindTextViewByName(mContext, tvSense, "SourceHanSerifCN-Bold")
                    }
                    binding.senseWrapperV2.addView(view)
                }
            }

            // getDimension returns pixels, so the size is applied in PX units; using SP here would
            // scale it a second time.
            val wordTextSize = mContext.resources.getDimension(if (viewModel.depth == 0) DimenRes.textsize28 else DimenRes.textsize18)
            binding.tvWordV2.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordTextSize)

            binding.tvWordV2.setContent(mContext.highlightVocab(viewModel.word))
            binding.tvWordV2.setWordSelectable(true)
            binding.tvWordV2.setOnWordSelectedListener { view, word -> handleWordSelected(view, word) }

            // Only a value of exactly one space hides the row; any other value shows it.
            if (viewModel.suffixSense == " ") {
                binding.suffixSenseWrapperV2.visibility = View.GONE
            } else {
                binding.suffixSenseWrapperV2.visibility = View.VISIBLE
                binding.tvSuffixSenseV2.text = viewModel.suffixSense
            }
            if (viewModel.prefixSense == " ") {
                binding.prefixSenseWrapperV2.visibility = View.GONE
            } else {
                binding.prefixSenseWrapperV2.visibility = View.VISIBLE
                binding.tvPrefixSenseV2.text = viewModel.prefixSense
            }
            binding.ivAddWordV2.visibility = View.GONE

            // With no audio the icon is hidden and keeps whatever click listener it had before.
            if (viewModel.audioData == null) {
                binding.ivAudioV2.visibility = View.GONE
            } else {
                binding.ivAudioV2.visibility = View.VISIBLE
                audioPlugin.bindImage(viewModel.audioData, binding.ivAudioV2)
                binding.ivAudioV2.setOnClickListener { onAudioClicked(viewModel, it) }
                binding.ivAudioV2.contentDescription = "单词发音"
            }

            itemView.setOnClickListener { onWordClicked(viewModel, it) }

            bindExpandState(viewModel)
        }

        /**
         * Depth 0 has no arrow. Depth 1 shows an expanded, collapsed or cannot-expand icon,
         * depending on hasChild and childExpand. Depth 2 shows the prefix icon and the left
         * indent.
         */
        private fun bindExpandState(viewModel: ViewModel) {
            if (viewModel.depth == 0) {
                binding.ivArrowV2.visibility = View.GONE
            } else {
                binding.ivArrowV2.visibility = View.VISIBLE
            }
            if (viewModel.depth == 1) {
                binding.ivArrowV2.setImageDrawable(
                        mContext.getDrawableOrThrow(
                                if (viewModel.hasChild) {
                                    if (viewModel.childExpand) StudyDrawableIds.biz_words_study_icon_root_detail_extension_item_expand_v2 else StudyDrawableIds.biz_words_study_icon_root_detail_extension_item_unexpand_v2
                                } else StudyDrawableIds.biz_words_study_icon_can_not_expand
                        )
                )

                // For example, with hasChild true and childExpand false, the row shows the
                // collapsed label and a down arrow.
                if (viewModel.hasChild) {
                    binding.expandWrapper.visibility = View.VISIBLE
                    binding.expandWrapper.setOnClickListener { onExpandClicked(viewModel, it) }
                    binding.tvExpandV2.text = if (viewModel.childExpand) "收起" else "展开"
                    val drawable = itemView.context.resources.getDrawable(
                            if (viewModel.childExpand) StudyDrawableIds.biz_words_study_icon_arrow_up_v2
                            else StudyDrawableIds.biz_words_study_icon_arrow_down_v2
                    )
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set here from its minimum size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvExpandV2.setCompoundDrawables(null, null, drawable, null)
                } else {
                    binding.expandWrapper.visibility = View.GONE
                }
            }

            if (viewModel.depth == 2) {
                binding.emptyLeftView.visibility = View.VISIBLE
                binding.ivArrowV2.setImageDrawable(mContext.getDrawableOrThrow(StudyDrawableIds.biz_words_study_icon_root_detail_extension_item_vocab_prefix_v2))
            }
        }

        /**
         * If this row's word view already owns the selection, the other windows are refreshed
         * against this popup. If not, refreshOthers gets null and this view becomes the new
         * selection owner. The popup is shown either way.
         */
        private fun handleWordSelected(view: WordSelectionView, word: String) {
            if (selectedWordView === binding.tvWordV2) {
                WindowRegistry.getInstance().refreshOthers(wordPopup)
            } else {
                WindowRegistry.getInstance().refreshOthers(null)
                selectedWordView = binding.tvWordV2
            }
            wordPopup.show(word)
        }

        /**
         * Plays the row's audio through the shared player, passing a tag string, then records the
         * click for tracking.
         */
        @SensorsDataInstrumented
        private fun onAudioClicked(viewModel: ViewModel, V: View) {
            playbackManager.play("AffixViewHolderV2.render", viewModel.audioData)
            SensorsDataAutoTrackHelper.trackViewOnClick(V)
        }

        /**
         * Reports the row's word through onWordClicked, the same as a row tap, so the listener
         * cannot tell the two apart.
         */
        @SensorsDataInstrumented
        private fun onExpandClicked(viewModel: ViewModel, V: View) {
            listener?.onWordClicked(viewModel.word)
            SensorsDataAutoTrackHelper.trackViewOnClick(V)
        }

        @SensorsDataInstrumented
        private fun onWordClicked(viewModel: ViewModel, V: View) {
            listener?.onWordClicked(viewModel.word)
            SensorsDataAutoTrackHelper.trackViewOnClick(V)
        }
    }

    /**
     * Reverses init's registration; after this the popup is no longer known to WindowRegistry.
     */
    fun release() {
        audioPlugin.release()
        WindowRegistry.getInstance().unregister(wordPopup)
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setListener(listener: AffixListener) {
        this.listener = listener
    }

    /**
     * One row of the tree. bind reads word, ipa, suffixSense, prefixSense, audioData, depth,
     * hasChild, childExpand, tagName and definitions; depth 0, 1 and 2 each get their own layout
     * in bindExpandState.
     */
    data class ViewModel(
        val vocabId: String,
        val word: String,
        val ipa: String,
        val sense: String,
        val suffixSense: String,
        val prefixSense: String,
        val audioData: AudioSource?,
        var collected: Boolean,
        val hasBrother: Boolean,
        val hasUncle: Boolean,
        val hasChild: Boolean,
        val childExpand: Boolean,
        val depth: Int,
        val parentVocab: String,
        val tagName: String?,
        val definitions: List<AffixApi.Definition>?
    )
}
