/*
 * Shows a skill course screen: the course, train and plan ids read from the intent drive a
 * train-data request made on every resume, and its result fills the title, icon, paper-word count,
 * part list and PDF button. An IndicatorWrapper switches between loading, content and failure, and
 * its retry runs the same request. Two seconds after setup the PDF button slides half off screen
 * and fades; canPlayAnimation records whether it is shown, and PdfDownloadClickListener reads it
 * to choose between opening the link and sliding the button back. The companion forwards to
 * private members so that listener, in its own class, can call them.
 */
package com.solvilix.biz.post.graduate.skill

import android.animation.Animator
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.http.exception.RespException
import com.solvilix.biz.base.ktx.applyFont
import com.solvilix.biz.base.ktx.bindToLifecycle
import com.solvilix.biz.base.ktx.changeVisibility
import com.solvilix.biz.base.ktx.colorOf
import com.solvilix.biz.base.ktx.dp2px
import com.solvilix.biz.base.ktx.fontSpan
import com.solvilix.biz.base.ktx.loadImage
import com.solvilix.biz.base.ktx.sp2px
import com.solvilix.biz.base.ktx.subscribeResult
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.common.api.PostGraduateApi
import com.solvilix.biz.post.graduate.common.api.model.TrainData
import com.solvilix.biz.post.graduate.skill.mapper.PartMapper
import com.solvilix.biz.post.graduate.skill.part.item.PartItem
import com.solvilix.biz.post.graduate.skill.part.item.PartItemView
import com.solvilix.biz.post.graduate.web.PostGraduateWebViewListener
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener

/**
 * 技巧课
 */
class SkillCourseActivity : BizActivity() {

    /**
     * 课程id
     */
    private lateinit var mCourseId: String

    /**
     * 训练id
     */
    private lateinit var mTrainId: String

    /**
     * 计划Id
     */
    private lateinit var mPlanId: String

    /**
     * 控制pdf动画
     */
    private var canPlayAnimation: Boolean = true

    /**
     * The ids must be set here, before onResume runs fetchData; a missing extra becomes an empty
     * string, so the request gets "" rather than null. No data is fetched in onCreate itself,
     * since onResume follows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10419)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_skill)
        if (intent != null) {
            this.mCourseId = requireNotNull(intent).getStringExtra("key_data_course_id") ?: ""
            this.mTrainId = requireNotNull(intent).getStringExtra("key_data_train_id") ?: ""
            this.mPlanId = requireNotNull(intent).getStringExtra("key_data_plan_id") ?: ""
            initViews()
            // Retry from the failure view repeats the same request with the stored ids.
            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).setOnHandleFailureListener(object : IndicatorFailureListener {
                override fun onTryAgain() {
                    MethodTrace.enter(10398)
                    fetchData()
                    MethodTrace.exit(10398)
                }
            })
        }
        MethodTrace.exit(10419)
    }

    /**
     * Fetching on every resume refreshes part statuses after returning from a web page, and each
     * success rebuilds the parts and rebinds the PDF listener.
     */
    override fun onResume() {
        MethodTrace.enter(10420)
        super.onResume()
        fetchData()
        MethodTrace.exit(10420)
    }

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(10421)
        // BizActivity makes this toolbar the action bar once the content view is set.
        var toolbar: Toolbar = findViewById(R.id.pg_toolbar_skill)
        MethodTrace.exit(10421)
        return toolbar
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        // showPdfHint runs once here at creation; in this code later hints come from the PDF
        // click's slide-back ending.
        MethodTrace.enter(10422)
        setTitle("技巧课")
        applyFont(findViewById<TextView>(R.id.skill_course_tv_title))
        applyFont(findViewById<TextView>(R.id.skill_course_tv_finished_all))
        // 显示pdf 按钮提示动画
        showPdfHint()
        MethodTrace.exit(10422)
    }

    /**
     * 获取数据
     */
    private fun fetchData() {
        MethodTrace.enter(10423)
        // Loading is shown first; success switches to content before filling views, and failure
        // switches to the failure view, whose retry calls this method again.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()
        PostGraduateApi.getInstance(this).fetchTrainData(mCourseId, mTrainId, mPlanId)
                .bindToLifecycle(this)
                .subscribeResult({ data: TrainData ->
                    MethodTrace.enter(10393)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
                    // data.url is the target of the paper-words link, while iconUrl only feeds the
                    // image.
                    showCourseInfo(data.title, data.paperWordsCount, data.url, data.iconUrl)
                    renderParts(PartMapper.toPartItems(data))
                    // Rebinding on each success replaces the previous click listener, so the
                    // button opens the latest pdfUrl.
                    bindPdfDownload(data.pdfUrl)
                    MethodTrace.exit(10393)
                }, { e: Throwable ->
                    MethodTrace.enter(10396)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
                    MethodTrace.exit(10396)
                })
        MethodTrace.exit(10423)
    }

    /**
     * 显示课程信息，标题 + 单词数等
     */
    private fun showCourseInfo(title: String, paperWordsCount: Int, url: String, iconUrl: String) {
        MethodTrace.enter(10424)
        this.findViewById<TextView>(R.id.skill_course_tv_title).setText(title)

        // 图片
        loadImage(findViewById(R.id.skill_course_iv_course_icon), url = iconUrl)
        // 真题词汇数目，如果没有就隐藏
        if (paperWordsCount > 0) {
            // The row is made visible again here because an earlier result with zero words may
            // have hidden it.
            this.findViewById<LinearLayout>(R.id.skill_course_layout_paper_words).visibility = View.VISIBLE
            // Builds "<count>个真题词汇" with the count large and styled and the suffix only tinted;
            // for 120 the count covers indices 0 to 3 with 23sp size, font, color and bold, and
            // the suffix covers 3 to 8 with the color alone. SpannedString freezes the result as
            // an immutable copy.
            this.findViewById<TextView>(R.id.skill_course_tv_paper_words).text = SpannableStringBuilder().apply {
                val count: String = paperWordsCount.toString()
                val countStart = length
                append(count)
                listOf<Any>(
                        AbsoluteSizeSpan(sp2px(this@SkillCourseActivity, 23f)),
                        fontSpan(this@SkillCourseActivity),
                        ForegroundColorSpan(colorOf(this@SkillCourseActivity, R.color.biz_post_graduate_color_00aeb3)),
                        StyleSpan(Typeface.BOLD)
                ).forEach { setSpan(it, countStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

                val suffixStart = length
                val suffix = "个真题词汇"
                append(suffix)
                listOf<Any>(
                        ForegroundColorSpan(colorOf(this@SkillCourseActivity, R.color.biz_post_graduate_color_00aeb3))
                ).forEach { setSpan(it, suffixStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }

            }.let { SpannedString(it) }
            // 打开真题词汇的web页面
            this@SkillCourseActivity.findViewById<TextView>(R.id.skill_course_tv_paper_words).setOnClickListener(object : View.OnClickListener {
                // The listener is reattached on every result with a positive count and captures
                // that result's url; an empty url makes the tap do nothing but report the click.
                override fun onClick(v: View?) {
                    MethodTrace.enter(10417)
                    if (url.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodTrace.exit(10417)
                        return
                    }
                    startActivity(WebIntentBuilder(this@SkillCourseActivity)
                            .url(url)
                            .webViewListener(PostGraduateWebViewListener::class.java)
                            .build())
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodTrace.exit(10417)
                }
            })
        } else {
            // Zero or negative counts hide the whole row, text and link together.
            this.findViewById<LinearLayout>(R.id.skill_course_layout_paper_words).visibility = View.GONE
        }
        MethodTrace.exit(10424)
    }

    /**
     * 更新列表数据
     */
    private fun renderParts(parts: List<PartItem>) {
        MethodTrace.enter(10425)
        // An empty list returns before clearing, so rows and the finished label from an earlier
        // result stay as they were.
        if (parts.isEmpty()) {
            MethodTrace.exit(10425)
            return
        }

        // Clearing first keeps repeated fetches, one per resume, from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.skill_course_container_parts).removeAllViews()
        parts.forEach {
            PartItemView(this, findViewById(R.id.skill_course_container_parts), false).apply {
                bindData(it)
            }
        }

        // finishedAll is true only when every part has status 2; for statuses 2, 2, 1 two of three
        // match, so the label is hidden. The empty case returned above, so the label is never
        // shown for zero parts.
        val finishedAll: Boolean = mutableListOf<PartItem>().apply {
            parts.forEach {
                if (it.status == 2) {
                    add(it)
                }
            }
        }.size == parts.size
        findViewById<TextView>(R.id.skill_course_tv_finished_all).changeVisibility(finishedAll)
        MethodTrace.exit(10425)
    }

    /**
     * 绑定pdf下载
     */
    private fun bindPdfDownload(pdfUrl: String) {
        MethodTrace.enter(10426)
        // A blank pdfUrl hides the button, yet the listener below is still attached.
        findViewById<ImageView>(R.id.skill_course_iv_pdf_download).changeVisibility(!pdfUrl.isBlank())
        findViewById<ImageView>(R.id.skill_course_iv_pdf_download).setOnClickListener(PdfDownloadClickListener(this, pdfUrl))
        MethodTrace.exit(10426)
    }

    /**
     * 打开网页
     */
    private fun openWebPage(url: String) {
        // Opens the url in the web screen with PostGraduateWebViewListener, the same setup the
        // paper-words link uses.
        MethodTrace.enter(10427)
        startActivity(WebIntentBuilder(this@SkillCourseActivity)
                .url(url)
                .webViewListener(PostGraduateWebViewListener::class.java)
                .build())
        MethodTrace.exit(10427)
    }

    /**
     * 动画显示pdf 按钮
     */
    private fun animatePdfButtonInternal(onEnd: () -> Unit) {
        MethodTrace.enter(10428)
        // Slides the button back to translationX 0 at full opacity over 550 ms, undoing the hint's
        // offset and fade.
        this@SkillCourseActivity.findViewById<ImageView>(R.id.skill_course_iv_pdf_download).animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(550L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                        MethodTrace.enter(10407)
                        MethodTrace.exit(10407)
                    }

                    // When the slide-in ends onEnd runs; from the PDF click it calls
                    // triggerPdfHint, so the button tucks away again two seconds later.
                    override fun onAnimationEnd(animation: Animator?) {
                        MethodTrace.enter(10410)
                        onEnd.invoke()
                        MethodTrace.exit(10410)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        MethodTrace.enter(10408)
                        MethodTrace.exit(10408)
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        MethodTrace.enter(10409)
                        // The flag turns true as the slide-in starts, so a tap during the slide
                        // already opens the link instead of starting another slide.
                        canPlayAnimation = true
                        MethodTrace.exit(10409)
                    }
                }).start()
        MethodTrace.exit(10428)
    }

    /**
     * 提示移动pdf 按钮
     */
    private fun showPdfHint() {
        // Posting on the root view delays the hint by 2000 ms, so the button stays fully visible
        // for two seconds after setup or after sliding back.
        MethodTrace.enter(10429)
        // 延迟 2 秒后播放动画
        this@SkillCourseActivity.findViewById<FrameLayout>(R.id.skill_course_layout_view_root)
                .postDelayed(object : Runnable {
                    // The offset is half the measured width minus 2 dp, read when the runnable
                    // runs; for a 96 px button at density 3 that is 48 - 6 = 42 px to the right,
                    // at 60% opacity, leaving part of the button on screen.
                    override fun run() {
                        MethodTrace.enter(10405)
                        // 移出一半宽度，留一点边界
                        this@SkillCourseActivity.findViewById<ImageView>(R.id.skill_course_iv_pdf_download).animate()
                                .translationX(this@SkillCourseActivity.findViewById<ImageView>(R.id.skill_course_iv_pdf_download).measuredWidth.toFloat() / 2 - dp2px(this@SkillCourseActivity, 2f))
                                .alpha(0.6f)
                                .setDuration(550L)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .setListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator?) {
                                        MethodTrace.enter(10400)
                                        MethodTrace.exit(10400)
                                    }

                                    override fun onAnimationEnd(animation: Animator?) {
                                        MethodTrace.enter(10403)
                                        // Once tucked, the flag turns false, so the next tap
                                        // slides the button back instead of opening the PDF.
                                        canPlayAnimation = false
                                        MethodTrace.exit(10403)
                                    }

                                    override fun onAnimationCancel(animation: Animator?) {
                                        MethodTrace.enter(10401)
                                        MethodTrace.exit(10401)
                                    }

                                    override fun onAnimationStart(animation: Animator?) {
                                        MethodTrace.enter(10402)
                                        MethodTrace.exit(10402)
                                    }

                                }).start()
                        MethodTrace.exit(10405)
                    }
                }, 2000)
        MethodTrace.exit(10429)
    }

    /**
     * Each function forwards to a private member or the flag so code outside this class, such as
     * PdfDownloadClickListener, can reach it with an explicit activity.
     */
    companion object {
        init {
            MethodTrace.enter(10431)
            MethodTrace.exit(10431)
        }

        /**
         * 重新获取数据
         */
        fun retryFetchData(activity: SkillCourseActivity) {
            MethodTrace.enter(10432)
            activity.fetchData()
            MethodTrace.exit(10432)
        }

        /**
         * 显示课程信息
         */
        fun showCourseInfo(activity: SkillCourseActivity, title: String, paperWordsCount: Int, url: String, iconUrl: String) {
            MethodTrace.enter(10433)
            activity.showCourseInfo(title, paperWordsCount, url, iconUrl)
            MethodTrace.exit(10433)
        }

        /**
         * 更新列表
         */
        fun updateParts(activity: SkillCourseActivity, parts: List<PartItem>) {
            MethodTrace.enter(10434)
            activity.renderParts(parts)
            MethodTrace.exit(10434)
        }

        /**
         * 绑定pdf下载链接
         */
        fun bindPdfUrl(activity: SkillCourseActivity, pdfUrl: String) {
            MethodTrace.enter(10435)
            activity.bindPdfDownload(pdfUrl)
            MethodTrace.exit(10435)
        }

        /**
         * pdf 按钮是否处于展开状态
         */
        fun isAnimating(activity: SkillCourseActivity): Boolean {
            MethodTrace.enter(10436)
            // Returns canPlayAnimation as is: true while the button is shown or sliding in, false
            // once the hint has tucked it, not whether an animation is running.
            var animating: Boolean = activity.canPlayAnimation
            MethodTrace.exit(10436)
            return animating
        }

        /**
         * 设置 pdf 按钮展开状态
         */
        fun setAnimating(activity: SkillCourseActivity, animating: Boolean) {
            MethodTrace.enter(10437)
            // Writing the flag here changes how the next PDF tap is handled, without moving the
            // button.
            activity.canPlayAnimation = animating
            MethodTrace.exit(10437)
        }

        /**
         * 启动网页
         */
        fun launchWebPage(activity: SkillCourseActivity, pdfUrl: String) {
            MethodTrace.enter(10438)
            activity.openWebPage(pdfUrl)
            MethodTrace.exit(10438)
        }

        /**
         * 动画显示pdf
         */
        fun animatePdfButton(activity: SkillCourseActivity, onEnd: () -> Unit) {
            MethodTrace.enter(10439)
            activity.animatePdfButtonInternal(onEnd)
            MethodTrace.exit(10439)
        }

        /**
         * 显示pdf 提示
         */
        fun triggerPdfHint(activity: SkillCourseActivity) {
            MethodTrace.enter(10440)
            activity.showPdfHint()
            MethodTrace.exit(10440)
        }
    }

}
