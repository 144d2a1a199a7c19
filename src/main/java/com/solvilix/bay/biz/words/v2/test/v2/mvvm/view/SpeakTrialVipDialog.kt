/*
 * Shows a bottom-anchored, full-width dialog with close and go-to-VIP buttons that back, outside
 * touches and `setCancelable` cannot dismiss. The companion keeps a per-user boolean in prefs that
 * callers read and write around showing it. `newInstance` stores `isToday` in the fragment
 * arguments, which the private delegate reads back by property name. Close dismisses the dialog
 * and then runs the optional dismiss callback. Go-to-VIP starts a web page intent and leaves the
 * dialog open.
 */
package com.solvilix.bay.biz.words.v2.test.v2.mvvm.view

import delegates.ArgumentDelegate
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestDialogSpeakTrialVipBinding
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import app.ui.WordsTestStyleIds
import prefs.PrefsHelper
import kotlin.reflect.KProperty

class SpeakTrialVipDialog : DialogFragment() {

    companion object {
        /**
         * The key is "is_shown" plus the user id, so each user has their own flag. It defaults to
         * false when never written.
         */
        fun isShownToday(context: Context): Boolean {
            return PrefsHelper.getBoolean(context, "is_shown" + UserUtils.getUserId(context), false)
        }

        fun newInstance(isToday: Boolean): SpeakTrialVipDialog {
            return SpeakTrialVipDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isToday", isToday)
                }
            }
        }

        /**
         * Uses the same key as `isShownToday`, so a value written here is what that method reads.
         */
        fun setShownToday(context: Context, flag: Boolean) {
            PrefsHelper.putBoolean(context, "is_shown" + UserUtils.getUserId(context), flag)
        }
    }

    /**
     * Backed by the arguments Bundle under the key "isToday", the same key `newInstance` writes,
     * so the value is kept along with the fragment's arguments.
     */
    private var isToday by BooleanArgumentDelegate()

    private var dismissCallback: (() -> Unit)? = null

    private lateinit var binding: BizWordsTestDialogSpeakTrialVipBinding

    /**
     * False before the dialog is created or after it is dismissed, because `dialog` is null or not
     * showing.
     */
    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    private fun openVipPage() {
        val url =
            "https://web.learning.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_test&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=k9UZGOur"
        // The intent opens the page with `DefaultWebViewListener`. Nothing here dismisses the
        // dialog, so it stays visible behind the page.
        val intent = WebIntentBuilder(requireContext())
            .url(url)
            .webViewListener(DefaultWebViewListener::class.java)
            .build()
        startActivity(intent)
    }

    // 设置弹窗关闭后的回调
    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in `onCreate`, before the dialog is built, for the frame style and theme to
        // take effect.
        setStyle(STYLE_NO_FRAME, WordsTestStyleIds.TestBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BizWordsTestDialogSpeakTrialVipBinding.inflate(inflater, container, false)
        bindClickListeners()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in `onStart`, when the dialog and its window exist, so only the close button can end
        // the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.window?.apply {
            // Full width and content height, pinned to the bottom of the screen.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            btnClose.setOnClickListener {
                onCloseClicked(it)
            }
            btnGotoVip.setOnClickListener {
                onGotoVipClicked(it)
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
        // The dialog is dismissed before the callback runs, so the callback sees it as closing.
        dismissCallback?.invoke()
    }

    private fun onGotoVipClicked(v: View) {
        openVipPage()
    }

    private class BooleanArgumentDelegate : ArgumentDelegate {
        override operator fun getValue(thisRef: Any, property: KProperty<*>): Any? {
            // Throws if the key is missing or not a Boolean. `newInstance` always puts it, so
            // reads are sound only for instances made there.
            return thisRef.requireArguments()[property.name] as Boolean
        }

        override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
            // Wraps the value with `bundleOf` and merges it, replacing any earlier value under the
            // same property name.
            thisRef.requireArguments().putAll(bundleOf(property.name to value))
        }

        private fun Any?.requireArguments(): Bundle {
            // The smart cast throws if the delegate is used outside a Fragment.
            this as Fragment
            if (this.arguments == null) arguments = Bundle()
            // After the cast, Fragment's member `requireArguments` takes precedence over this
            // extension, so this is not a recursive call. The Bundle created just above keeps it
            // from throwing.
            return requireArguments()
        }
    }
}
