/*
 * Shows a beginner-task invite page with a cover image over a theme-dependent background. Tapping
 * join calls the newbie task service behind a progress dialog. On success the invite container is
 * swapped for a success container showing the image URL from the response; on failure a toast is
 * shown. Give up, the acknowledge button and back all lead to the book-selection jump. The intent
 * extras written by createIntent are read back by the same string keys, and onCreate sets the
 * binding and content view before any other step touches views.
 */
package com.solvilix.bay.biz.words.speed.newbie

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.logging.WordsEventLogger
import app.ui.text.FontHelper
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityNewbieInviteV2Binding
import com.solvilix.bay.biz.words.speed.newbie.api.NewbieTaskService
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.bookselect.BookPlanJumper
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NewbieInviteActivityV2 : WgActivity() {

    companion object {

        /**
         * The two extra keys here must match the ones read in initViews and openBookSelect, or
         * those reads fall back to null and false.
         */
        fun createIntent(context: Context, coverUrl: String, stillNoUserBook: Boolean): Intent {
            val intent = Intent(context, NewbieInviteActivityV2::class.java)
            intent.putExtra("key_cover_url", coverUrl)
            intent.putExtra("key_still_no_user_book", stillNoUserBook)
            return intent
        }


    }

    /**
     * Assigned first thing in onCreate; being lateinit, any view access before that throws.
     */
    private lateinit var mBinding: BizWordsActivityNewbieInviteV2Binding

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    /**
     * Back does not call super, so it never simply closes the page; it always goes to book
     * selection, the same as give up and acknowledge.
     */
    override fun onBackPressed() {
        openBookSelect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityNewbieInviteV2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.setTranslucentStatus(this)
        loadBackground()
        WordsEventLogger.logBeginnerTaskInvitePageEnter()
        initViews()
        applyTypeface()
    }

    private fun openBookSelect() {
        // Defaults to false when the extra is absent, for example when the activity is started
        // without createIntent.
        val stillNoUserBook = intent.getBooleanExtra("key_still_no_user_book", false)
        BookPlanJumper.handleBookPlanJump(this, stillNoUserBook)
    }

    private fun initViews() {
        //先隐藏领取后的成功弹窗
        mBinding.containerReceiveSuccess.visibility = View.GONE

        //加载封面
        val url = intent.getStringExtra("key_cover_url")
        GlideHelper.wrap(Glide.with(this))
            .load(url)
            .into(mBinding.ivPgCover)
            .execute()
        // The log call runs right after the request is started, so the click is recorded whether
        // or not joining later succeeds.
        mBinding.layoutJoin.setOnClickListener {
            joinAndReceive()
            WordsEventLogger.logBeginnerTaskRegisterClick()
        }
        // 点击放弃，进入选书页
        mBinding.tvGiveUp.setOnClickListener {
            openBookSelect()
        }

        // 点击"知道了"，进入选书页
        mBinding.btnKnown.setOnClickListener {
            openBookSelect()
        }
    }

    /**
     * Each callback dismisses the progress dialog first, so it never stays on screen after a
     * result arrives.
     */
    private fun joinAndReceive() {
        showProgressDialog()
        NewbieTaskService.getInstance(this).joinNewbieTask()
            .bindLifecycle(this)
            .subscribeWithCallbacks(this, onSuccess = {
                dismissProgressDialog()
                showReceiveSuccess(it.joinedImageUrl)
            }, onFailure = {
                dismissProgressDialog()
                showToast("领取失败")
            })
    }

    /**
     * Reveals the success container that initViews hid, and hides the invite content in the same
     * step.
     */
    private fun showReceiveSuccess(joinedImageUrl: String) {
        mBinding.containerReceive.visibility = View.GONE
        mBinding.containerReceiveSuccess.visibility = View.VISIBLE
        GlideHelper.wrap(Glide.with(this))
            .load(joinedImageUrl)
            .into(mBinding.ivReceiveSuccess)
            .execute()
    }

    /**
     * Looks up ll_wrapper by id, so it must run after setContentView. The dark or light drawable
     * is chosen once, when the page is created.
     */
    private fun loadBackground() {
        val content = findViewById<ViewGroup>(WordsViewIds.ll_wrapper)
        val id = if (ThemeUtils.isDarkMode()) {
            WordsDrawableIds.biz_words_bg_main_study_dark
        } else {
            WordsDrawableIds.biz_words_bg_main_study
        }
        Glide.with(this)
            .load(id)
            .into(BackgroundTarget(content))
    }

    private fun applyTypeface() {
        mBinding.btnKnown.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvJoin.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
    }

    /**
     * Glide hands the decoded drawable to this target, which sets it as the view group's
     * background instead of loading it into an ImageView.
     */
    class BackgroundTarget internal constructor(private val content: ViewGroup) :
        CustomTarget<Drawable>() {
        override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
            content.background = drawable
        }

        /**
         * The placeholder replaces the background when Glide clears the request.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            content.background = drawable
        }
    }
}
