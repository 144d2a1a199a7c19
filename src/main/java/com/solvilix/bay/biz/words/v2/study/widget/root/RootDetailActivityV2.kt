/*
 * Shows the same root detail screen as RootDetailActivity, with the same model, presenter and
 * view, but uses the v2 layout. It also applies a theme-dependent night style and a background
 * image. createIntent is the entry point that packs the root item under the key that onCreate
 * reads back. In onCreate, setContentView must come before applyNightTheme and setupBackground,
 * because the background lookup needs the views from the v2 layout. The dark-or-light choice is
 * made once, from ThemeUtils.isDarkTheme, when the activity is created.
 */
package com.solvilix.bay.biz.words.v2.study.widget.root

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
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
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import words.widget.res.WordsWidgetDrawables

class RootDetailActivityV2 :
    WgBaseMvpActivity<RootDetailModelContract, RootDetailExtensionView, RootDetailPresenterContract>() {

    companion object {
        /**
         * This puts the item under "key_root_data", the same key onCreate reads. Renaming one side
         * without the other makes the cast in onCreate fail.
         */
        fun createIntent(context: Context, rootData: RootApi.SingleRootItemData): Intent {
            val intent = Intent(context, RootDetailActivityV2::class.java)
            intent.putExtra("key_root_data", rootData)
            return intent
        }
    }

    private fun setupBackground() {
        // This picks the dark or light background drawable from the theme at the moment of the
        // call.
        val resource = if (ThemeUtils.isDarkTheme()) {
            WordsWidgetDrawables.biz_words_widget_bg_main_dark
        } else {
            WordsWidgetDrawables.biz_words_widget_bg_main
        }
        // ll_wrapper must exist in the v2 layout, so this step can only run after setContentView.
        val wrapper = findViewById<ViewGroup>(ViewIds.ll_wrapper)
        // Glide.with(this) ties the load to this activity's lifecycle. When the activity is
        // destroyed, Glide clears the request, and BackgroundTarget.onLoadCleared then runs.
        Glide.with(this).load(resource).into(BackgroundTarget(wrapper))
    }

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
        setContentView(WordStudyLayoutIds.biz_words_study_activity_root_v2)
        applyNightTheme(ThemeUtils.isDarkTheme())
        setupBackground()
        val data = intent.getSerializableExtra("key_root_data") as RootApi.SingleRootItemData
        presenter.setData(data)
        // 词根详情埋点tag传root
        StudyTrackFacade.trackAppletDetailPageView("root")
    }

    /**
     * A CustomTarget is used because the image goes into a ViewGroup's background, not into an
     * ImageView. With no size given, it loads the drawable at its original size.
     */
    private class BackgroundTarget(private val group: ViewGroup) :
        CustomTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The loaded drawable replaces the wrapper's whole background.
            group.background = resource
        }

        /**
         * The placeholder replaces the background when Glide clears the request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            group.background = placeholder
        }
    }
}
