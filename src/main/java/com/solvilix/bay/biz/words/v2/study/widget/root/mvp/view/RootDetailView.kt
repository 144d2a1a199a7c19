/*
 * Renders a root-detail screen inside an activity whose layout already holds the looked-up ids. It
 * shows the core root entry with an optional mnemonic word, one same-root item and a list of
 * same-group item views. The caller registers a listener, then pushes data through showCore,
 * bindViewModel, showSameGroupRoots and updateVocabs; collect, expand, lookup and audio actions
 * flow back out through the listener. selectedTextView is shared by every word-selection path and
 * the popup's dismiss callback, so only one selection drives the popup at a time. Collect state
 * changes fan out through updateCollect, and release unregisters the popup.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.progress.ActivityProgressIndicator
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.resources.DimenRes
import app.ui.text.FontHelper
import app.words.popup.WindowRegistry
import app.words.popup.WordNewsPopup
import app.words.popup.WordWindows
import app.prinemex.WindowPanel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.widget.root.view.RootDetailExtensionItemView
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.ws.window.WindowAttribute
import study.timer.WordsAudioPlayer
import bratarel.RootDetailVocabAdapter

/**
 * Description: 词根详情View
 *
 */
class RootDetailView(activity: WgActivity) : ActivityProgressIndicator(activity),
  RootDetailExtensionView {

  /**
   * Assigned by bindViews, which runs from init, so all of these are set once construction
   * finishes.
   */
  private lateinit var mTvWord: SelectionTextView
  private lateinit var mTvWordNote: TextView
  private lateinit var mTvRootType: TextView
  private lateinit var mTvRoot: TextView
  private lateinit var mTvRootMeanCn: TextView
  private lateinit var mTvRootMeanCnPart: TextView
  private lateinit var mMnemonicContainer: View
  private lateinit var mTvMnemonicWord: SelectionTextView
  private lateinit var mIvMnemonicAudio: ImageView
  private lateinit var mIvMnemonicCollect: ImageView
  private lateinit var mTvMnemonicIpa: TextView
  private lateinit var mTvMnemonicNote: TextView
  private lateinit var mTvMnemonicDef: TextView
  private lateinit var extensionContainer: ViewGroup
  private lateinit var mSameRootContainer: LinearLayout
  private lateinit var mSameGroupContainer: LinearLayout

  /**
   * Stays null until setActionListener, so item callbacks before then are dropped.
   */
  private var listener: RootDetailExtensionView.RootDetailListener? = null

  /**
   * Shared by the audio image binder and onAudioClicked, so both use the same player instance.
   */
  private val mPlayer by lazy { WordsAudioPlayer.getInstance(activity) }
  /**
   * The text view whose selection last opened the popup; each select handler compares against it,
   * so selecting the same view again while the popup is up does nothing.
   */
  private var selectedTextView: SelectionTextView? = null
  /**
   * Created on the first word selection; it is registered with WindowRegistry so refreshOthers and
   * release can reach it.
   */
  private val mWSDialog: WordNewsPopup by lazy {
    WordWindows.create(activity).apply {
      setListener(object : WindowPanel.WindowListener {
        override fun onWindowAttribute(
          window: WindowPanel<*>?,
          attribute: WindowAttribute?
        ) {

        }

        // Clearing the selection here lets the next selection on any text view, including the same
        // one, show the popup again.
        override fun onWindowDismiss(window: WindowPanel<*>?) {
          if (selectedTextView != null) {
            selectedTextView?.deselect()
          }
          selectedTextView = null
        }
      })
      WindowRegistry.getInstance().register(this)
      // A word collected from the popup is passed to updateCollect with true, so the mnemonic icon
      // and every item view can match it by id.
      setListener(WordNewsPopup.WordSelectListener {
        updateCollect(it, true)
      })
    }
  }

  /**
   * Last model given to showCore; updateCollect compares its mnemonic id to decide whether the
   * mnemonic icon and its isCollect flag change.
   */
  private var currentVm: RootDetailExtensionView.CoreViewModel? = null

  private val mAudioImageBindManager by lazy { AudioImageBindHelper(mPlayer) }

  /**
   * Keyed by same-group view-model id. updateVocabs looks items up by that id; showSameGroupRoots
   * clears and refills this map.
   */
  private val sameGroupItemViews = mutableMapOf<String, RootDetailExtensionItemView>()

  /**
   * The single same-root item, replaced on each bindViewModel call; updateCollect also forwards to
   * it.
   */
  private var sameRootItemView: RootDetailExtensionItemView? = null

  /**
   * Inflated once with no parent and reused by showMessage as the toast's custom view.
   */
  private val mAboutFavoriteViewContainer: View by lazy {
    LayoutInflater.from(activity).inflate(WordStudyLayoutIds.biz_words_study_popup_favorite, null)
  }

  /**
   * One toast is reused for every message, centered and short.
   */
  private val mFavoriteToast by lazy {
    Toast(activity.applicationContext).apply {
      this.setGravity(Gravity.CENTER, 0, 0)
      this.setDuration(Toast.LENGTH_SHORT)
    }
  }

  /**
   * bindViews must run first, because setupSelectListeners attaches to text views that bindViews
   * assigns.
   */
  init {
    bindViews()
    setupSelectListeners()
  }


  /**
   * Called once from bindViews after all views are found. Each view first gets a FontHelper
   * typeface, then FontStyleUtil binds it by font name.
   */
  private fun applyFonts() {
    mTvWord.typeface = FontHelper.getTypeface(activity, FontHelper.INTER_BOLD)
    mTvWordNote.typeface = FontHelper.getTypeface(activity, FontHelper.OPPOSANS_REGULAR)
    mTvRootType.typeface = FontHelper.getTypeface(activity, FontHelper.OPPOSANS_BOLD)
    mTvRoot.typeface = FontHelper.getTypeface(activity, FontHelper.INTER_BOLD)
    mTvRootMeanCn.typeface = FontHelper.getTypeface(activity, FontHelper.OPPOSANS_MEDIUM)
    mTvMnemonicWord.typeface = FontHelper.getTypeface(activity, FontHelper.INTER_BOLD)
    mTvMnemonicIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
    mTvMnemonicNote.typeface = FontHelper.getTypeface(activity, FontHelper.INTER_BOLD)
    mTvMnemonicDef.typeface = FontHelper.getTypeface(activity, FontHelper.OPPOSANS_MEDIUM)
    mTvRootMeanCnPart.typeface = FontHelper.getTypeface(activity, FontHelper.OPPOSANS_BOLD)
    FontStyleUtil.bindTextViewByName(activity, mTvWord, "SourceSerifPro-Bold")
    FontStyleUtil.bindTextViewByName(activity, mTvWordNote, "SourceHanSerifCN-Regular")
    FontStyleUtil.bindTextViewByName(activity, mTvRootType, "SourceHanSerifCN-Regular")
    FontStyleUtil.bindTextViewByName(activity, mTvRoot, "SourceSerifPro-Bold")
    FontStyleUtil.bindTextViewByName(activity, mTvRootMeanCn, "SourceHanSerifCN-Regular")
    FontStyleUtil.bindTextViewByName(activity, mTvMnemonicWord, "SourceSerifPro-Bold")
    FontStyleUtil.bindTextViewByName(activity, mTvMnemonicIpa, "SourceSerifPro-Semibold")
    FontStyleUtil.bindTextViewByName(activity, mTvMnemonicNote, "SourceSerifPro-Bold")
    FontStyleUtil.bindTextViewByName(activity, mTvMnemonicDef, "SourceHanSerifCN-Regular")
    FontStyleUtil.bindTextViewByName(activity, mTvRootMeanCnPart, "SourceHanSerifCN-Bold")
  }

  private fun setupSelectListeners() {
    mTvWord.setOnSelectListener { onWordSelected(it) }
    mTvMnemonicWord.setOnSelectListener { onMnemonicWordSelected(it) }
  }

  /**
   * If the main word is not already the selection, other registered windows are refreshed, the
   * word view is recorded and the popup is shown for the selected word.
   */
  private fun onWordSelected(word: String) {
    if (mTvWord != selectedTextView) {
      WindowRegistry.getInstance().refreshOthers(null)
      selectedTextView = mTvWord
      mWSDialog.show(word)
    }
  }

  private fun onMnemonicWordSelected(word: String) {
    if (mTvMnemonicWord != selectedTextView) {
      WindowRegistry.getInstance().refreshOthers(null)
      selectedTextView = mTvMnemonicWord
      mWSDialog.show(word)
    }
  }

  /**
   * Runs from init, so the activity's content view must already contain every one of these ids.
   */
  private fun bindViews() {
    mTvWord = activity.findViewById(ViewIds.tv_word)
    mTvWordNote = activity.findViewById(ViewIds.tv_word_note)
    mTvRootType = activity.findViewById(ViewIds.tv_root_type)
    mTvRoot = activity.findViewById(ViewIds.tv_root)
    mTvRootMeanCn = activity.findViewById(ViewIds.tv_root_mean_cn)
    mTvRootMeanCnPart = activity.findViewById(ViewIds.tv_part)
    mMnemonicContainer = activity.findViewById(ViewIds.mnemonic_container)
    mTvMnemonicWord = activity.findViewById(ViewIds.tv_mnemonic_word)
    mIvMnemonicAudio = activity.findViewById(ViewIds.iv_mnemonic_audio)
    mIvMnemonicCollect = activity.findViewById(ViewIds.iv_mnemonic_collect_word)
    mTvMnemonicIpa = activity.findViewById(ViewIds.tv_mnemonic_ipa)
    mTvMnemonicNote = activity.findViewById(ViewIds.tv_mnemonic_note)
    mTvMnemonicDef = activity.findViewById(ViewIds.tv_mnemonic_def)
    extensionContainer = activity.findViewById(ViewIds.container_extension)
    mSameRootContainer = activity.findViewById(ViewIds.container_same_root)
    mSameGroupContainer = activity.findViewById(ViewIds.container_same_group)
    applyFonts()
  }

  /**
   * Builds a new expanded item in its no-same-group mode and swaps it into the same-root
   * container. Any previous item is removed, so only one is kept. Word selection follows the same
   * popup rule as the main word. Collect clicks go to the listener; unlike same-group items, no
   * expand callback is wired.
   */
  override fun bindViewModel(vm: RootDetailExtensionItemView.VocabViewModel) {
    RootDetailExtensionItemView(activity).apply {
      this.showNoSameGroup(vm)
      this.setExpanded(true, false)
      this.setOnWordSelectAction { word, tv ->
        if (tv != selectedTextView) {
          WindowRegistry.getInstance().refreshOthers(null)
          selectedTextView = tv
          mWSDialog.show(word)
        }
      }
      this.setOnCollectClickAction { vocabId, isCollect ->
        listener?.onCollect(vocabId, isCollect)
      }
    }.also { view ->
      mSameRootContainer.removeAllViews()
      mSameRootContainer.addView(view)
      sameRootItemView = view
    }
  }

  /**
   * The icon is made visible on every call, but its image and the model's isCollect flag change
   * only on an id match. Example: mnemonic id "42", vocabId "42", isCollect true gives the
   * collected drawable, and a later onCollectClicked reports true. Every item view also gets the
   * update and matches it itself.
   */
  override fun updateCollect(vocabId: String, isCollect: Boolean) {
    val collectDrawable =
      if (isCollect) StudyDrawableIds.biz_words_study_icon_study_setting_collected else
        StudyDrawableIds.biz_words_study_icon_add_word_start_big_v2
    mIvMnemonicCollect.visibility = View.VISIBLE
    if (currentVm?.mnemonicViewModel?.id == vocabId) {
      mIvMnemonicCollect.setImageResource(collectDrawable)
      currentVm?.mnemonicViewModel?.isCollect = isCollect
      mIvMnemonicCollect.contentDescription = if (isCollect) "已添加到生词本" else "添加到生词本"
    }

    sameRootItemView?.updateVocabCollect(vocabId, isCollect)
    for ((_, v) in sameGroupItemViews) {
      v.updateVocabCollect(vocabId, isCollect)
    }
  }

  /**
   * Rebuilds the list from scratch; an empty list leaves the container and the map empty. If two
   * models share an id, the map keeps only the later view, though both stay on screen.
   */
  override fun showSameGroupRoots(vmList: List<RootDetailExtensionItemView.SameGroupViewModel>) {
    mSameGroupContainer.removeAllViews()
    sameGroupItemViews.clear()
    val size = vmList.size
    vmList.forEachIndexed { index, vm ->
      RootDetailExtensionItemView(activity).apply {
        val splitLine = this.findViewById<View>(ViewIds.split_line)
        // Hides the divider only under the last item: with three models, indices 0 and 1 show it
        // and index 2 hides it.
        if (index == size - 1) {
          splitLine.visibility = View.GONE
        } else {
          splitLine.visibility = View.VISIBLE
        }
        showSameGroup(vm)
        setExpanded(false, false)
        // An item that has no vocab data hands its root id and itself to the listener's
        // onWordSelect.
        setOnHasNoVocabDataAction { rootId, itemView ->
          listener?.onWordSelect(rootId, itemView)
        }
        setOnWordSelectAction { word, tv ->
          if (tv != selectedTextView) {
            WindowRegistry.getInstance().refreshOthers(null)
            selectedTextView = tv
            mWSDialog.show(word)
          }
        }
        // Expand changes are reported with this model's id, which is also the key later used by
        // updateVocabs.
        setOnExpandChangeAction { isExpanded, isUserAction ->
          listener?.onExpand(vm.id, isExpanded, isUserAction)
        }
        setOnCollectClickAction { vocabId, isCollect ->
          listener?.onCollect(vocabId, isCollect)
        }

        // Each item fills the container's width, wraps its height and gets a top margin of
        // margin6.
        val lp = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = activity.resources.getDimensionPixelSize(
          DimenRes.margin6
        )
        layoutParams = lp
      }.also {
        mSameGroupContainer.addView(it)
        sameGroupItemViews[vm.id] = it
      }
    }
  }

  override fun showCore(vm: RootDetailExtensionView.CoreViewModel) {
    // Stored before rendering so updateCollect and the click handlers can see this model.
    currentVm = vm

    mTvWord.text = vm.word

    // The note wrapper is looked up in the activity each time rather than cached, and is hidden
    // together with the note text.
    if (TextUtils.isEmpty(vm.note)) {
      activity.findViewById<View>(ViewIds.root_note_wrapper).visibility = View.GONE
      mTvWordNote.visibility = View.GONE
    } else {
      activity.findViewById<View>(ViewIds.root_note_wrapper).visibility = View.VISIBLE
      mTvWordNote.text = vm.note
      mTvWordNote.visibility = View.VISIBLE
    }

    mTvRootType.text = vm.rootType
    mTvRoot.text = vm.root
    // Splits the meaning at the closing bracket: "【前缀】向前" gives two parts, so "【前缀】" goes to the
    // part view and "向前" to the meaning. Text with no bracket or several brackets leaves the part
    // blank and shows the whole string.
    val parts = vm.rootMeanCn.split("】")
    if (parts.size == 2) {
      mTvRootMeanCnPart.text = parts[0] + "】"
      mTvRootMeanCn.text = parts[1]
    } else {
      mTvRootMeanCnPart.text = ""
      mTvRootMeanCn.text = vm.rootMeanCn
    }

    val mnemonicViewModel = vm.mnemonicViewModel
    if (mnemonicViewModel == null) {
      mMnemonicContainer.visibility = View.GONE
    } else {
      mMnemonicContainer.visibility = View.VISIBLE
      // The click handler captures this vm and is re-set on each showCore, so clicks act on the
      // latest model.
      mIvMnemonicCollect.setOnClickListener { onCollectClicked(vm, it) }
      mTvMnemonicWord.text = mnemonicViewModel.word

      // Without audio data the audio button is hidden; otherwise the binder ties its image to the
      // shared player.
      if (mnemonicViewModel.audioData == null) {
        mIvMnemonicAudio.visibility = View.GONE
      } else {
        mIvMnemonicAudio.visibility = View.VISIBLE
        mAudioImageBindManager.bindImage(mnemonicViewModel.audioData!!, mIvMnemonicAudio)
        mIvMnemonicAudio.setOnClickListener { onAudioClicked(vm, it) }
        mIvMnemonicAudio.contentDescription = "单词发音"
      }

      if (TextUtils.isEmpty(mnemonicViewModel.ipa)) {
        mTvMnemonicIpa.visibility = View.GONE
      } else {
        mTvMnemonicIpa.text = mnemonicViewModel.ipa
        mTvMnemonicIpa.visibility = View.VISIBLE
      }
      if (TextUtils.isEmpty(mnemonicViewModel.note)) {
        mTvMnemonicNote.visibility = View.GONE
      } else {
        mTvMnemonicNote.visibility = View.VISIBLE
        mTvMnemonicNote.text = mnemonicViewModel.note
      }
      // The definition is set without an emptiness check, unlike the IPA and note above.
      mTvMnemonicDef.text = mnemonicViewModel.def
    }
  }

  override fun updateVocabs(
    rootId: String,
    vocabItemVmList: List<RootDetailVocabAdapter.VocabItem2>
  ) {
    // No same-group item with this id means nothing happens.
    sameGroupItemViews[rootId]?.showVocabs(vocabItemVmList)
  }

  override fun setActionListener(listener: RootDetailExtensionView.RootDetailListener) {
    this.listener = listener
  }

  override fun showMessage(content: String) {
    // Sets the text on the reused view, then shows it through the single reused toast.
    mAboutFavoriteViewContainer.findViewById<TextView>(ViewIds.content).text = content
    mFavoriteToast.view = mAboutFavoriteViewContainer
    mFavoriteToast.show()
  }

  override fun release() {
    WindowRegistry.getInstance().unregister(mWSDialog)
  }

  /**
   * Sends the mnemonic id and its current isCollect flag, which updateCollect keeps in sync, then
   * reports the click to Sensors Data tracking.
   */
  @SensorsDataInstrumented
  private fun onCollectClicked(vm: RootDetailExtensionView.CoreViewModel, view: View) {
    listener?.onCollect(vm.mnemonicViewModel!!.id, vm.mnemonicViewModel!!.isCollect)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  @SensorsDataInstrumented
  private fun onAudioClicked(vm: RootDetailExtensionView.CoreViewModel, view: View) {
    // Plays the mnemonic audio through the shared player, passing a fixed tag string with the
    // audio data.
    mPlayer.play("RootDetailView.renderCore", vm.mnemonicViewModel!!.audioData)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
