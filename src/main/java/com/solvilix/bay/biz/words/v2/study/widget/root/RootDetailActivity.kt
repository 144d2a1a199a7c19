/*
 * Shows the detail screen for a single word root. The MVP base activity gets its model, presenter
 * and view from the three create overrides. onCreate inflates the layout and reads the root item
 * from the launching intent. It passes that item to the presenter and records a page-view event
 * tagged "root".
 */
package com.solvilix.bay.biz.words.v2.study.widget.root

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model.RootDetailModel
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.model.RootDetailModelContract
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.presenter.RootDetailPresenter
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.presenter.RootDetailPresenterContract
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view.RootDetailExtensionView
import com.solvilix.bay.biz.words.v2.study.widget.root.mvp.view.RootDetailView
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity

class RootDetailActivity :
    WgBaseMvpActivity<RootDetailModelContract, RootDetailExtensionView, RootDetailPresenterContract>() {

    companion object {

    }

    /**
     * The return type is nullable because findViewById gives null when the inflated layout has no
     * view with this id.
     */
    override fun findToolbarById(): Toolbar? {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun createModel(): RootDetailModel {
        return RootDetailModel(this)
    }

    override fun createPresenter(): RootDetailPresenter {
        return RootDetailPresenter(this)
    }

    override fun createView(): RootDetailView {
        return RootDetailView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WordStudyLayoutIds.biz_words_study_activity_root)
        // The launching intent must carry a RootApi.SingleRootItemData under "key_root_data". If
        // the extra is missing or of another type, this non-null cast throws and the screen never
        // starts.
        val data = intent.getSerializableExtra("key_root_data") as RootApi.SingleRootItemData
        presenter.setData(data)
        // 词根详情埋点tag传root
        StudyTrackFacade.trackAppletDetailPageView("root")
    }
}
