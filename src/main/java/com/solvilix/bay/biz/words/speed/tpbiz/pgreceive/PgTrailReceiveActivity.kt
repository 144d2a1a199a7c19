/*
 * Offers a trial of one of two types, with its behaviour chosen by the "key_from" extra. onCreate
 * picks a matching ReceiveHandler and ReceiveView pair for the book or review source, then
 * bindViews renders the view and wires the buttons. Tapping an option calls receiveTrial, which
 * shows a progress dialog, subscribes to the handler's request and, on success, switches to the
 * success container and sets received. On back press that flag goes to the handler's onExit, which
 * decides whether to log a decline and where to go next.
 */
package com.solvilix.bay.biz.words.speed.tpbiz.pgreceive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityPgTrialReceiveBinding
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.logging.WordsEventLogger

class PgTrailReceiveActivity : WgActivity() {

    private lateinit var mView: ReceiveView

    private lateinit var mEventHandler: ReceiveHandler

    /**
     * Stays false until a successful result; it is read only in onBackPressed.
     */
    private var received = false

    /**
     * Swaps the offer container for the success container and loads the cover image returned by
     * the request.
     */
    private fun showReceiveSuccess(coverImageUrl: String) {
        mBinding.containerReceive.visibility = View.GONE
        mBinding.containerReceiveSuccess.visibility = View.VISIBLE
        GlideHelper.with(Glide.with(this))
            .load(coverImageUrl)
            .into(mBinding.ivReceiveSuccess)
            .commit()
    }

    private fun showReceiveFailedToast() {
        showToast("领取失败")
    }

    /**
     * type is 1 from layoutEn1 and 2 from layoutEn2. The success callback and the error callback
     * both dismiss the progress dialog, so it never stays open after a response.
     */
    private fun receiveTrial(type: Int) {
        showProgressDialog()
        mEventHandler.receiveTrial(this, type)
            .bindLifecycle(this)
            .subscribeWithCallbacks(
                this, { result ->
                    dismissProgressDialog()
                    // A result with isSuccess false is treated like an error: only a toast is
                    // shown and received stays false, so backing out still logs a decline.
                    if (result.isSuccess) {
                        received = true
                        showReceiveSuccess(result.coverImageUrl)
                        // The success log is tagged by the entry source; any other "key_from"
                        // value logs nothing here.
                        when (intent.getStringExtra("key_from")) {
                            "from_book" -> WordsEventLogger.logNetemTrialAcAction(true, "book")
                            "from_review" -> WordsEventLogger.logNetemTrialAcAction(true, "sentence")
                        }
                    } else {
                        showReceiveFailedToast()
                    }
                }, {
                    dismissProgressDialog()
                    showReceiveFailedToast()
                }
            )
    }

    private fun bindViews() {
        mView.render(this)
        // The success container starts hidden and is shown only by showReceiveSuccess.
        mBinding.containerReceiveSuccess.visibility = View.GONE
        // The offer cover comes from the "key_cover_url" extra set by createIntent.
        GlideHelper.with(Glide.with(this))
            .load(intent.getStringExtra("key_cover_url"))
            .into(mBinding.ivPgCover)
            .commit()

        mBinding.layoutEn1.setOnClickListener {
            receiveTrial(1)
        }

        mBinding.layoutEn2.setOnClickListener {
            receiveTrial(2)
        }

        mBinding.giveUpWrapper.setOnClickListener {
            mEventHandler.onGiveUp(this)
        }

        // The confirm button hands off to the handler's render, which moves on to the book-plan
        // jump or to the finish screen.
        mBinding.btnKnown.setOnClickListener {
            mEventHandler.render(this)
        }
    }

    private lateinit var mBinding: BizWordsActivityPgTrialReceiveBinding

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityPgTrialReceiveBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The entry source picks the handler and view pair and the tag on the page-enter event.
        when (intent.getStringExtra("key_from")) {
            "from_book" -> {
                mEventHandler = BookReceiveHandler(intent.getBooleanExtra("key_still_no_user_book", false))
                mView = BookTrialView()
                WordsEventLogger.logNetemTrialPageEnter("book")
            }

            "from_review" -> {
                // The cast is nullable, so a missing status is passed on as null.
                mEventHandler = ReviewReceiveHandler(intent.getSerializableExtra("key_learn_status") as LearnFinishStatus?)
                mView = ReviewTrialView()
                WordsEventLogger.logNetemTrialPageEnter("sentence")
            }

            else -> finish()
        }

        bindViews()
    }

    // Back navigation is left to the event handler instead of the default behaviour.
    override fun onBackPressed() {
        // super is not called, so leaving the screen is entirely up to the handler.
        mEventHandler.onExit(this, received)
    }

    companion object Launcher {

        /**
         * Builds only the book-flow entry: it sets the source tag, the stillNoUserBook flag and
         * the cover URL.
         */
        fun createIntent(context: Context, stillNoUserBook: Boolean, coverUrl: String): Intent {
            return Intent(context, PgTrailReceiveActivity::class.java).apply {
                putExtra("key_from", "from_book")
                putExtra("key_still_no_user_book", stillNoUserBook)
                putExtra("key_cover_url", coverUrl)
            }
        }

    }

}
