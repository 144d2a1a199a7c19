/*
 * Builds the intents that open the word-list detail screen, and passes their extras to the
 * presenter when the screen is created. Every factory writes "key_tag" and "key_from", and only
 * some add "key_flash" or "key_tip_image_url". onCreate inflates the layout, reads the tag and tip
 * image URL back, and hands them to presenter.init; the "from" value is not read in this class.
 * The model, view and presenter come from the three create overrides. On teardown the audio player
 * and then the presenter are released before the base class.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds

import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.LexiconModelContract
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.LexiconPresenter
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.LexiconPresenterContract
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.LexiconView2
import com.solvilix.biz.wg.base.mvp.activity.WgBaseMvpActivity

import study.timer.WordsAudioPlayer

/**
 * 词单详情
 */
class LexiconActivity : WgBaseMvpActivity<LexiconModelContract, LexiconView2, LexiconPresenterContract>() {
    companion object IntentFactory {
        /**
         * The source is always recorded as "index". The flash text is shown as a toast in onCreate
         * unless it is empty.
         */
        fun createIntentWithFlash(context: Context?, tag: Int, flash: String): Intent? {
            return Intent(context, LexiconActivity::class.java).apply {
                putExtra("key_tag", tag)
                putExtra("key_from", "index")
                putExtra("key_flash", flash)
            }
        }

        /**
         * Passes an empty flash text, so intents made here never produce a toast.
         */
        fun createIntent(context: Context?, tag: Int): Intent? {
            return createIntentWithFlash(context, tag, "")
        }

        fun createIntentFrom(context: Context?, tag: Int, from: String): Intent? {
            return Intent(context, LexiconActivity::class.java).apply {
                putExtra("key_tag", tag)
                putExtra("key_from", from)
            }
        }

        /**
         * A null tipImageUrl is stored as it is and reaches presenter.init as null.
         */
        fun createIntentWithTipImage(context: Context?, tag: Int, from: String, tipImageUrl: String?): Intent {
            return Intent(context, LexiconActivity::class.java).apply {
                putExtra("key_tag", tag)
                putExtra("key_from", from)
                putExtra("key_tip_image_url", tipImageUrl)
            }
        }
    }

    override fun createModel(): LexiconModel {
        return LexiconModel(this)
    }

    override fun createView(): LexiconView {
        return LexiconView(this)
    }

    override fun createPresenter(): LexiconPresenter {
        return LexiconPresenter(this)
    }

    override fun findToolbarById(): Toolbar? {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_lexicon)
        // When the intent has no tag extra, the presenter receives 0.
        val tag = intent.getIntExtra("key_tag", 0)
        val tipImageUrl = intent.getStringExtra("key_tip_image_url")
        presenter.init(tag, tipImageUrl)

        val flash = intent.getStringExtra("key_flash")
        // Checks for both null and empty: createIntentFrom stores no flash and createIntent stores
        // "", and neither shows a toast.
        if (!flash.isNullOrEmpty()) {
            showToast(flash)
        }
    }

    override fun onDestroy() {
        // The player comes from getInstance and is released before presenter.destroy and
        // super.onDestroy.
        WordsAudioPlayer.getInstance(this).release()
        presenter.destroy()
        super.onDestroy()
    }
}
