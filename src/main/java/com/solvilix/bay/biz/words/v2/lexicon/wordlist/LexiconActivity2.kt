/*
 * Hosts the v2 lexicon word-list screen. The companion builds the launch Intent, and the activity
 * supplies the model, view and presenter implementations to its MVP base. onCreate reads the
 * extras and hands them to the presenter, whose init starts all loading. onDestroy tears down in
 * order: resources, then presenter, then the base activity.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModel2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.LexiconPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.LexiconPresenter2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView2
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity
import app.lexicon.resource.LexiconLayoutIds
import res.LexiconViewIds
import resource.ResourceReleaser

class LexiconActivity2 : WgBaseMvpActivity<LexiconModel, LexiconView, LexiconPresenter>() {
    companion object HomeIntentBuilder {
        const val KEY_TAG = "key_tag"
        const val KEY_TIP_IMAGE_URL = "key_tip_image_url"
        const val KEY_FROM = "key_from"
        const val KEY_FLASH = "key_flash"

        /**
         * 进入词库v2
         */
        @Deprecated("")
        fun create(context: Context?, tag: Int): Intent? {
            // Delegates with an empty flash, so the isEmpty check in onCreate skips showFlash for
            // Intents built here.
            return createWithFlash(context, tag, "")
        }

        @Deprecated("")
        fun createWithFlash(context: Context?, tag: Int, flash: String): Intent? {
            val intent = Intent(context, LexiconActivity2::class.java)
            intent.putExtra(KEY_TAG, tag)
            // The source is fixed to "index". The tip image URL extra is never set here, so
            // onCreate reads null for it unless the caller adds it.
            intent.putExtra(KEY_FROM, "index")
            intent.putExtra(KEY_FLASH, flash)
            return intent
        }
    }

    override fun createPresenter(): LexiconPresenter2 {
        return LexiconPresenter2(this)
    }

    override fun createModel(): LexiconModel2 {
        return LexiconModel2(this)
    }

    override fun createView(): LexiconView2 {
        return LexiconView2(this)
    }

    override fun findToolbar(): Toolbar? {
        return findViewById(LexiconViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before presenter.init, so its view calls such as initViews and
        // setupMenus act on the inflated hierarchy.
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_lexicon2)
        // A missing tag falls back to 0. The image URL may be null, and it reaches the presenter's
        // init as its calendarKey argument.
        val tag = intent.getIntExtra(KEY_TAG, 0)
        val imageUrl = intent.getStringExtra(KEY_TIP_IMAGE_URL)
        presenter.init(tag, imageUrl)
        intent.getStringExtra(KEY_FROM)
        val flash = intent.getStringExtra(KEY_FLASH)
        if (!TextUtils.isEmpty(flash)) {
            showFlash(flash)
        }
    }

    override fun onDestroy() {
        // Resources are released and the presenter, which destroys its view, is torn down before
        // the base class's onDestroy runs.
        ResourceReleaser.get(this).release()
        presenter.destroy()
        super.onDestroy()
    }
}
