/*
 * Presenter contract for the root detail widget. Besides the base MVP presenter methods, it takes
 * one root item through setData to fill the view.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root.mvp.presenter

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model.RootDetailModelContract
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view.RootDetailExtensionView
import mvp.MvpPresenter

interface RootDetailPresenterContract :
    MvpPresenter<RootDetailModelContract, RootDetailExtensionView> {
    fun setData(rootData: RootApi.SingleRootItemData)
}
