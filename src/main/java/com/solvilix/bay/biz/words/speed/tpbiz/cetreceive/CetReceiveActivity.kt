/*
 * Shows a CET promotion screen built from an ad object passed in the launching intent, then sends
 * the user on to book selection. createIntent packs the ad and a still-no-user-book flag; onCreate
 * inflates the binding before setupAdView reads those extras and wires the two click targets.
 * Tapping join opens the ad's jump URL in a web page started for result, and both giving up and
 * coming back from that page lead to openBookSelect, which hands the flag to BookPlanJumper.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.cetreceive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityBookSelectExtCetBinding
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.CetBizApi
import com.solvilix.bay.biz.words.v2.book.bookselect.BookPlanJumper
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.logging.WordsEventLogger

class CetReceiveActivity : WgActivity() {

    private lateinit var mBinding: BizWordsActivityBookSelectExtCetBinding

    /**
     * The web page is started with request code 0, and onActivityResult is where the user returns
     * from it.
     */
    private fun openUrl(url: String) {
        WebIntentBuilder(this)
            .url(url)
            .webViewListener(DefaultWebViewListener::class.java)
            .build()
            .also { startActivityForResult(it, 0) }
    }

    private fun openBookSelect() {
        // Defaults to false when the extra is absent.
        val stillNoUserBook = intent.getBooleanExtra("key_still_no_user_book", false)
        BookPlanJumper.handleBookPlanJump(this, stillNoUserBook)
    }

    private fun setupAdView() {
        // The non-null cast needs the ad extra to be present, so this screen has to be launched
        // with an intent from createIntent.
        val cetAd = intent.getSerializableExtra("key_cet_ad") as CetBizApi.CetAd
        GlideHelper.with(Glide.with(this))
            .load(cetAd.coverImageUrl)
            .into(mBinding.ivCetCover)
            .commit()

        mBinding.layoutJoin.setOnClickListener {
            WordsEventLogger.logCetTrialMoreClick()
            openUrl(cetAd.jumpUrl)
        }

        mBinding.tvGiveUp.setOnClickListener {
            WordsEventLogger.logCetTrialGiveUp()
            openBookSelect()
        }
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    /**
     * requestCode and resultCode are not checked, so any return from the web page, including a
     * cancel, goes on to book selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        openBookSelect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupAdView runs, because setupAdView reads
        // mBinding.
        mBinding = BizWordsActivityBookSelectExtCetBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setupAdView()
        WordsEventLogger.logCetTrialPageEnter()
    }

    companion object Launcher {

        fun createIntent(context: Context, cetAd: CetBizApi.CetAd, stillNoUserBook: Boolean): Intent {
            return Intent(context, CetReceiveActivity::class.java).apply {
                putExtra("key_cet_ad", cetAd)
                putExtra("key_still_no_user_book", stillNoUserBook)
            }
        }

    }

}
