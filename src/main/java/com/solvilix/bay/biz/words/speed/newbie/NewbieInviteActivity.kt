/*
 * Shows the newbie-task invite page: a styled description, a cover image from the "key_cover_url"
 * intent extra, and a join button. The join button calls the join service and, on success,
 * replaces the page with a success image. Back, give up and the known button all leave through
 * openBookSelect, which passes the "key_still_no_user_book" flag to BookPlanJumper.
 */
package com.solvilix.bay.biz.words.speed.newbie

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.logging.WordsEventLogger
import app.res.WgColorRes
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityNewbieInviteBinding
import com.solvilix.bay.biz.words.speed.newbie.api.NewbieTaskService
import com.solvilix.bay.biz.words.v2.book.bookselect.BookPlanJumper
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

/**
 * 新人任务邀请页面
 */
class NewbieInviteActivity : WgActivity() {

    private lateinit var mBinding: BizWordsActivityNewbieInviteBinding

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    /**
     * Back does not simply finish this page; it follows the same route to book selection as the
     * give-up button.
     */
    override fun onBackPressed() {
        openBookSelect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityNewbieInviteBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        WordsEventLogger.logBeginnerTaskInvitePageEnter()
        setupViews()
    }

    private fun setupViews() {
        // 设置富文本描述
        val builder = SpannableStringBuilder()
        // boldStart and startIndex are both 0 on the empty builder, so once the six-character name
        // is appended, the color span and the bold span both cover 0 to 6.
        val spans = arrayOf(StyleSpan(Typeface.BOLD))
        val boldStart = builder.length
        val nickNameStyle = arrayOf(
            ForegroundColorSpan(ContextCompat.getColor(this, WgColorRes.biz_wg_color_28bea0))
        )
        var startIndex = builder.length
        builder.append("小鹿AI出词")
        builder.setSpan(nickNameStyle[0], startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(spans[0], boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val tip2Style = arrayOf(
            ForegroundColorSpan(ContextCompat.getColor(this, WgColorRes.biz_wg_color_a8a8a8))
        )
        // The tip gets only the gray color span, from 6 to the end, so it is not bold.
        startIndex = builder.length
        builder.append("将根据你的任务量和学习情况，计算你的记忆曲线，智能安排复习～")

        builder.setSpan(tip2Style[0], startIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        mBinding.tvDescription.text = SpannedString(builder)

        // Hidden until a join succeeds; showReceiveSuccess is the only place that reveals it.
        mBinding.containerReceiveSuccess.visibility = View.GONE
        GlideHelper.wrap(Glide.with(this))
            .load(intent.getStringExtra("key_cover_url"))
            .into(mBinding.ivPgCover)
            .submit()

        mBinding.layoutJoin.setOnClickListener {
            joinAndReceive()
            // Logged on every tap, whether or not the join later succeeds.
            WordsEventLogger.logBeginnerTaskRegisterClick()
        }

        mBinding.tvGiveUp.setOnClickListener {
            openBookSelect()
        }

        mBinding.btnKnown.setOnClickListener {
            openBookSelect()
        }
    }

    private fun joinAndReceive() {
        showProgressDialog()
        val observable = NewbieTaskService.getInstance(this).joinNewbieTask()
        // The subscription is bound to this activity's lifecycle. Both callbacks close the
        // progress dialog first, and on success the response's joinedImageUrl is displayed.
        observable.bindLifecycle(this)
            .subscribeWithCallbacks(this, {
                dismissProgressDialog()
                // 显示领取成功的图片
                showReceiveSuccess(it.joinedImageUrl)
            }, {
                dismissProgressDialog()
                showToast("领取失败")
            })
    }

    private fun showReceiveSuccess(imageUrl:String){
        // 切换到领取成功状态并显示图片
        mBinding.containerReceive.visibility = View.GONE
        mBinding.containerReceiveSuccess.visibility = View.VISIBLE
        GlideHelper.wrap(Glide.with(this))
            .load(imageUrl)
            .into(mBinding.ivReceiveSuccess)
            .submit()
    }

    private fun openBookSelect() {
        // A missing extra counts as false.
        BookPlanJumper.handleBookPlanJump(this, intent.getBooleanExtra("key_still_no_user_book", false))
    }

    companion object
}
