/*
 * Connects the unlearned-word list view to its model, a simple-word repository and a pop-up menu
 * of batch-marking choices. init builds the repository and the menu first, then registers the
 * check-list click handler and the word-list listener that depend on them. Tapping the check-list
 * icon stores the tapped ImageView, switches it to the selected icon and shows the menu.
 * Dismissing the menu restores the normal icon. The list listener pages words from the model,
 * marks a single word as simple and removes its row on success, and supplies the empty-state
 * title, icon and linked text.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchAddSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordRepo
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconUnlearnedModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconUnlearnedView
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import paging.WordPage
import com.solvilix.kaoyan.R
import rx.Observable
import subscription.subscribeWithProgress
import tracking.analytics.Tracker

class LexiconUnlearnedPresenter2(
    val mContext: Context,
    val mUnlearnedModel: LexiconUnlearnedModel,
    val mUnlearnedView: LexiconUnlearnedView
) {

    /**
     * These are set by init, except ivCheckList, which is set on the first check-list tap; reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var simpleWordRepo: SimpleWordRepo
    private lateinit var ivCheckList: ImageView
    private lateinit var mSimpleContentView: LearnSortControllerContent2
    private lateinit var mSimpleMenu: LexiconFilterMenu

    /**
     * The progress dialog is only touched when the context is a WgActivity; with any other
     * context, showing and hiding do nothing.
     */
    private fun hideLoadingDialog() {
        if (mContext is WgActivity) {
            mContext.dismissProgressDialog()
        }
    }

    private fun initSortMenu() {
        mSimpleContentView = LearnSortControllerContent2(mContext)
        val items = listOf(
            LearnSortControllerContent2.SortItem("手动标记简单词"),
        )
        // The content gets only one item, so a selection normally reports position 0.
        mSimpleContentView.setItems(items, false)
        mSimpleContentView.setOnClickListener(object : LearnSortControllerContent2.OnSortSelectListener {
            override fun onSelect(position: Int) {
                //刷新list
                mUnlearnedView.refreshWords()
                //收起menu
                mSimpleMenu.dismiss()
                // The list refresh and menu dismissal above run for every selection. Position 0
                // opens the batch-marking screen, and any other position opens the web quiz page.
                // Both branches send the same tracking event and differ only in the operation
                // value.
                if (position == 0) {
                    //手动标记  进入普通简单词批量标记页面
                    mContext.startActivity(BatchAddSimpleWordsActivity.newIntent(mContext, 2))
                    Tracker.getInstance()
                        .event("kaoyan_TooEasyBatchOperationBtn_Choose")
                        .put("tab_name", "未学")
                        .put("operation", "手动标记简单词")
                        .send()
                } else {
                    //测词汇量标简单词 进入web页面
                    val intent = WebIntentBuilder(mContext)
                        .listener(DefaultWebViewListener::class.java)
                        .url("https://web.wordapp.example/words/app/vocab-quiz")
                        .build()
                    mContext.startActivity(intent)
                    Tracker.getInstance()
                        .event("kaoyan_TooEasyBatchOperationBtn_Choose")
                        .put("tab_name", "未学")
                        .put("operation", "测词汇量标记简单词")
                        .send()
                }
            }
        })
        // The menu is built around the content view that was configured above, so the content must
        // exist before this line runs.
        mSimpleMenu = LexiconUnlearnedFilterMenu(mContext, mSimpleContentView)
        mSimpleMenu.setOnDismissListener(object : LexiconFilterMenu.FilterMenuDismissListener {
            override fun onDismiss() {
                // The dismiss listener uses ivCheckList. This is safe to read here because the
                // menu is only shown from the click handler, which assigns that field first.
                ivCheckList.setImageResource(R.drawable.biz_words_lexicon_controller_bar_icon_check_list)
            }
        })
    }

    private fun showLoadingDialog() {
        if (mContext is WgActivity) {
            mContext.showProgressDialog()
        }
    }

    /**
     * This must run before the view can fire its callbacks, because the handlers below use the
     * repository and the menu created on the first two lines.
     */
    fun init() {
        simpleWordRepo = SimpleWordRepo(mContext)
        initSortMenu()
        mUnlearnedView.setOnCheckListClick {
            // The clicked view must be an ImageView, or this cast throws ClassCastException.
            ivCheckList = it as ImageView
            mUnlearnedView.showCheckList()
            ivCheckList.setImageResource(R.drawable.biz_words_lexicon_controller_bar_icon_check_list_selected)
            mSimpleMenu.show(it)
            Tracker.getInstance()
                .event("kaoyan_TooEasyBatchOperationBtn_Click")
                .put("tab_name", "未学")
                .send()
        }

        mUnlearnedView.setListener(object : WordListView2.DefaultWordListListener() {

            override fun onItemClick(vocabId: String, position: Int) {
                // getPrileVik() must be non-null here, or the !! throws.
                LexiconNavigation.openWordDetailByBook(mContext, mUnlearnedModel.getPrileVik()!!, vocabId)
            }

            override fun requestPage(position: Int): Observable<WordPage> {
                return mUnlearnedModel.fetchPage(position)
            }

            override fun onSimpleWordClicked(vocabId: String, position: Int) {
                // The dialog is shown before the request starts, and it is hidden in both the
                // success callback and the error callback.
                showLoadingDialog()
                val prileVik = mUnlearnedModel.getPrileVik()
                val prileVikId = prileVik!!.prilevikId
                // Both the model's prileVik and its prilevikId must be non-null, or the !!
                // operators throw before any request is sent.
                simpleWordRepo.postSimpleWords2(prileVikId!!, listOf(vocabId)).subscribeWithProgress(
                    mContext,
                    { entity: JsonElement ->
                        hideLoadingDialog()
                        // The row is removed by the position captured when the word was tapped,
                        // not by its vocabId.
                        mUnlearnedView.removeItem(position)
                    },
                    { e: Throwable? ->
                        hideLoadingDialog()
                        mUnlearnedView.showError("添加简单词失败")
                    })
            }

            override fun onCountLoaded(count: Int) {
                mUnlearnedView!!.applyTotal(count)
            }

            override fun getEmptyContent(): CharSequence {
                val spannableString = SpannableString("当前正在总复习，戳此了解")
                val span = ArticleLinkSpan()
                val spansColor: Int = ContextCompat.getColor(mContext, R.color.biz_wg_color_28bea0)
                // The text is 12 characters long, and the comma is at index 7. The span range 8 to
                // 12 therefore covers the last four characters, which become both clickable and
                // colored.
                spannableString.setSpan(span, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(spansColor), 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return spannableString
            }

            override fun getEmptyTitle(): String {
                return "恭喜背完所有单词！"
            }

            override fun getEmptyIconRes(): Int {
                return R.drawable.biz_words_lexicon_unlearned_bg_empty
            }
        })
    }
}
