/*
 * Shows a full-screen bottom dialog where the user manages up to five quick-ask questions. It
 * starts from the list in QuickAskCache, draws the user's own questions and a two-column grid of
 * hot questions, then asks the server for fresh settings. Every add or remove goes to the server
 * first. The dialog keeps polling until it gets a final review status, and only on approval
 * changes myQuestions, the cache and the views. While a request runs, the busy flag and a click
 * blocker stop further actions, and the back button saves the list and posts a fragment result
 * before dismissing.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import rx.Observable

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizRepository
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.R
import com.solvilix.bay.biz.words.v2.study.ai.fork.AskAiFork
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogQuickAskConfigBinding

import bus.EventBus
import app.extensions.subscribeWithCallbacks
import vip.web.RefreshEvent
import vip.web.VipWebNavigator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException

import retrofit2.HttpException

/**
 * 快捷提问设置弹窗
 */
class QuickAskConfigDialog : DialogFragment() {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    companion object {
        private const val ARG_IS_VIP = "arg_is_vip"
        private const val ARG_UGC_STATUS = "arg_ugc_status"

        /**
         * The dialog is meant to be created here so that onCreate can find both arguments; a
         * ugcStatus of 1 or 2 later turns off custom questions.
         */
        fun newInstance(isVip: Boolean, ugcStatus: Int): DialogFragment {
            return QuickAskConfigDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_VIP, isVip)
                    putInt(ARG_UGC_STATUS, ugcStatus)
                }
            }
        }
    }

    /**
     * Inflated in onCreateView, so any code that can run before the view exists must check
     * isInitialized first.
     */
    private lateinit var binding: BizWordsStudyDialogQuickAskConfigBinding
    /**
     * The user's current questions in display order. The add paths cap it at 5, and duplicates and
     * removals are matched only by text.
     */
    private val myQuestions = mutableListOf<QuickAskCache.QuickAskItem>()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is from
     * reloadMyQuestions or a submit.
     */
    private val apiService by lazy {
        AskAiApiService.getOrCreate(requireContext())
    }
    private var isVip = false
    /**
     * True when ugcStatus is 1 or 2. The input field then only shows an unavailable toast and
     * submitCustomQuestion refuses to send.
     */
    private var ugcRestricted = false
    /**
     * Set after any approved local change, so a server fetch that finishes later does not
     * overwrite the edited list.
     */
    private var dialogChanged = false
    /**
     * Set by a RefreshEvent or by leaving to the benefit page; onStart reads it and clears it.
     */
    private var needsRefreshOnResume = false
    /**
     * Created lazily by setSendingAnimation and dropped in onDestroyView, so a new view gets an
     * animator bound to its own icon.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Cancelable is false, so back and outside taps do not close the dialog; ivBack through
     * saveAndDismiss is the exit path, and that exit saves first. EventBus registration here is
     * paired with unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)
        setCancelable(false)
        isVip = arguments?.getBoolean(ARG_IS_VIP) ?: false
        val ugcStatus = arguments?.getInt(ARG_UGC_STATUS) ?: 0
        // Missing arguments fall back to 0 and false, so with no bundle custom questions stay
        // allowed and the VIP check starts as non-VIP.
        ugcRestricted = ugcStatus == 1 || ugcStatus == 2
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Listeners are set before reloadMyQuestions, because the first refreshLists calls
        // updateSubmitState, which reads the field and button state.
        binding = BizWordsStudyDialogQuickAskConfigBinding.inflate(inflater, container, false)
        setupListeners()
        reloadMyQuestions()
        return binding.root
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Stops the spinner and resets the icon's rotation while the binding is still valid, then
     * drops the animator so it does not hold the old view.
     */
    override fun onDestroyView() {
        setSendingAnimation(false)
        rotateAnimator = null
        super.onDestroyView()
    }

    /**
     * Only marks the flag; the VIP check itself runs in the next onStart.
     */
    fun onEventMainThread(event: RefreshEvent) {
        needsRefreshOnResume = true
    }

    override fun onStart() {
        super.onStart()
        // Fills the window and anchors content to the bottom; ADJUST_RESIZE keeps the input field
        // above the keyboard.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Read on every start. It is evaluated even when the flag is already set, so a pending pay
        // marker is used up in either case.
        val payPending = AskAiFork.consumePayPending(requireContext())
        if (needsRefreshOnResume || payPending) {
            needsRefreshOnResume = false
            // The first callback does nothing; the second re-checks VIP so a purchase can lift the
            // VIP overlay without reopening the dialog.
            AskAiFork.refreshAfterPay(this, {}, { refreshVipStatus() })
        }
    }

    private fun setupListeners() {
        // Made visible by setBusy while a request runs; this empty listener consumes taps so the
        // chips below cannot start a second change.
        binding.vActionBlocker.setOnClickListener {
            // busy 期间吞掉点击
        }

        binding.ivBack.setOnClickListener {
            saveAndDismiss()
        }

        // Turned off so the remove badges, which sit in the corner margin of each chip, are not
        // clipped by the group.
        binding.chipGroupMyQuestions.clipChildren = false
        binding.chipGroupMyQuestions.clipToPadding = false

        // Limits custom questions to 10 characters at input time.
        binding.etCustomQuestion.filters = arrayOf(InputFilter.LengthFilter(10))
        binding.etCustomQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Re-evaluated on every keystroke so the send button's enabled state, icon and alpha
            // follow the trimmed-blank check.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        // Returns true for every editor action, so the IME never handles the key itself.
        binding.etCustomQuestion.setOnEditorActionListener { _, _, _ ->
            submitCustomQuestion()
            true
        }
        if (ugcRestricted) {
            // The field cannot gain focus or a long-press menu, so taps fall through to the click
            // listener and the toast.
            binding.etCustomQuestion.isFocusable = false
            binding.etCustomQuestion.isFocusableInTouchMode = false
            binding.etCustomQuestion.isLongClickable = false
            binding.etCustomQuestion.setOnClickListener {
                showFeatureUnavailable()
            }
        }

        binding.flSaveCustom.setOnClickListener {
            submitCustomQuestion()
        }

        // Consumes taps on the dimmed area behind the VIP panel so they do not reach the controls
        // below it.
        binding.shadowInterceptVip.setOnClickListener {
            // 拦截背景点击，不执行任何操作
        }

        binding.llVipIntroduce.tvGotoVipV2.setOnClickListener {
            goToAskAi()
        }

        binding.llVipIntroduce.ivCloseVipIntroduce.setOnClickListener {
            hideVipShadow()
        }

        applyFonts()
    }

    /**
     * Shows the cached list at once and clears dialogChanged, then lets fetchQuickAskSettings
     * replace it when the server answers.
     */
    private fun reloadMyQuestions() {
        dialogChanged = false
        myQuestions.clear()
        myQuestions.addAll(QuickAskCache.instance.loadQuickAskItems(requireContext()))
        refreshLists()
        fetchQuickAskSettings()
    }

    /**
     * Zips the package request and the VIP-status request, so the callback runs once both have
     * emitted. This can only set isVip to true and never back to false.
     */
    private fun refreshVipStatus() {
        val context = context ?: return

        val pgBizObservable = PgBizRepository.getInstance(context).getUserPackage("ksxwl")
        val vipStatusObservable = VipWebNavigator.fetchVipStatus(context)

        rx.Observable.zip(
            pgBizObservable, vipStatusObservable
        ) { upResult: PgBizApi.UserPackage, vsResult: VipStatus ->
            AskAiFork.isVipActive(upResult, vsResult)
        }.subscribeWithCallbacks(
            context,
            { active ->
                if (active) {
                    isVip = true
                    // The result can arrive after the view is gone or before it exists, so the
                    // binding is checked before the overlay is touched.
                    if (::binding.isInitialized && binding.shadowInterceptVip.visibility == View.VISIBLE) {
                        hideVipShadow()
                    }
                }
            }
        )
    }

    private fun goToAskAi() {
        // Set before leaving so the next onStart re-checks VIP on the way back.
        needsRefreshOnResume = true
        AskAiFork.openBenefitPackage(this)
    }

    private fun renderHotQuestions() {
        // Hot questions are the cached set minus the user's own, so this must run after
        // myQuestions is updated.
        val hotQuestions = QuickAskCache.instance.excludeMyItems(requireContext(), myQuestions)
        binding.tvHotTitle.isVisible = hotQuestions.isNotEmpty()
        binding.chipGroupHotQuestions.isVisible = hotQuestions.isNotEmpty()
        binding.chipGroupHotQuestions.removeAllViews()

        // Two items per row. For example, 5 hot items give rows of 2, 2 and 1; the first two rows
        // get a 12dp bottom margin and the last row gets a spacer.
        val rows = hotQuestions.chunked(2)
        rows.forEachIndexed { rowIndex, rowItems ->
            val rowContainer = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the last row has no bottom margin, so the gap appears only between
                    // rows.
                    bottomMargin = if (rowIndex < rows.lastIndex) dpToPx(12) else 0
                }
            }

            rowItems.forEachIndexed { index, item ->
                val qItemView = createHotQuestionView(item)
                rowContainer.addView(
                    qItemView,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    ).apply {
                        // Both cells have weight 1 and width 0; only the left cell gets the 12dp
                        // end margin, which forms the gutter.
                        if (index == 0) {
                            marginEnd = dpToPx(12)
                        }
                    }
                )
            }

            // An empty view with weight 1 fills the missing second cell, so a lone item stays half
            // width instead of stretching.
            if (rowItems.size == 1) {
                rowContainer.addView(
                    View(requireContext()),
                    LinearLayout.LayoutParams(0, 0, 1f)
                )
            }

            binding.chipGroupHotQuestions.addView(rowContainer)
        }
    }

    private fun renderMyQuestions() {
        // Shows the count against the fixed limit of 5, for example "(3/5)".
        binding.tvMyCount.text = "(${myQuestions.size}/5)"
        binding.chipGroupMyQuestions.removeAllViews()
        myQuestions.forEach { item ->
            binding.chipGroupMyQuestions.addView(createMyQuestionView(item))
        }
    }

    /**
     * The button is enabled only when not busy and the text is not blank. For example, "  " with
     * no request running gives the grey icon at alpha 0.45.
     */
    private fun updateSubmitState() {
        val hasContent = !busy && binding.etCustomQuestion.text?.isNotBlank() == true
        binding.flSaveCustom.isEnabled = hasContent

        // A custom submit in progress shows the spinning loading icon at full alpha, even though
        // the button itself is disabled.
        if (customLoading) {
            binding.ivSaveCustom.setImageResource(R.drawable.biz_words_study_ai_ask_send_loading)
            setSendingAnimation(true)
        } else {
            val res = if (hasContent) R.drawable.biz_words_study_ai_ask_hot_add_custom_active
            else R.drawable.biz_words_study_ai_ask_hot_add_custom
            binding.ivSaveCustom.setImageResource(res)
            setSendingAnimation(false)
        }

        binding.flSaveCustom.alpha = if (hasContent || customLoading) 1f else 0.45f
    }

    /**
     * True only while a custom-question request is in flight; hot adds and removals leave it
     * false.
     */
    private var customLoading = false

    /**
     * The single switch for request state. It shows the blocker, locks the input, dims back, and
     * then re-derives the button through updateSubmitState.
     */
    private fun setBusy(value: Boolean, custom: Boolean) {
        busy = value
        customLoading = value && custom
        binding.vActionBlocker.isVisible = value
        binding.etCustomQuestion.isEnabled = !value
        binding.ivBack.alpha = if (value) 0.4f else 1f
        updateSubmitState()
    }

    private fun applyFonts() {
        val context = requireContext()
        FontStyleUtil.bindTextViewByName(context, binding.tvTitle, "SourceHanSerifCN-Bold")
        FontStyleUtil.bindTextViewByName(requireContext(), binding.tvMyCount, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(requireContext(), binding.tvHotTitle, "SourceHanSerifCN-Regular")
        FontStyleUtil.bindTextViewByName(requireContext(), binding.etCustomQuestion, "SourceHanSerifCN-Regular")
    }

    /**
     * Read by submitQuestionChange, submitCustomQuestion, saveAndDismiss, updateSubmitState and
     * the server-fetch merge.
     */
    private var busy = false    // 添加 / 删除请求进行中

    private fun showFeatureUnavailable() {
        Toast.makeText(requireContext(), "系统维护中「自由提问」功能暂不可用", Toast.LENGTH_SHORT).show()
    }

    private fun showVipShadow() {
        binding.shadowInterceptVip.visibility = View.VISIBLE
    }

    private fun hideVipShadow() {
        binding.shadowInterceptVip.visibility = View.GONE
    }

    /**
     * end() stops the infinite repeat, and the explicit reset to 0 degrees leaves the icon upright
     * whatever angle it stopped at.
     */
    private fun setSendingAnimation(start: Boolean) {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivSaveCustom, "rotation", 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        if (start) {
            rotateAnimator?.start()
        } else {
            rotateAnimator?.end()
            binding.ivSaveCustom.rotation = 0f
        }
    }

    /**
     * The limit and duplicate checks run before any request, so a full or repeated list never
     * reaches the server.
     */
    private fun addHotQuestion(item: QuickAskCache.QuickAskItem) {
        if (myQuestions.size >= 5) {
            Toast.makeText(requireContext(), "最多添加5个快捷提问", Toast.LENGTH_SHORT).show()
            return
        }
        if (myQuestions.any { it.text == item.text }) {
            Toast.makeText(requireContext(), "该快捷提问已添加", Toast.LENGTH_SHORT).show()
            return
        }
        // Runs only after the server approves; the cached item is added as is, and the hot grid
        // drops it on the next refresh.
        submitQuestionChange(actionType = 0, question = item.text, custom = false) {
            myQuestions.add(item)
            dialogChanged = true
            QuickAskCache.instance.saveItems(requireContext(), myQuestions)
            refreshLists()
        }
    }

    /**
     * Checks run in this order: busy, UGC restriction, empty trimmed text, VIP, limit, then
     * duplicate. A non-VIP user with text sees the VIP overlay before any count check.
     */
    private fun submitCustomQuestion() {
        // 发送请求期间丢弃二次提交；发送按钮本就 isEnabled=false，此处兜 IME 回车等绕过路径
        if (busy) return
        if (ugcRestricted) {
            showFeatureUnavailable()
            return
        }
        val text = binding.etCustomQuestion.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return

        if (!isVip) {
            showVipShadow()
            return
        }

        if (myQuestions.size >= 5) {
            Toast.makeText(requireContext(), "最多添加5个快捷提问", Toast.LENGTH_SHORT).show()
            return
        }

        if (myQuestions.any { it.text == text }) {
            Toast.makeText(requireContext(), "该快捷提问已添加", Toast.LENGTH_SHORT).show()
            return
        }

        submitQuestionChange(actionType = 0, question = text, custom = true) {
            AiTracker.trackShortcutDefine(questionTxt = text)
            // Custom text is wrapped by newUserItem, while hot adds reuse the server item. The
            // field is cleared only after approval, so a rejected text stays for editing.
            myQuestions.add(QuickAskCache.instance.newUserItem(text))
            dialogChanged = true
            QuickAskCache.instance.saveItems(requireContext(), myQuestions)
            binding.etCustomQuestion.text?.clear()
            refreshLists()
        }
    }

    private fun fetchQuickAskSettings() {
        // Collection is tied to lifecycleScope, so it is cancelled with the fragment; the network
        // flow runs on IO.
        lifecycleScope.launch {
            apiService.getQuickAskQuestions()
                .flowOn(Dispatchers.IO)
                .bayCollect(handler = object : SBRespHandler<AskAiApi.QuickAskQuestions>() {
                    override fun onSuccess(data: AskAiApi.QuickAskQuestions) {
                        // Server questions are always cached, but myQuestions is replaced only
                        // when there is no local edit and no request running, so an in-progress
                        // change is not lost.
                        QuickAskCache.instance.saveQuestions(requireContext(), data)
                        if (!dialogChanged && !busy) {
                            myQuestions.clear()
                            myQuestions.addAll(QuickAskCache.instance.loadQuickAskItems(requireContext()))
                        }
                        refreshLists()
                    }

                    override fun on401(e: RespException?): Boolean {
                        return false
                    }

                    override fun on427(e: RespException?): Boolean {
                        return false
                    }

                    override fun onFailure(error: Throwable?) {
                        // 接口失败时保持当前设置
                    }
                })
        }
    }

    /**
     * Refused while busy, so the dialog cannot close halfway through a change whose onPass would
     * then touch a detached fragment.
     */
    private fun saveAndDismiss() {
        if (busy) {
            Toast.makeText(requireContext(), "处理中，请稍候", Toast.LENGTH_SHORT).show()
            return
        }
        QuickAskCache.instance.saveItems(requireContext(), myQuestions)
        // The result always reports updated as true, whether or not anything changed.
        parentFragmentManager.setFragmentResult(
            "quick_ask_config_request_key",
            bundleOf("result_updated" to true)
        )
        dismiss()
    }

    /**
     * The user's list is drawn before the hot grid, because the hot list is computed by excluding
     * it.
     */
    private fun refreshLists() {
        renderMyQuestions()
        renderHotQuestions()
        updateSubmitState()
    }

    /**
     * 自动重试直到服务端返回成功或失败，总等待最长 8 秒。
     * 超时或异常时提示错误，并重置按钮状态。
     */
    private fun submitQuestionChange(actionType: Int, question: String, custom: Boolean, onPass: () -> Unit) {
        // One change at a time; a second tap during a request is dropped here.
        if (busy) return
        setBusy(true, custom)
        lifecycleScope.launch {
            try {
                // Null means the 8-second limit ran out. A false from a rejection is not null, so
                // it gets only the toast from submitSuccess.
                val passed = withTimeoutOrNull(8000L) {
                    submitSuccess(actionType, question, onPass)
                }

                if (passed == null) {
                    Toast.makeText(requireContext(), "设置失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            } catch (e: HttpException) {
                // 直接提示异常信息
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope (the fragment going away) ends quietly instead of
                // being shown as a failure toast.
                throw e
            } catch (t: Throwable) {
                // 其他异常
                Toast.makeText(requireContext(), "设置失败，请稍后重试", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on every outcome, so the blocker and input are always released when this
                // coroutine stops.
                setBusy(false, false)
            }
        }
    }

    /**
     * Polls the update call. Statuses 0 and 10 wait 1.2 s and try again, 20 runs onPass and
     * returns true, and 30 or 40 report a rejection. With instant replies, requests go out at 0,
     * 1.2 … 7.2 s, so at most seven fit in the 8-second limit.
     */
    private suspend fun submitSuccess(actionType: Int, question: String, onPass: () -> Unit): Boolean {
        while (true) {
            val status = apiService.updateQuickAskQuestion(actionType, question).status
            when (status) {
                0, 10 -> delay(1200)
                20 -> {
                    onPass()
                    return true
                }

                30, 40 -> {
                    Toast.makeText(requireContext(), "审核不通过 请依照法律法规合理提问", Toast.LENGTH_SHORT).show()
                    return false
                }

                else -> {
                    Toast.makeText(requireContext(), "设置失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
    }

    /**
     * A one-line, ellipsized chip with a leading add icon; a tap goes through addHotQuestion's
     * limit and duplicate checks.
     */
    private fun createHotQuestionView(item: QuickAskCache.QuickAskItem): View {
        return AppCompatTextView(requireContext()).apply {
            text = item.text
            setBackgroundResource(R.drawable.biz_words_study_bg_quick_ask_chip)
            setTextColor(resources.getColor(R.color.biz_words_study_color_66000000_66FFFFFF))
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.biz_words_study_ai_ask_hot_add, 0, 0, 0)
            compoundDrawablePadding = dpToPx(4)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimensionPixelSize(R.dimen.textsize14).toFloat())
            includeFontPadding = false
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
            setOnClickListener { addHotQuestion(item) }
            FontStyleUtil.bindTextViewByName(requireContext(), this, "SourceHanSerifCN-Regular")
        }
    }

    private fun createMyQuestionView(item: QuickAskCache.QuickAskItem): View {
        val context = requireContext()
        // Not clipped, so the badge stays fully visible.
        val container = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }
        val textView = AppCompatTextView(context).apply {
            text = item.text
            setBackgroundResource(R.drawable.biz_words_study_bg_quick_ask_chip)
            setTextColor(resources.getColor(R.color.biz_words_study_color_66000000_66FFFFFF))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().resources.getDimensionPixelSize(R.dimen.textsize14).toFloat())
            includeFontPadding = false
            setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8))
            FontStyleUtil.bindTextViewByName(context, this, "SourceHanSerifCN-Regular")
        }
        val removeView = ImageView(context).apply {
            setImageResource(R.drawable.biz_words_study_bg_quick_ask_remove_action)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        container.addView(
            textView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The 12dp top and end margins leave a corner free, where the 24dp remove badge
                // sits at top-end and overlaps the chip's edge.
                topMargin = dpToPx(12)
                marginEnd = dpToPx(12)
            }
        )
        container.addView(
            removeView,
            FrameLayout.LayoutParams(dpToPx(24), dpToPx(24), Gravity.END or Gravity.TOP).apply {
                marginEnd = 0
                topMargin = 0
            }
        )
        removeView.setOnClickListener {
            // Removal also waits for server approval, and then removes every entry with the same
            // text.
            submitQuestionChange(actionType = 1, question = item.text, custom = false) {
                myQuestions.removeAll { it.text == item.text }
                dialogChanged = true
                QuickAskCache.instance.saveItems(requireContext(), myQuestions)
                refreshLists()
            }
        }
        return container
    }

    /**
     * Truncates toward zero; for example, 12dp at density 2.75 gives 33px.
     */
    private fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }
}
