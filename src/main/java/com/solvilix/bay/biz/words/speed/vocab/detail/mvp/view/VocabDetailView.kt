/*
 * Builds and drives a vocabulary detail screen from views already in the activity layout. On
 * construction it finds the headword, dictionary, AI, scene and label views, inserts a generated
 * applet container, hides the scheduler and installs a scroll listener. The presenter then calls
 * showWord with a WordDetail, which sends the data to each widget; for each section, a WordDetail
 * flag decides whether the widget fetches its own data or receives preloaded data. showUserPackage
 * must run before showWord for the trial and VIP banners to appear, because showWord reads the
 * stored package and hides both banners when it is null. showUgcSwitch rebuilds the applet layout
 * only when the switch state flips, and onWordClick lazily creates a popup menu whose report-error
 * entry opens the word issue screen.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.prilevik.cache.PrileVikCache
import app.progress.ActivityProgressIndicator
import app.res5.StudySettings
import app.res5.ViewIds
import app.resources.DimenRes
import app.words.detail.WordDetail
import abtest4.SbegnAbTest
import applet.AppletStatusUtils
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.v2.base.cas.CasApi.UgcSwitch
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener
import com.solvilix.bay.biz.words.v2.base.speed.dict.DictNameStore
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi.UserPackage
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.WordLogAggsWrapper
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.bay.biz.words.v2.study.ai.AskAiPopupManager
import com.solvilix.bay.biz.words.v2.study.ai.AskAiWidget
import com.solvilix.bay.biz.words.v2.study.ui.view.TopSchedulerView
import com.solvilix.bay.biz.words.v2.study.ui.view.holder.TpVipViewStubHolder
import com.solvilix.bay.biz.words.v2.study.ui.view.menu.MoreSettingMenuView
import com.solvilix.bay.biz.words.v2.study.ui.view.util.AppletTrialStore
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.SceneWidget
import com.solvilix.bay.biz.words.v2.study.widget.note.VocabNoteView
import com.solvilix.bay.biz.words.v2.study.widget.phrase.PhraseWidget
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget
import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2
import com.solvilix.biz.misc.issue.WordIssueActivity.WordIssueOrder
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import study.layout.StudyWidgetFactory
import scheduler.MainThreadScheduler
import density.DensityUtil
import decoration.SpaceItemDecoration
import util.common.LazyViewManager
import words.adapter.WordListAdapter

/**
 * The constructor argument is not stored, so the `activity` used in method bodies is the base
 * class's.
 */
class VocabDetailView constructor(activity: WgActivity) :
    ActivityProgressIndicator(activity), VocabDetailView2 {

    private lateinit var vocabWidget: VocabWidget
    /**
     * The labels list and its adapter are nullable and are used only through safe calls, so a
     * layout without the labels container simply shows no labels.
     */
    private var labelsRecyclerView: RecyclerView? = null
    private var labelAdapter: WordListAdapter? = null
    private lateinit var dictWidget: DictWrapperWidget
    /**
     * The menu and the popup are created together on the first onWordClick, so a non-null
     * moreSettingMenu means popupWindow is set as well.
     */
    private var moreSettingMenu: MoreSettingMenuView? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var pastExamWidget: PastExamExampleWidget
    private lateinit var originalExampleWidget: OriginalExampleWidget
    private lateinit var rootWidget: RootWidget
    private var phraseWidget: PhraseWidget? = null
    private lateinit var affixWidget: AffixWidget
    private lateinit var synonymWidget: SynonymWidget
    private lateinit var noteWidget: VocabNoteView
    private lateinit var scrollView: NestedScrollView
    /**
     * Makes the headword shrink only once per downward scroll instead of on every scroll event,
     * until a return to the top resets it.
     */
    private var wordSizeShrunk = false
    /**
     * Holds the applet widgets created in initApplet; the lateinit widget fields below are copied
     * out of it.
     */
    private lateinit var appletContainer: StudyWidgetFactory.WidgetHolder
    private lateinit var aiWidget: AskAiWidget
    private var sceneWidget: SceneWidget? = null
    /**
     * The UGC state last applied to the applet layout; it starts false, so the first switch with
     * status 2 triggers a rebuild.
     */
    private var ugcSwitchOn = false
    /**
     * Stays null until showUserPackage runs, and while it is null showWord hides both banners.
     */
    private var userPackage: UserPackage? = null

    /**
     * Lazy, so neither stub is looked up until showWord first changes a banner's visibility; each
     * stub is registered under a companion tag.
     */
    private val viewStubManager: LazyViewManager by lazy {
        LazyViewManager().also { manager ->
            val defaultView = activity.findViewById<ViewStub>(WordsViewIds.view_stub_applet_trial)
            manager.registerDefault(VIEW_TAG_APPLET_TRIAL, defaultView)

            val viewStub = activity.findViewById<ViewStub>(WordsViewIds.view_stub_tp_vip_advert)
            // The listener receives the inflated holder, so its click handlers are wired only when
            // the TP VIP stub is actually inflated.
            manager.registerWithListener(VIEW_TAG_TP_VIP, viewStub, TpVipViewStubHolder::class.java) { holder ->
                holder.hotArea.setOnClickListener {
                    openBenefitPage()
                }
                holder.ivClose.setOnClickListener {
                    // Closing hides the banner at once and records the manual close in
                    // StudySettings.
                    manager.setVisible(VIEW_TAG_TP_VIP, false)
                    StudySettings.setManualCloseVip(activity, true)
                }

            }
        }
    }

    private var isNewGroup = SbegnAbTest.isNewGroup(activity)

    /**
     * Runs during construction, so the activity's content view must already be set or the
     * findViewById calls find nothing.
     */
    init {
        initViews()
    }

    /**
     * Returns dictName when it is non-empty, otherwise the first sense's dictionaryId, otherwise
     * an empty string; for example, an empty name with a first sense whose dictionaryId is X gives
     * X.
     */
    private fun resolveDictId(data: VocabData, dictName: String): String {
        if (!TextUtils.isEmpty(dictName)) return dictName
        val senses = data.senses
        return if (senses != null && senses.size > 0 && senses[0] != null) senses[0].dictionaryId else ""
    }

    /**
     * Builds a WordIssueOrder from the current word and opens the issue screen. vocabData must be
     * non-null or the `!!` throws. The dictionary id depends on whether the stored detail setting
     * equals "detail_past_exam".
     */
    private fun openWordIssue(params: WordDetail) {
        val order = WordIssueOrder()
        val dictId = if (StudySettings.getCurrentDetail(
                activity,
                "detail_past_exam"
            ) == "detail_past_exam"
        ) {
            resolveDictId(params.vocabData!!, params.word)
        } else {
            "ncyli"
        }

        order.word = params.vocabData!!.word
        order.id = params.vocabData!!.id
        order.dictId = dictId
        val dictName = DictNameStore.getDictName(
            activity, dictId
        )
        // A null list counts as empty, so the flag passed on is true only when external examples
        // or the loaded past exam list have at least one item.
        val hasExtExample = params.extExamples?.size?.let { it > 0 } ?: false
        val hasPastExam = pastExamWidget.pastExamExampleDataList?.size?.let { it > 0 } ?: false
        activity.startActivity(
            WordIssueActivityV2.newIntentWithDictName(
                activity,
                order,
                hasExtExample || hasPastExam,
                dictName
            )
        )
    }

    /**
     * Creates the menu and its popup once. The learn-setting entry does nothing, and report-error
     * opens the issue screen and then dismisses the popup.
     */
    private fun showMoreSettingMenu(params: WordDetail) {
        moreSettingMenu = MoreSettingMenuView(activity, null, 0, true).also {
            it.setOnMoreSettingMenuClickListener(object : MoreSettingMenuView.MoreSettingMenuListener {
                override fun onLearnSettingClicked() {
                }

                override fun onReportErrorClicked() {
                    openWordIssue(params)
                    popupWindow!!.dismiss()
                }

            })
        }
        // The popup wraps the menu's own size and isn't dismissed by outside touches; onWordClick
        // toggles it instead.
        popupWindow = PopupWindow(moreSettingMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow!!.apply {
            isOutsideTouchable = false
        }
    }

    /**
     * Picks one of two landing pages: the first when the stored detail type equals
     * "detail_collins", the second for any other value. It then opens the page through a web
     * intent with AppletWebListener attached.
     */
    private fun openBenefitPage() {
        val markingDetailType = StudySettings.getCurrentDetail(activity, "detail_past_exam")
        val collinsLink = "https://web.vocab-camp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_collins&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=6jKyUwFL"
        val otherLink = "https://web.vocab-camp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_kaoyan&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=fKA87hv8"
        val url =
            if (markingDetailType == "detail_collins") collinsLink else otherLink
        val intent = WebIntentBuilder(activity)
            .url(url)
            .listener(AppletWebListener::class.java).build()
        activity.startActivity(intent)
    }

    /**
     * Hides the scheduler inside the headword widget and then installs the scroll listener, so it
     * needs vocabWidget and scrollView assigned first.
     */
    private fun hideScheduler() {
        vocabWidget.findViewById<TopSchedulerView>(ViewIds.scheduler_view)
            .setVisibility(View.GONE)
        setupScrollListener()
    }

    /**
     * A null list returns early and leaves the labels hidden. Codes 1 to 6 map to fixed label
     * strings and any other code to an empty string, so the output keeps the input's length and
     * order; for example, [1, 9] gives two entries, the second empty.
     */
    private fun showLabels(labels: List<Int>?) {
        labels ?: return
        val list = labels.fold(ArrayList<String>(labels.size)) { acc, i ->
            val cete = when (i) {
                1 -> "考研"
                2 -> "四级"
                3 -> "六级"
                4 -> "专升本"
                5 -> "高考"
                6 -> "雅思"
                else -> ""
            }
            acc.add(cete)
            acc
        }
        // Visibility is set before the words are passed in, and repeat calls replace the adapter's
        // list.
        labelsRecyclerView?.visibility = View.VISIBLE
        labelAdapter?.setWords(list)
    }

    /**
     * Creates the applet layout and adds it to container_applet at full width and content height.
     * It then copies its widgets into fields, and it must finish before showWord or showUgcSwitch
     * touch those lateinit fields.
     */
    private fun initApplet() {
        appletContainer = StudyWidgetFactory.createLayout(
            activity,
            false
        )
        activity.findViewById<ViewGroup>(WordsViewIds.container_applet)
            .addView(appletContainer.container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        pastExamWidget = appletContainer.pastExamWidget
        originalExampleWidget = appletContainer.originalExampleWidget
        rootWidget = appletContainer.rootWidget
        phraseWidget = appletContainer.phraseWidget
        affixWidget = appletContainer.affixWidget
        synonymWidget = appletContainer.synonymWidget
        noteWidget = appletContainer.noteWidget
    }

    /**
     * The order matters: initApplet fills the applet widget fields, and hideScheduler comes last
     * because setupScrollListener reads the lateinit scrollView assigned just before it.
     */
    private fun initViews() {
        vocabWidget = activity.findViewById(WordsViewIds.vocab)
        dictWidget = activity.findViewById(WordsViewIds.dict_wrapper)
        initApplet()
        aiWidget = activity.findViewById(WordsViewIds.ask_ai)
        sceneWidget = activity.findViewById(WordsViewIds.scene_wrapper)
        labelsRecyclerView = activity.findViewById(WordsViewIds.container_word_labels)
        labelAdapter = WordListAdapter(activity)
        labelsRecyclerView?.apply {
            // A horizontal list with 8dp of spacing between the label chips.
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                activity,
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(activity, 8), 0))
            adapter = labelAdapter
        }
        scrollView = activity.findViewById(WordsViewIds.sv_detail)
        hideScheduler()
    }

    /**
     * View.OnScrollChangeListener exists only from API 23, so on older devices the headword keeps
     * its size.
     */
    private fun setupScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Shrinks the headword while scrolling down and restores it at the top
            scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (!wordSizeShrunk && scrollY - oldScrollY > 0 && oldScrollY > 80) {
                    vocabWidget.setWordSize(
                        activity.resources.getDimension(DimenRes.textsize20)
                    )
                    vocabWidget.setIpaTopPadding(0)
                    wordSizeShrunk = true
                } else if (scrollY == 0) {
                    vocabWidget.setWordSize(
                        activity.resources.getDimension(DimenRes.textsize28)
                    )
                    vocabWidget.setIpaTopPadding(
                        activity.resources.getDimension(DimenRes.padding2).toInt()
                    )
                    wordSizeShrunk = false
                }
            })
        }
    }

    /**
     * Fetches the word log aggregates for the one id on the io scheduler and delivers them on the
     * main thread. A null result is ignored; otherwise the first object goes to the scene widget.
     */
    private fun loadSceneData(id: String) {
        VocabRepository.getInstance(activity)
            .getWordLogAggs(arrayListOf(id))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(SubscriberFactory.create(activity, object: ResultCallback<WordLogAggsWrapper>() {
                override fun onSuccess(wrapper: WordLogAggsWrapper?) {
                    wrapper ?: return
                    sceneWidget?.setData(wrapper.objects[0])
                }

            }))
    }

    /**
     * Maps a null or "default_dict" name to the dictionary id cached in PrileVikCache and returns
     * any other name unchanged.
     */
    private fun resolveDictName(dictName: String?): String? {
        if ((dictName == null || dictName == "default_dict")
            && !TextUtils.isEmpty("default_dict")
        ) {
            return PrileVikCache.getDictionaryId(activity)
        }
        return dictName
    }

    /**
     * Requires a non-null vocabData. Each section below is either given preloaded data or left to
     * load its own, depending on the matching WordDetail flag.
     */
    override fun showWord(params: WordDetail) {
        val vocabData = params.vocabData!!
        // 更新 AI 相关 context
        AskAiPopupManager.setWordContext(vocabData.word, vocabData.id, 3)
        // 更新笔记卡片
        noteWidget.bind(vocabData, params.word, params.aggNoteV2)
        // 更新 AI 浮窗入口
        aiWidget.fetchData(vocabData.id, vocabData.word)
        // 更新顶部基础数据
        vocabWidget.bindVocab(vocabData, params.syllable, false)
        // 更新词标签
        if(params.wordLogAggsLoaded) {
            showLabels(vocabData.labels)
        }
        // 更新词典释义
        var isNotEmpty = params.examples?.isNotEmpty() ?: false
        // The final argument is true only when examples is non-null and has at least one item.
        dictWidget.bindWord(
            vocabData,
            params.word,
            params.syllableLoaded,
            params.examples,
            params.originalExamplesLoaded,
            params.appletStatus.collinsStatus,
            params.collinsSense,
            params.collinsExamples,
            params.collinsWordFreq,
            false,
            isNotEmpty
        )
        // 更新小程序开通状态
        var vipPackage = userPackage
        // Decides which banner shows. With no package, or with all applets enabled, both are
        // hidden. Status 0 shows the trial banner unless AppletTrialStore reports a trial, and
        // status 2 shows the TP VIP banner unless the VIP banner has been closed. Any other status
        // hides both.
        if (vipPackage != null) {
            val allEnabled = AppletStatusUtils.isAllEnabled(params.appletStatus)
            var trialExpire = vipPackage.status == 2
            var vipExpire = vipPackage.status == 0
            if (!allEnabled) {
                if (vipExpire) {
                    viewStubManager.setVisible(VIEW_TAG_APPLET_TRIAL, !AppletTrialStore.isAppletTrial(activity))
                    viewStubManager.setVisible(VIEW_TAG_TP_VIP, false)
                } else {
                    viewStubManager.setVisible(VIEW_TAG_APPLET_TRIAL, false)
                    val closeVip = StudySettings.isVipClosed(activity)
                    val showWebViewVip = trialExpire && !closeVip
                    viewStubManager.setVisible(VIEW_TAG_TP_VIP, showWebViewVip)
                }
            } else {
                viewStubManager.setVisible(VIEW_TAG_APPLET_TRIAL, false)
                viewStubManager.setVisible(VIEW_TAG_TP_VIP, false)

            }
        } else {
            viewStubManager.setVisible(VIEW_TAG_APPLET_TRIAL, false)
            viewStubManager.setVisible(VIEW_TAG_TP_VIP, false)
        }
        // 更新真题例句
        if (params.examplesLoaded) {
            val dictIdName = resolveDictName(params.word)
            // Binds the widget with the resolved dictionary name, and the listener updates the
            // dictionary widget's external-example flag when loading succeeds or returns empty.
            pastExamWidget.bindWord(
                dictIdName,
                vocabData
            )
            pastExamWidget.setExampleDataFetchListener(object: PastExamExampleWidget.ExampleDataFetchListener{
                override fun onExampleDataLoaded() {
                    dictWidget.setHasExtExample(true)
                }

                override fun onExampleDataEmpty() {
                    dictWidget.setHasExtExample(false)
                }

            })
        } else {
            // Passes the preloaded lists directly, with null as the second argument, and then sets
            // the exam frequency.
            pastExamWidget.setData(params.extExamples, null)
            pastExamWidget.setExamFrequency(params.examFrequency)
        }
        // 更新额外例句
        if (params.extExamplesLoaded) {
            originalExampleWidget.setData(vocabData)
        } else {
            originalExampleWidget.setData(params.originalExamples)
        }
        // 更新词根
        if (params.collinsWordFreqLoaded) {
            rootWidget.bindVocab(params.appletStatus.rootStatus, vocabData)
        } else {
            rootWidget.bindVocabWithRoots(params.appletStatus.rootStatus, vocabData, params.rootData)
        }
        // 更新词组
        if (params.rootLoaded) {
            phraseWidget?.bindPhraseStatus(params.appletStatus.phraseStatus, vocabData)
        } else {
            phraseWidget?.bindPhraseWord(
                params.phraseWord, vocabData, params.appletStatus.phraseStatus
            )
        }
        // 更新词缀
        if (params.examFrequencyLoaded) {
            affixWidget.bindVocab(params.appletStatus.affixStatus, vocabData)
        } else {
            affixWidget.bindVocabWithAffix(params.appletStatus.affixStatus, vocabData, params.affixData)
        }
        // 更新近义词
        if (params.affixLoaded) {
            synonymWidget.loadSynonyms(params.appletStatus.synonymStatus, params.category)
        } else {
            synonymWidget.showSynonyms(params.appletStatus.synonymStatus, params.synonyms)
        }
        // 更新场景展示
        if (params.aggNoteV2Loaded) {
            // Scene data is handled only when aggNoteV2Loaded is set; missing aggregates trigger a
            // network fetch, and present ones are shown directly.
            if (params.wordLogAggs == null) {
                loadSceneData(vocabData.id)
            } else {
                sceneWidget?.setData(params.wordLogAggs)
            }

        }
    }

    /**
     * Calls made before initViews has set noteWidget are ignored. UGC is on only for a non-null
     * switch with status 2, and the applet layout is rebuilt only when that state changes; for
     * example, two calls with status 2 rebuild once.
     */
    override fun showUgcSwitch(ugcSwitch: UgcSwitch?) {
        if (this::noteWidget.isInitialized) {
            var ugcOn = ugcSwitch != null && ugcSwitch.status == 2
            if (ugcOn != ugcSwitchOn) {
                ugcSwitchOn = ugcOn
                updateApplet()
            }
            noteWidget.setUgcSwitch(ugcSwitch)
        }
    }

    /**
     * Rebuilds the applet container's layout for the current UGC state.
     */
    private fun updateApplet() {
        appletContainer.refreshLayout(ugcSwitchOn)
    }

    /**
     * Toggles the menu popup: the first call creates it, a call while it is showing dismisses it
     * and returns, and otherwise it is shown in the window's top-end corner.
     */
    override fun onWordClick(params: WordDetail, view: View) {
        if (moreSettingMenu == null) {
            showMoreSettingMenu(params)
        }
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            return
        }
        view.getLocationOnScreen(IntArray(2))
        // Offsets are relative to the END|TOP gravity: 84dp horizontally and the height8 dimension
        // vertically.
        val offsetX = DensityUtil.dp2px(activity, 84)
        val offsetY = activity.resources.getDimension(DimenRes.height8).toInt()
        popupWindow!!.showAtLocation(view, Gravity.END or Gravity.TOP, offsetX, offsetY)
    }

    /**
     * Only stores the package; the banners change on the next showWord call.
     */
    override fun showUserPackage(vipPackageVO: UserPackage?) {
        userPackage = vipPackageVO
    }

    /**
     * Builds a new VocabDetailAddView on each call.
     */
    override fun getAddView(): VocabDetailAddView {
        return VocabDetailAddView(activity)
    }

    /**
     * Tags used as keys for viewStubManager's registrations and visibility calls.
     */
    companion object {
        private const val VIEW_TAG_TP_VIP = "tp_vip"
        private const val VIEW_TAG_APPLET_TRIAL = "applet_trial"
    }

}
