/*
 * Hosts the newer word detail screen with the same MVP wiring as VocabDetailActivity, but with a
 * different layout. It styles the status bar by the dark-theme flag and loads a theme-dependent
 * background image with Glide into the wrapper layout through BackgroundTarget. It also adds an
 * options menu whose setting item asks the presenter to show details anchored on the toolbar. The
 * theme helper gets an eighth widget class, the note widget. On destroy the presenter is released
 * along with the audio player.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.VocabDetailModel
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.VocabDetailModel2
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter.VocabDetailPresenter
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter.VocabDetailPresenterContract
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.VocabDetailView
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.VocabDetailView2
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.AffixWidget
import com.solvilix.bay.biz.words.v2.study.widget.dict.DictWrapperWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.OriginalExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.example.PastExamExampleWidget
import com.solvilix.bay.biz.words.v2.study.widget.note.NoteWidgetV2
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity
import study.timer.WordsAudioPlayer

/**
 * 单词详情
 */
class VocabDetailActivityV2 : WgBaseMvpActivity<VocabDetailModel2, VocabDetailView2, VocabDetailPresenterContract>() {

    /**
     * Registers eight widget classes, one call each. Compared with the first activity, the note
     * widget is the only addition.
     */
    private fun registerWidgetsWithNote() {
        themeHelper.ignoreView(VocabWidget::class.java)
        themeHelper.ignoreView(DictWrapperWidget::class.java)
        themeHelper.ignoreView(PastExamExampleWidget::class.java)
        themeHelper.ignoreView(OriginalExampleWidget::class.java)
        themeHelper.ignoreView(AffixWidget::class.java)
        themeHelper.ignoreView(RootWidget::class.java)
        themeHelper.ignoreView(SynonymWidget::class.java)
        themeHelper.ignoreView(NoteWidgetV2::class.java)
    }

    /**
     * Throws if toolbar_white is missing or is not a Toolbar. It is looked up again on each call,
     * including from the menu handler.
     */
    override fun findToolbarById(): Toolbar =
        findViewById<View>(R.id.toolbar_white) as Toolbar

    /**
     * 替换背景
     */
    private fun loadBackground() {
        // ll_wrapper must exist in the v3 layout. A missing view gives null, and
        // BackgroundTarget's non-null constructor parameter then throws.
        val viewGroup = findViewById<ViewGroup>(R.id.ll_wrapper)
        // The theme is checked only when this runs, from onCreate. Dark picks the dark drawable,
        // and otherwise the light one is used. Glide.with(this) ties the request to this
        // activity's lifecycle.
        Glide.with(this)
            .load(if (ThemeUtils.isDarkTheme()) R.drawable.biz_words_bg_main_study_dark else R.drawable.biz_words_bg_main_study)
            .into(BackgroundTarget(viewGroup))
    }

    override fun createModel(): VocabDetailModel {
        return VocabDetailModel(this)
    }

    override fun createPresenter(): VocabDetailPresenter {
        return VocabDetailPresenter(this)
    }

    override fun createView(): VocabDetailView {
        return VocabDetailView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_words_activity_vocab_detail_v3)
        // Uses the same dark-theme check that later chooses the background drawable.
        setupStatusBar(ThemeUtils.isDarkTheme())
        presenter.loadWithLaunchParam(VocabDetailIntents.fromIntent(intent))
        // Must come after setContentView, because it looks up ll_wrapper in the inflated layout.
        loadBackground()
        registerWidgetsWithNote()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.biz_words_actionbar_vocab_detail, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    override fun onDestroy() {
        WordsAudioPlayer.getInstance(this).release()
        // Unlike the first activity, the presenter is also released here, before super.onDestroy.
        presenter.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the setting item gets extra handling. Every item still falls through to super, so
        // the return value always comes from the base class.
        if (item.itemId == R.id.menu_setting) {
            presenter.showDetailOn(findToolbarById())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pausing only stops playback. Release waits for onDestroy.
        WordsAudioPlayer.getInstance(this).stop("VocabDetailActivityV2.onPause")
    }

    /**
     * 新版详情页 背景target
     */
    class BackgroundTarget(private val viewGroup: ViewGroup) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Replaces whatever background the layout declared with the loaded drawable.
            viewGroup.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide calls this when the request is cleared, for example as the activity's
            // lifecycle ends. loadBackground requests no placeholder, so this normally receives
            // null and empties the background.
            viewGroup.background = placeholder
        }

    }
}
