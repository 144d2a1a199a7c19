/*
 * Drives the add area of a word detail screen by looking up widgets in the host activity rather
 * than owning a layout. Construction first inflates the area's stub if needed, then binds widgets,
 * then attaches click handlers; the order matters because the widgets exist only after inflation.
 * Each click is forwarded to the listener set last, then reported to the analytics helper; taps
 * before setActionListener are tracked but reach no listener. The three show methods toggle the
 * same widgets, so what is visible is whatever the latest calls left.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import app.progress.ActivityProgressIndicator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class VocabDetailAddView(activity: WgActivity) : ActivityProgressIndicator(activity),
    AddButtonView {

    /**
     * Unlike the nullable fields, this and mBtnForget are assigned as non-null, so their ids must
     * resolve or bindViews fails during construction.
     */
    private lateinit var mBtnAdd: TextView
    private var tvAdded: TextView? = null
    private var layoutAlreadyAdd: ViewGroup? = null
    private var containerForget: ViewGroup? = null
    private lateinit var mBtnForget: TextView
    private var btnReview: TextView? = null
    private var addedWrapper: ViewGroup? = null
    private var btnRemoveFavorite: TextView? = null
    private var listener: AddButtonView.ActionListener? = null

    init {
        inflateStub()
        bindViews()
        setClickListeners()
    }

    private fun bindViews() {
        mBtnAdd = getActivity().findViewById<TextView>(WordsViewIds.tv_add)
        tvAdded = getActivity().findViewById<TextView>(WordsViewIds.tv_added)
        containerForget = getActivity()
            .findViewById<ViewGroup>(WordsViewIds.container_forget)
        mBtnForget = getActivity()
            .findViewById<TextView>(WordsViewIds.btn_forget)
        layoutAlreadyAdd = getActivity()
            .findViewById<ViewGroup>(WordsViewIds.layout_already_add)
        btnReview = getActivity()
            .findViewById<TextView>(WordsViewIds.btn_review)
        addedWrapper = getActivity()
            .findViewById<ViewGroup>(WordsViewIds.ll_added_wrapper)
        btnRemoveFavorite = getActivity()
            .findViewById<TextView>(WordsViewIds.tv_remove_favorite)
    }

    private fun setClickListeners() {
        mBtnAdd.setOnClickListener { onAddClick(it) }
        mBtnForget.setOnClickListener { onForgetClick(it) }
        btnRemoveFavorite?.setOnClickListener { onRemoveFavoriteClick(it) }
    }

    /**
     * The listener runs before tracking, so an exception thrown by it skips the analytics event.
     */
    @SensorsDataInstrumented
    private fun onAddClick(view: View) {
        listener?.onAddClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onForgetClick(view: View) {
        listener?.onForgetClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRemoveFavoriteClick(view: View) {
        listener?.onRemoveFavoriteClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun inflateStub() {
        val stub = getActivity().findViewById<ViewStub>(WordsViewIds.view_stub_add)
        // A stub without a parent has already been inflated
        if (stub.parent == null) {
            return
        }
        stub.inflate()
    }

    /**
     * Resets to the not-yet-added state; text set by showAddedText stays in place and returns if
     * the wrapper is shown again.
     */
    override fun showAddButton() {
        layoutAlreadyAdd?.visibility = View.GONE
        containerForget?.visibility = View.GONE
        addedWrapper?.visibility = View.GONE
        mBtnAdd.visibility = View.VISIBLE
    }

    /**
     * Unlike showAddedText, this leaves the texts and the forget and review buttons' own
     * visibility unchanged, so what they show depends on earlier calls.
     */
    override fun showAddedState() {
        layoutAlreadyAdd?.visibility = View.GONE
        mBtnAdd.visibility = View.GONE
        containerForget?.visibility = View.VISIBLE
        addedWrapper?.visibility = View.VISIBLE
    }

    override fun setActionListener(actionListener: AddButtonView.ActionListener) {
        this.listener = actionListener
    }

    /**
     * Swaps the forget button for the review label, and the flag only picks that label's wording:
     * true gives the review-scheduled-today text, false the added-to-vocabulary-book text.
     * containerForget is not touched and keeps its prior visibility.
     */
    override fun showAddedText(addText: String, displayFinishIcon: Boolean) {
        mBtnAdd.visibility = View.GONE
        addedWrapper?.visibility = View.VISIBLE
        tvAdded?.text = addText
        mBtnForget.visibility = View.GONE
        btnReview?.visibility = View.VISIBLE
        if (displayFinishIcon) {
            btnReview?.text = "已安排今日复习"
        } else {
            btnReview?.text = "已加入生词本"
        }
    }

}
