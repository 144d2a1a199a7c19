/*
 * Shows a bottom-aligned membership prompt that either opens a web page for the given URL or just
 * closes, and reports view and click events to the tracker. newInstance stores the URL in the
 * fragment arguments, and the url property reads it back through UrlArgumentDelegate under the key
 * "url", which is the property's own name. onCreate applies the frameless style, onCreateView
 * inflates the binding and calls bindButtons, and onStart sizes the window and sends the view
 * event.
 */
package com.solvilix.bay.biz.words.v2.book.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.solvilix.bay.biz.words.v2.book.BookStyleIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookMembershipDialogBinding
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import tracking.analytics.Tracker

/**
 * 创建自定义单词本提示弹框
 */
class MembershipDialog : DialogFragment() {

    /**
     * 升级会员url
     */
    private var url: String by UrlArgumentDelegate(this)

    /**
     * Assigned in onCreateView, so bindButtons must not run before that.
     */
    private lateinit var _binding: BizWordsBookMembershipDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            BookStyleIds.BookBottomSheetDialog,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BizWordsBookMembershipDialogBinding.inflate(inflater, container, false)
        bindButtons()
        return _binding.root
    }

    fun bindButtons() {
        _binding.apply {
            // 加入会员
            tvJoinMembership.setOnClickListener {
                // The URL is read only on click, from arguments that survive fragment re-creation.
                requireContext().startActivity(
                    WebIntentBuilder(requireContext())
                        .setUrl(url)
                        .setListener(DefaultWebViewListener::class.java)
                        .build(),
                )
                // The click event is sent after dismiss, and both buttons send the same event
                // name, told apart by the click_button property.
                dismiss()
                // 点击"加入会员"埋点
                Tracker.getDefault().newEvent("wordsapp_CustomWordbookVipClick")
                    .addProperty("click_button", "加入会员")
                    .send()
            }
            // 取消弹框
            tvCancel.setOnClickListener {
                dismiss()
                // 点击"下次再说"弹框埋点
                Tracker.getDefault().newEvent("wordsapp_CustomWordbookVipClick")
                    .addProperty("click_button", "下次再说")
                    .send()
            }
        }
    }

    /**
     * onStart can run more than once while the dialog stays added, for example after the app
     * returns from the background, and each run sends another view event.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.BOTTOM)
        }
        // 升级bottomsheet弹框曝光点
        Tracker.getDefault().newEvent("wordsapp_CustomWordbookVipView").send()
    }


    companion object {
        fun newInstance(url: String): MembershipDialog {
            val dialog = MembershipDialog()
            val args = Bundle()
            args.putString("url", url)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Keeps the fragment arguments as the only store of the value, using host rather than thisRef,
     * so the property needs no backing field and is restored with the fragment.
     */
    class UrlArgumentDelegate(private val host: Fragment) : ReadWriteProperty<Fragment, String> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            if (host.arguments == null) {
                host.arguments = Bundle()
            }
            // Reading needs an entry under the property name, and a dialog built without
            // newInstance has none, so create it through newInstance.
            return host.requireArguments()[property.name] as String
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
            if (host.arguments == null) {
                host.arguments = Bundle()
            }
            // putAll merges the new entry, replacing only this key and leaving the other arguments
            // in place.
            host.requireArguments().putAll(bundleOf(property.name to value))
        }
    }
}
