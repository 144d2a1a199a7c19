/*
 * Hosts the word detail screen as an MVP activity. It supplies its model, view and presenter
 * through three overridden factory methods. onCreate sets the layout and then passes the launch
 * parameters read from the intent to the presenter. After that it registers the word study widget
 * classes with the theme helper. The shared audio player is stopped whenever the screen pauses and
 * released when the screen is destroyed.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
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
import com.solvilix.bay.biz.words.v2.study.widget.root.RootWidget
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import com.solvilix.bay.biz.words.v2.study.widget.vocab.VocabWidget
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity
import study.timer.WordsAudioPlayer

/**
 * 单词详情
 */
class VocabDetailActivity : WgBaseMvpActivity<VocabDetailModel2, VocabDetailView2, VocabDetailPresenterContract>() {

    /**
     * Passes seven widget classes to themeHelper.ignoreView, one call each. It is called last in
     * onCreate, after the layout and presenter load.
     */
    private fun registerWidgets() {
        themeHelper.ignoreView(VocabWidget::class.java)
        themeHelper.ignoreView(DictWrapperWidget::class.java)
        themeHelper.ignoreView(PastExamExampleWidget::class.java)
        themeHelper.ignoreView(OriginalExampleWidget::class.java)
        themeHelper.ignoreView(AffixWidget::class.java)
        themeHelper.ignoreView(RootWidget::class.java)
        themeHelper.ignoreView(SynonymWidget::class.java)
    }

    /**
     * Throws if the layout has no toolbar_white view or that view is not a Toolbar, because the
     * cast is to a non-null type.
     */
    override fun findToolbarById(): Toolbar =
        findViewById<View>(R.id.toolbar_white) as Toolbar

    /**
     * Returning the concrete classes is allowed because a Kotlin override may narrow its return
     * type to a subtype of the generic parameter.
     */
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
        // The layout is set before the presenter receives the launch data, and the widget
        // registration follows both.
        setContentView(R.layout.biz_words_activity_vocab_detail)
        presenter.loadWithLaunchParam(VocabDetailIntents.fromIntent(intent))
        registerWidgets()
    }

    override fun onDestroy() {
        // Here the player is released rather than only stopped, as it is in onPause.
        WordsAudioPlayer.getInstance(this).release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The string names the caller, so each screen passes its own label.
        WordsAudioPlayer.getInstance(this).stop("VocabDetailActivity.onPause")
    }
}
