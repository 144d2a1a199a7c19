/*
 * Shows the finish screen after a quick study round, with the book cover and a check-in button
 * enabled only when today's finished count reaches the required count. The intent extras choose
 * between two modes. With a bookType, it uses a bundled cover. Without one, it loads the user's
 * book by bookId and then updates the cover and button. Check-in goes through the registered
 * Starter component. On success, CheckinCallback opens a web share page for the same book and
 * closes this screen. Study again restarts QuickLearningActivity for the same book.
 */
package com.solvilix.bay.biz.words.v2.study.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.base.Starter
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyQuickFinishActivityBinding
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import logging.Logger
import registry.ComponentRegistryImpl
import app.extensions.subscribeWithCallbacks
import tracking.analytics.Tracker
import words.widget.res.WordsWidgetDrawables

class QuickFinishActivity : WgActivity() {

    private lateinit var binding: BizWordsStudyQuickFinishActivityBinding

    override fun findToolbarById(): Toolbar = findViewById(ViewIds.toolbar_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsStudyQuickFinishActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(true)
        bindClickListeners()

        // -1 is both the missing-extra default and the value createIntent never stores, so -1
        // means book-id mode.
        val bookType = this.intent.getIntExtra("bookType", -1)
        if (bookType == -1) {
            fetchBookData()
        } else {
            binding.ivBookCover.setImageResource(StudyDrawableIds.biz_words_study_custom_book_cover)
            updateCheckinState()
        }

    }

    private fun fetchBookData() {
        showProgressDialog()
        val bookId = intent.getStringExtra("bookId")
        // Without a bookId there is nothing to request, so the dialog is dismissed and the screen
        // closes before any network call.
        if (bookId.isNullOrEmpty()) {
            dismissProgressDialog()
            showToast("获取单词书失败")
            finish()
            return
        }

        val observable = PrileVikService.getInstance(this).getUserPrileVik(bookId)
        observable.subscribeWithCallbacks(
                this,
                { data: UserPrileVikData ->
                    userPrileVik = data
                    // userPrileVik must be assigned before this call, because loadBookCover
                    // reads it.
                    loadBookCover()
                    // In book-id mode, checkin button state is set here, after the book has loaded.
                    updateCheckinState()
                    dismissProgressDialog()
                },
                { e: Throwable? ->
                    showToast("获取书籍信息失败")
                    // On failure the screen closes and the check-in state is never set.
                    finish()
                    dismissProgressDialog()
                },
        )
    }

    /**
     * Picks the share URL with the same bookType rule as onCreate, then finishes so this screen is
     * not left behind the web page.
     */
    private fun gotoCheckinWeb() {
        Tracker.getDefault()
            .newEvent("kaoyan_WordsBrush_FinishPageClick")
            .property("finishpage_Btn", "checekin")
            .property("Learning_mode", "list")
            .track()
        val bookId: String? = intent.getStringExtra("bookId")
        val bookType: Int = intent.getIntExtra("bookType", -1)
        Log.d("LiMing", "gotoCheckinWeb: bookType=$bookType")
        val url = if (bookType != -1) {
            "https://web.words.example/word-next/flash-learning/share?book_type=$bookType&solvilix_immersive_mode=true"
        } else {
            "https://web.words.example/word-next/flash-learning/share?book_id=$bookId&solvilix_immersive_mode=true"
        }

        val intent: Intent = WebIntentBuilder(this.context)
            .url(url)
            .listener(DefaultWebViewListener::class.java)
            .build()
        this.startActivity(intent)
        this.finish()
    }

    private fun bindClickListeners() {
        binding.tvStudyAgain.setOnClickListener {
            val bookType = this@QuickFinishActivity.intent.getIntExtra("bookType",-1)
            // Rebuilds the mode from this screen's own intent. In book-id mode the !! requires
            // bookId to be present.
            val intent = if(bookType != -1){
                QuickLearningActivity.createIntentForBookType(this@QuickFinishActivity, false, bookType, "")
            } else{
                val bookId = this@QuickFinishActivity.intent.getStringExtra("bookId")
                QuickLearningActivity.createIntent(this@QuickFinishActivity, false, bookId!!, "")
            }
            startActivity(intent)
            Tracker.getDefault()
                .newEvent("wordsapp_WordsBrush_FinishPageClick")
                .property("finishpage_Btn", "studyagain")
                .property("Learning_mode", "list")
                .track()
            finish()
        }
        binding.tvCheckin.setOnClickListener {
            // Check-in is delegated to the Starter found in the registry. The callback sends
            // success back to gotoCheckinWeb.
            ComponentRegistryImpl.getInstance().get(Starter::class.java).start(this, CheckinCallback(this))
        }
    }

    private fun loadBookCover() {
        // Leaves the current image untouched until the book data and its prilevik are loaded, and
        // also when the icon URL is empty.
        val ub = userPrileVik ?: return
        val mb = ub.prilevik ?: return
        val coverUrl = mb.iconUrl
        if (coverUrl.isNotEmpty()) {
            GlideHelper.create(Glide.with(this))
                .load(coverUrl)
                .into(binding.ivBookCover)
                .start()
        }
    }

    /**
     * Assigned only by fetchBookData's success handler, so it stays null in bookType mode.
     */
    private var userPrileVik: UserPrileVikData? = null

    private fun updateCheckinState() {
        // Missing extras default to 0, so when neither is given 0 >= 0 enables check-in.
        val requireCount = intent.getIntExtra("ucRequireCount", 0)
        val finishCount = intent.getIntExtra("todayFinishCount", 0)

        // With a requirement of 20 and 15 finished, the button is greyed and unclickable and the
        // tip names 20.
        if (finishCount >= requireCount) {
            binding.run {
                tvCheckin.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_selector_btn_effect)
                tvCheckin.isClickable = true
                tvTip.visibility = View.GONE
            }
        } else {
            binding.run {
                tvCheckin.setBackgroundResource(StudyDrawableIds.biz_words_study_bg_only_cccccc)
                tvCheckin.isClickable = false
                tvTip.visibility = View.VISIBLE
                tvTip.text = "刷完至少${requireCount}个单词可打卡"
            }
        }
    }

    /**
     * Holds the activity so Starter results can reach it. Failures are only logged, and the screen
     * stays open.
     */
    class CheckinCallback internal constructor(val activity: QuickFinishActivity) :
            Starter.StartCallback {
        override fun onCheckinSuccess() {
            activity.gotoCheckinWeb()
        }

        override fun onCheckinFailed() {
            Logger.log("QuickFinishActivity", "onCheckinFailed: ")
        }
    }

    companion object IntentBuilder {
        /**
         * bookId is always put, even when null.
         */
        fun createIntent(context: Context, ucRequireCount: Int, todayFinishCount: Int, bookId: String?, bookType: Int): Intent {
            val intent = Intent(context, QuickFinishActivity::class.java).also {
                it.putExtra("ucRequireCount", ucRequireCount)
                it.putExtra("todayFinishCount", todayFinishCount)
                it.putExtra("bookId", bookId)
                // Leaving bookType out when it is -1 makes the screen's -1 default select book-id
                // mode.
                if(bookType != -1){
                    it.putExtra("bookType", bookType)
                }
            }
            return intent
        }
    }
}
