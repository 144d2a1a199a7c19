/*
 * A collapsible row for one word root, with its vocabulary list in a nested RecyclerView. A caller
 * fills it with showSameGroup or showNoSameGroup, which also store the model. Taps on the header
 * toggle expansion through setExpanded. For a same-group root whose vocabularies are still null,
 * expanding asks the no-vocab action for data instead; showVocabs then supplies the list. Collect
 * and text-selection events from the adapter, and expansion changes, leave through the action
 * lambdas set by the setters.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectionTextView
import bratarel.RootDetailVocabAdapter

class RootDetailExtensionItemView : FrameLayout {

    /**
     * vocabs is mutable and nullable so a same-group root can start empty and get its list later
     * through showVocabs.
     */
    open class RootViewModel(
        val root: String,
        var vocabs: List<RootDetailVocabAdapter.VocabItem2>?
    )

    class SameGroupViewModel(
        val id: String,
        root: String,
        val rootMeanCn: String
    ) : RootViewModel(root, null)

    class VocabViewModel(
        root: String,
        vocabs: List<RootDetailVocabAdapter.VocabItem2>
    ) : RootViewModel(root, vocabs)

    private lateinit var mContainerIntro: View
    private lateinit var mIvArrow: ImageView
    private lateinit var mTvRoot: TextView
    private lateinit var mTagSameGroupRoot: View
    private lateinit var mTvRootMeanCnPart: TextView
    private lateinit var mTvRootMeanCn: TextView
    private lateinit var mTvRootMeanCnWrapper: View
    private lateinit var mRvVocabs: RecyclerView

    /**
     * The model last passed to a show method; setExpanded reads it to decide whether a same-group
     * root can expand.
     */
    private var viewModel: RootViewModel? = null
    /**
     * Starts collapsed; setExpanded only does work when this changes.
     */
    private var expanded: Boolean = false

    private var onHasNoVocabDataAction: ((String, RootDetailExtensionItemView) -> Unit)? = null
    private var onWordSelectAction: ((String, SelectionTextView) -> Unit)? = null
    private var onCollectClickAction: ((String, Boolean) -> Unit)? = null
    private var onExpandChangeAction: ((Boolean, Boolean) -> Unit)? = null

    /**
     * The adapter callbacks read the action fields when they fire, not when the adapter is built.
     * This lets the setters run after init, which first touches this lazy value in setupVocabList.
     */
    private val mAdapter: RootDetailVocabAdapter by lazy {
        RootDetailVocabAdapter(context).apply {
            setListener(object : RootDetailVocabAdapter.VocabActionListener {
                override fun onCollectChanged(id: String, isCollect: Boolean) {
                    onCollectClickAction?.invoke(id, isCollect)
                }

                override fun onSelectText(word: String, selectionTextView: SelectionTextView) {
                    onWordSelectAction?.invoke(word, selectionTextView)
                }
            })
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // The layout must be attached to this view before bindViews, because the findViewById
        // calls there search this view's children.
        LayoutInflater.from(context).inflate(
            WordStudyLayoutIds.biz_words_study_view_root_detail_extension_item_v2, this, true
        )
        bindViews()
        mContainerIntro.setOnClickListener {
            onContainerClick(it)
        }
        setupVocabList()
    }

    private fun bindViews() {
        mContainerIntro = findViewById(ViewIds.container_intro)
        mIvArrow = findViewById(ViewIds.iv_arrow)
        mTvRoot = findViewById(ViewIds.tv_root)
        mTagSameGroupRoot = findViewById(ViewIds.tag_same_group_root)
        mTvRootMeanCnPart = findViewById(ViewIds.tv_part)
        mTvRootMeanCn = findViewById(ViewIds.tv_root_mean_cn)
        mTvRootMeanCnWrapper = findViewById(ViewIds.root_mean_cn_wrapper)
        mRvVocabs = findViewById(ViewIds.rv_vocabs)

        FontStyleUtil.bindTextViewByName(context, mTvRoot, "SourceSerifPro-Bold")
        FontStyleUtil.bindTextViewByName(context, mTvRootMeanCnPart, "SourceHanSerifCN-SemiBold")
        FontStyleUtil.bindTextViewByName(context, mTvRootMeanCn, "SourceHanSerifCN-Regular")
    }

    @SensorsDataInstrumented
    private fun onContainerClick(it: View) {
        // The true flag marks the change as coming from the user, and it is passed on to the
        // expand-change action.
        setExpanded(!expanded, true)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun setupVocabList() {
        mRvVocabs.adapter = mAdapter
        mRvVocabs.layoutManager = LinearLayoutManager(context)
        // Scrolling is turned off for the list so it does not scroll on its own when placed inside
        // another scrolling parent.
        mRvVocabs.isNestedScrollingEnabled = false
    }

    fun showSameGroup(vm: SameGroupViewModel) {
        this.viewModel = vm
        mTvRoot.text = vm.root
        mTagSameGroupRoot.visibility = View.VISIBLE
        // For example, "【n.】stone" splits into "【n." and "stone", so the part label shows "【n.】"
        // and the meaning shows "stone". With no "】", or with more than one, the whole text goes
        // to the meaning view.
        val ss = vm.rootMeanCn.split("】")
        if (ss.size == 2) {
            mTvRootMeanCnPart.text = "${ss[0]}】"
            mTvRootMeanCn.text = ss[1]
        } else {
            mTvRootMeanCn.text = vm.rootMeanCn
        }
        mTvRootMeanCnWrapper.visibility = View.VISIBLE
        // If a same-group model has no vocabularies yet, the adapter is left as it was until
        // showVocabs is called.
        vm.vocabs?.let {
            showVocabs(it)
        }
    }

    fun showNoSameGroup(vm: VocabViewModel) {
        this.viewModel = vm
        mTvRoot.text = vm.root
        mTagSameGroupRoot.visibility = View.GONE
        mTvRootMeanCnWrapper.visibility = View.GONE
        // Same-group views stay hidden here, and the list is filled at once because this model
        // always carries vocabularies.
        mAdapter.setItems(vm.vocabs)
    }

    fun showVocabs(vocabItemVmList: List<RootDetailVocabAdapter.VocabItem2>) {
        // Writing the list back into the model lets the next expansion of a same-group root pass
        // the null check. With no model, only the adapter is updated.
        viewModel?.vocabs = vocabItemVmList
        mAdapter.setItems(vocabItemVmList)
    }

    fun updateVocabCollect(vocabId: String, isCollect: Boolean) {
        mAdapter.setCollectedByWord(vocabId, isCollect)
    }

    /**
     * Collapsing always goes ahead. Expanding a same-group root whose vocabs is null only calls
     * the no-vocab action with its id and returns, so state, arrow and list visibility stay
     * unchanged until a later call finds the list filled.
     */
    fun setExpanded(expanded: Boolean, fromUser: Boolean) {
        when (expanded) {
            true -> {
                viewModel?.let { vm ->
                    when (vm) {
                        is SameGroupViewModel -> {
                            // Vocabularies of a same-group root are not loaded yet: ask for them instead of expanding
                            if (vm.vocabs == null) {
                                onHasNoVocabDataAction?.invoke(vm.id, this@RootDetailExtensionItemView)
                                return
                            }
                        }
                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
        // A call that repeats the current state does nothing and fires no callback. For example,
        // setExpanded(false, …) on a new row is ignored, because expanded starts false.
        if (this.expanded != expanded) {
            this.expanded = expanded
            mIvArrow.setImageResource(when (expanded) {
                true -> StudyDrawableIds.biz_words_study_icon_root_detail_extension_item_expand_v2
                false -> StudyDrawableIds.biz_words_study_icon_root_detail_extension_item_unexpand_v2
            })
            mRvVocabs.visibility = when (expanded) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            onExpandChangeAction?.invoke(expanded, fromUser)
        }
    }

    /**
     * Each setter keeps only the latest action. While a field is null, the matching event is
     * dropped.
     */
    fun setOnCollectClickAction(action: (String, Boolean) -> Unit) {
        this.onCollectClickAction = action
    }

    fun setOnExpandChangeAction(action: (Boolean, Boolean) -> Unit) {
        this.onExpandChangeAction = action
    }

    fun setOnHasNoVocabDataAction(action: (String, RootDetailExtensionItemView) -> Unit) {
        onHasNoVocabDataAction = action
    }

    fun setOnWordSelectAction(action: (String, SelectionTextView) -> Unit) {
        onWordSelectAction = action
    }

}
