/*
 * Runs the learning settings screen. It looks up every widget in the activity's layout and turns
 * each radio choice or switch toggle into an integer code or an AudioType, then passes it to one
 * listener. The presenter calls the select and set methods to show stored values, using the same
 * codes the choose handlers send. The book section is a separate BookLearningSettingView: its
 * events are relayed and its data calls are delegated. Three help icons each open a tip image in a
 * popup that is built lazily and placed relative to the icon's position on screen.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.DrawableIds
import com.solvilix.bay.biz.words.ResourceIds
import com.solvilix.bay.biz.words.speed.setting.subsetting.applet.AppletContentOrderSettingActivity
import com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.glide.ImageLoader
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch
import mvp.BaseMvpView
import util.DisplayUtils

class LearningSettingView(activity: WgActivity) : BaseMvpView(activity), LearningSettingViewContract {

    /**
     * Stays null until setViewListener is called. Every handler below uses a safe call, so events
     * that fire before the listener is set are dropped, not queued.
     */
    private var viewListener: LearningSettingViewContract.LearningSettingViewListener? = null

    /**
     * Lets the embedded book settings section be driven through this view. Its events are re-sent
     * to viewListener, and the book methods at the end of the class delegate to it.
     */
    private lateinit var mBookLearningSettingView: BookLearningSettingView

    private lateinit var mIvStudyOrderQuestion: ImageView
    private lateinit var mRadioGroupStudyOrder: WordsRadioGroup
    private lateinit var mRadioItemStudyOrderMix: WordsRadioItem
    private lateinit var mRadioItemStudyOrderNew: WordsRadioItem
    private lateinit var mRadioItemStudyOrderReview: WordsRadioItem

    private lateinit var mRadioGroupStudyMode: WordsRadioGroup
    private lateinit var mRadioItemStudyModeRead: WordsRadioItem
    private lateinit var mRadioItemStudyModeSpell: WordsRadioItem

    private lateinit var mRadioGroupAudioType: WordsRadioGroup
    private lateinit var mRadioItemAudioTypeUK: WordsRadioItem
    private lateinit var mRadioItemAudioTypeUS: WordsRadioItem

    private lateinit var mSwitchWordAutoPlay: WordsSwitch
    private lateinit var mSwitchExampleAutoPlay: WordsSwitch
    private lateinit var mIvMobileNetAudioCacheQuestion: ImageView
    private lateinit var mSwitchMobileNetAudioCache: WordsSwitch

    private lateinit var mRadioGroupFontSize: WordsRadioGroup
    private lateinit var mRadioItemFontSizeBig: WordsRadioItem
    private lateinit var mRadioItemFontSizeNormal: WordsRadioItem

    private lateinit var mRadioGroupHomeStudyMode: WordsRadioGroup
    private lateinit var mRadioItemHomeStudyPgMode: WordsRadioItem
    private lateinit var mRadioItemHomeStudyStandardMode: WordsRadioItem

    private lateinit var mRadioGroupUIMode: WordsRadioGroup
    private lateinit var mRadioItemUINewMode: WordsRadioItem
    private lateinit var mRadioItemUIOldMode: WordsRadioItem

    private lateinit var mIvCollinsShowQuestion: ImageView
    private lateinit var mSwitchCollinsShow: WordsSwitch
    private lateinit var mRadioGroupCollinsDict: WordsRadioGroup
    private lateinit var mRadioItemCollinsDictCnEn: WordsRadioItem
    private lateinit var mRadioItemCollinsDictEn: WordsRadioItem

    private lateinit var mLayoutExtContentSetting: View

    /**
     * The order matters. bindViews must assign every lateinit field before initListeners and
     * bindQuestionIconClicks read them. Otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    init {
        bindViews()
        initListeners()
        bindQuestionIconClicks()
    }

    /**
     * Fills every widget field from the activity's content view by id. The field's declared type
     * picks the generic type for each findViewById call.
     */
    private fun bindViews() {
        mBookLearningSettingView = activity.findViewById(
                ResourceIds.view_book_setting)

        mIvStudyOrderQuestion = activity.findViewById(
                ResourceIds.iv_study_order_question)
        mRadioGroupStudyOrder = activity.findViewById(
                ResourceIds.radio_group_study_order)
        mRadioItemStudyOrderMix = activity.findViewById(
                ResourceIds.radio_item_study_order_mix)
        mRadioItemStudyOrderNew = activity.findViewById(
                ResourceIds.radio_item_study_order_new)
        mRadioItemStudyOrderReview = activity.findViewById(
                ResourceIds.radio_item_study_order_review)

        mRadioGroupStudyMode = activity.findViewById(
                ResourceIds.radio_group_study_mode)
        mRadioItemStudyModeRead = activity.findViewById(
                ResourceIds.radio_item_study_read)
        mRadioItemStudyModeSpell = activity.findViewById(
                ResourceIds.radio_item_study_spell)

        mRadioGroupAudioType = activity.findViewById(
                ResourceIds.radio_group_audio_type)
        mRadioItemAudioTypeUK = activity.findViewById(
                ResourceIds.radio_item_audio_type_uk)
        mRadioItemAudioTypeUS = activity.findViewById(
                ResourceIds.radio_item_audio_type_us)

        mSwitchWordAutoPlay = activity.findViewById(
                ResourceIds.switch_word_auto_play)
        mSwitchExampleAutoPlay = activity.findViewById(
                ResourceIds.switch_example_auto_play)
        mIvMobileNetAudioCacheQuestion = activity.findViewById(
                ResourceIds.iv_mobile_net_audio_cache_question)
        mSwitchMobileNetAudioCache = activity.findViewById(
                ResourceIds.switch_mobile_net_audio_cache)

        mRadioGroupFontSize = activity.findViewById(
                ResourceIds.radio_group_font_size)
        mRadioItemFontSizeBig = activity.findViewById(
                ResourceIds.radio_item_font_size_big)
        mRadioItemFontSizeNormal = activity.findViewById(
                ResourceIds.radio_item_font_size_normal)

        mRadioGroupHomeStudyMode = activity.findViewById(
                ResourceIds.radio_group_home_study_mode)
        mRadioItemHomeStudyPgMode = activity.findViewById(
                ResourceIds.radio_item_home_study_pg_mode)
        mRadioItemHomeStudyStandardMode = activity.findViewById(
                ResourceIds.radio_item_home_study_standard_mode)

        mRadioGroupUIMode = activity.findViewById(
                ResourceIds.radio_group_ui_mode
        )
        mRadioItemUINewMode = activity.findViewById(
                ResourceIds.radio_item_ui_new_mode
        )
        mRadioItemUIOldMode = activity.findViewById(
                ResourceIds.radio_item_ui_old_mode
        )

        mIvCollinsShowQuestion = activity.findViewById(
                ResourceIds.iv_collins_show_question)
        mSwitchCollinsShow = activity.findViewById(
                ResourceIds.switch_collins_show)
        mRadioGroupCollinsDict = activity.findViewById(
                ResourceIds.radio_group_collins_dict)
        mRadioItemCollinsDictCnEn = activity.findViewById(
                ResourceIds.radio_item_collins_dict_cn_en)
        mRadioItemCollinsDictEn = activity.findViewById(
                ResourceIds.radio_item_collins_dict_en)

        mLayoutExtContentSetting = activity.findViewById(
                ResourceIds.layout_ext_content_setting
        )
    }

    /**
     * Lazy, so the popup and its image load are created on the first tap of the study order icon.
     * Later taps reuse the same window. The window is fixed at 240dp by 54dp. It has a non-null
     * but empty background, and isOutsideTouchable is true, so a touch outside the window closes
     * it.
     */
    private val mStudyOrderQuestionWindow by lazy {
        val icon = ImageView(activity)
        PopupWindow(icon, DisplayUtils.dp2px(240), DisplayUtils.dp2px(54)).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            // The tip itself is an image, so its text is set as the content description for
            // accessibility services.
            icon.contentDescription = "混合学习：每天的新词、复习词混合学习。复习优先：每天先巩固复习，词再学新词"
            ImageLoader.with(Glide.with(activity)).load(DrawableIds.biz_words_icon_learning_setting_study_order_tip).into(icon).start()
        }
    }

    /**
     * Same setup as the study order tip, but 204dp wide. That width is read back in the centering
     * math in bindQuestionIconClicks.
     */
    private val mMobileNetAudioCacheQuestionWindow by lazy {
        val icon = ImageView(activity)
        PopupWindow(icon, DisplayUtils.dp2px(204), DisplayUtils.dp2px(54)).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            icon.contentDescription = "开始学习时自动为你加载今日单词和例句音频，可能消耗较多流量"
            ImageLoader.with(Glide.with(activity)).load(DrawableIds.biz_words_icon_learning_setting_mobile_net_audio_cache_tip).into(icon).start()
        }
    }

    /**
     * Same setup again, 216dp wide, for the Collins display tip. Its width is also used to center
     * it under its icon.
     */
    private val mCollinsShowQuestionWindow by lazy {
        val icon = ImageView(activity)
        PopupWindow(icon, DisplayUtils.dp2px(216), DisplayUtils.dp2px(54)).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable(activity.resources, null as Bitmap?))
            icon.contentDescription = "开启后，柯林斯释义会在查词、单词、回顾、拼写时默认显示"
            ImageLoader.with(Glide.with(activity)).load(DrawableIds.biz_words_icon_learning_setting_collins_show_tip).into(icon).start()
        }
    }

    private fun initListeners() {
        BookLearningSettingView(activity)
        // Relays each of the five book section events to viewListener one to one, with no
        // translation.
        mBookLearningSettingView.setEventListener(object : BookLearningSettingView.BookSettingEventListener {
            override fun onBookOptionChanged(checked: Boolean) {
                viewListener?.onBookOptionChanged(checked)
            }

            override fun onChangeBookClick() {
                viewListener?.onChangeBookClick()
            }

            override fun onDailyPlanClick() {
                viewListener?.onDailyPlanClick()
            }

            override fun onWordListClick() {
                viewListener?.onWordListClick()
            }

            override fun onReviewPlanClick() {
                viewListener?.onReviewPlanClick()
            }
        })

        // Study order codes: mix is 1, review first is 0, new first is 2. selectStudyOrder must
        // use the same numbers. A chosen item that matches no branch sends nothing.
        mRadioGroupStudyOrder.setOnChooseListener { item ->
            when (item) {
                mRadioItemStudyOrderMix -> viewListener?.onStudyOrderChanged(1)
                mRadioItemStudyOrderReview -> viewListener?.onStudyOrderChanged(0)
                mRadioItemStudyOrderNew -> viewListener?.onStudyOrderChanged(2)
            }
        }

        // Study mode codes: read is 0, spell is 1. These match selectStudyMode.
        mRadioGroupStudyMode.setOnChooseListener { item ->
            when (item) {
                mRadioItemStudyModeRead -> viewListener?.onStudyModeChanged(0)
                mRadioItemStudyModeSpell -> viewListener?.onStudyModeChanged(1)
            }
        }

        // Audio type is the only radio group that sends an AudioType value instead of an integer
        // code.
        mRadioGroupAudioType.setOnChooseListener { item ->
            when (item) {
                mRadioItemAudioTypeUK -> viewListener?.onAudioTypeChanged(AudioType.UK)
                mRadioItemAudioTypeUS -> viewListener?.onAudioTypeChanged(AudioType.US)
            }
        }

        // The switch handlers forward the new state as is. Only the Collins switch has a quiet
        // setter here (setCollinsShowCheckedQuietly). Whether setChecked from the presenter also
        // reaches these handlers depends on WordsSwitch.
        mSwitchWordAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            viewListener?.onWordAutoPlayChanged(isChecked)
        }

        mSwitchExampleAutoPlay.setOnCheckedChangeListener { _, isChecked ->
            viewListener?.onExampleAutoPlayChanged(isChecked)
        }

        mSwitchMobileNetAudioCache.setOnCheckedChangeListener { _, isChecked ->
            viewListener?.onMobileNetAudioCacheChanged(isChecked)
        }

        // Font size codes: big is 1, normal is 0. These match selectFontSize.
        mRadioGroupFontSize.setOnChooseListener { item ->
            when (item) {
                mRadioItemFontSizeBig -> viewListener?.onFontSizeChanged(1)
                mRadioItemFontSizeNormal -> viewListener?.onFontSizeChanged(0)
            }
        }

        // Home study mode codes: the pg item is 0, standard is 1. These match selectHomeStudyMode.
        mRadioGroupHomeStudyMode.setOnChooseListener { item ->
            when (item) {
                mRadioItemHomeStudyPgMode -> viewListener?.onHomeStudyModeChanged(0)
                mRadioItemHomeStudyStandardMode -> viewListener?.onHomeStudyModeChanged(1)
            }
        }

        // UI mode codes: new is 1, old is 0. These match selectUiMode.
        mRadioGroupUIMode.setOnChooseListener { item ->
            when (item) {
                mRadioItemUINewMode -> viewListener?.onUiModeChanged(1)
                mRadioItemUIOldMode -> viewListener?.onUiModeChanged(0)
            }
        }

        mSwitchCollinsShow.setOnCheckedChangeListener { _, isChecked ->
            viewListener?.onCollinsShowChanged(isChecked)
        }

        // Collins dictionary codes: the Chinese-English item is 0, the English item is 1. These
        // match selectCollinsDict.
        mRadioGroupCollinsDict.setOnChooseListener { item ->
            when (item) {
                mRadioItemCollinsDictCnEn -> viewListener?.onCollinsDictChanged(0)
                mRadioItemCollinsDictEn -> viewListener?.onCollinsDictChanged(1)
            }
        }

        // Unlike the other controls, this row does not go through viewListener. It starts
        // AppletContentOrderSettingActivity directly from the activity.
        mLayoutExtContentSetting.setOnClickListener {
            activity.startActivity(Intent(activity, AppletContentOrderSettingActivity::class.java))
        }
    }

    /**
     * Each help icon's click handler is registered inside post. A tap before that queued message
     * runs does nothing. The icon's position is read with getLocationOnScreen on every tap, so the
     * tip follows the icon if the screen has scrolled since the last tap.
     */
    private fun bindQuestionIconClicks() {
        mIvStudyOrderQuestion.post {
            mIvStudyOrderQuestion.setOnClickListener {
                // Receives the icon's screen coordinates: index 0 is x and index 1 is y.
                val p = IntArray(2)
                mIvStudyOrderQuestion.getLocationOnScreen(p)
                // Here x is a fixed 63dp from the left edge, not taken from the icon. Only y
                // follows the icon: its top plus its height plus a 4dp gap. Example: top at 500px,
                // height 60px, and dp2px(4) giving 12 puts the window's top at 572px.
                mStudyOrderQuestionWindow.showAtLocation(
                        activity.window.decorView,
                        Gravity.TOP or Gravity.LEFT,
                        DisplayUtils.dp2px(63),
                        p[1] + mIvStudyOrderQuestion.height + DisplayUtils.dp2px(4)
                )
            }
        }

        mIvMobileNetAudioCacheQuestion.post {
            mIvMobileNetAudioCacheQuestion.setOnClickListener {
                // The centering takes the icon's x minus half the window width plus half the icon
                // width. Example: if dp2px(204) gives 612, an icon at x 900 that is 60px wide
                // gives 900 - 306 + 30 = 624. y is computed as in the study order tip. A result
                // near the screen edge is passed to showAtLocation unchanged.
                val p = IntArray(2)
                mIvMobileNetAudioCacheQuestion.getLocationOnScreen(p)
                // Centered horizontally below the icon
                mMobileNetAudioCacheQuestionWindow.showAtLocation(
                        activity.window.decorView,
                        Gravity.TOP or Gravity.LEFT,
                        p[0] - mMobileNetAudioCacheQuestionWindow.width / 2 + mIvMobileNetAudioCacheQuestion.width / 2,
                        p[1] + mIvMobileNetAudioCacheQuestion.height + DisplayUtils.dp2px(4)
                )
            }
        }

        // Uses the same centering as the audio cache tip, with the 216dp Collins tip width.
        mIvCollinsShowQuestion.post {
            mIvCollinsShowQuestion.setOnClickListener {
                val p = IntArray(2)
                mIvCollinsShowQuestion.getLocationOnScreen(p)
                mCollinsShowQuestionWindow.showAtLocation(
                        activity.window.decorView,
                        Gravity.TOP or Gravity.LEFT,
                        p[0] - mCollinsShowQuestionWindow.width / 2 + mIvCollinsShowQuestion.width / 2,
                        p[1] + mIvCollinsShowQuestion.height + DisplayUtils.dp2px(4)
                )
            }
        }
    }

    /**
     * Keeps a single listener. A later call replaces the earlier one.
     */
    override fun setViewListener(listener: LearningSettingViewContract.LearningSettingViewListener) {
        this.viewListener = listener
    }

    /**
     * Uses the reverse of the study order chooser mapping. A code outside 0 to 2 leaves the
     * current choice as it is.
     */
    override fun selectStudyOrder(order: Int) {
        when (order) {
            0 -> mRadioItemStudyOrderReview.setChosen(true)
            1 -> mRadioItemStudyOrderMix.setChosen(true)
            2 -> mRadioItemStudyOrderNew.setChosen(true)
        }
    }

    override fun selectStudyMode(mode: Int) {
        when (mode) {
            0 -> mRadioItemStudyModeRead.setChosen(true)
            1 -> mRadioItemStudyModeSpell.setChosen(true)
        }
    }

    /**
     * Any AudioType value other than US or UK falls through to the empty else branch, so the
     * current radio choice stays unchanged.
     */
    override fun selectAudioType(vocabAudioType: AudioType) {
        when (vocabAudioType) {
            AudioType.US -> mRadioItemAudioTypeUS.setChosen(true)
            AudioType.UK -> mRadioItemAudioTypeUK.setChosen(true)
            else -> {}
        }
    }

    /**
     * The three audio switch setters pass the state straight to their switch. Any handler effect
     * comes from WordsSwitch.setChecked.
     */
    override fun setWordAutoPlayChecked(checked: Boolean) {
        mSwitchWordAutoPlay.setChecked(checked)
    }

    override fun setExampleAutoPlayChecked(checked: Boolean) {
        mSwitchExampleAutoPlay.setChecked(checked)
    }

    override fun setMobileNetAudioCacheChecked(checked: Boolean) {
        mSwitchMobileNetAudioCache.setChecked(checked)
    }

    /**
     * 0 selects normal and 1 selects big. Any other value changes nothing.
     */
    override fun selectFontSize(fontSize: Int) {
        when (fontSize) {
            0 -> mRadioItemFontSizeNormal.setChosen(true)
            1 -> mRadioItemFontSizeBig.setChosen(true)
        }
    }

    /**
     * 0 selects the pg item and 1 selects the standard item. Any other value changes nothing.
     */
    override fun selectHomeStudyMode(mode: Int) {
        when(mode) {
            0 -> mRadioItemHomeStudyPgMode.setChosen(true)
            1 -> mRadioItemHomeStudyStandardMode.setChosen(true)
        }
    }

    /**
     * 0 selects old and 1 selects new, the reverse of the item order in the chooser. Any other
     * value changes nothing.
     */
    override fun selectUiMode(mode: Int) {
        when(mode) {
            0 -> mRadioItemUIOldMode.setChosen(true)
            1 -> mRadioItemUINewMode.setChosen(true)
        }
    }

    override fun setCollinsShowChecked(checked: Boolean) {
        mSwitchCollinsShow.setChecked(checked)
    }

    /**
     * Calls setCheckedQuietly on the switch instead of setChecked. The presenter chooses between
     * this and setCollinsShowChecked.
     */
    override fun setCollinsShowCheckedQuietly(checked: Boolean) {
        mSwitchCollinsShow.setCheckedQuietly(checked)
    }

    /**
     * 0 selects the Chinese-English item and 1 selects the English item. Any other value changes
     * nothing.
     */
    override fun selectCollinsDict(collinsDict: Int) {
        when(collinsDict) {
            0 -> mRadioItemCollinsDictCnEn.setChosen(true)
            1 -> mRadioItemCollinsDictEn.setChosen(true)
        }
    }

    /**
     * Passes the data object straight to the book section, which renders it itself.
     */
    override fun setBookSettingData(vm: BookLearningSettingView.SettingData) {
        mBookLearningSettingView.setData(vm)
    }

    override fun reloadBookSetting() {
        mBookLearningSettingView.reload()
    }

    /**
     * Returns the embedded book section itself, so callers can use operations on it that the
     * wrapper methods here do not cover.
     */
    override fun getBookSettingView(): BookLearningSettingView {
        return mBookLearningSettingView
    }

    override fun refreshBookSetting() {
        mBookLearningSettingView.refresh()
    }

    /**
     * Like reload and refresh above, this only delegates. What collapsing does is up to
     * BookLearningSettingView.
     */
    override fun collapseBookSetting() {
        mBookLearningSettingView.collapse()
    }
}
