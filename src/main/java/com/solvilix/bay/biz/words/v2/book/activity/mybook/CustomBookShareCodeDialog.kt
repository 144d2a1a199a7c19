/*
 * Shows a bottom sheet that asks the server for an invitation code for one book, then lets the
 * user pick one of five share targets. bookId goes in through newInstance and is stored in the
 * fragment arguments. The host sets the callbacks with the setters before the user taps.
 * onCreateView wires the clicks and then starts the request. A successful request fills
 * bookShareCode, which each click handler reads. A tap passes the code to that channel's callback,
 * closes the dialog and sends a tracking event naming the channel.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.bay.biz.words.v2.book.BookStyleIds
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookCustomBookShareDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import tracking.analytics.Tracker

class CustomBookShareCodeDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; any use before then throws.
     */
    private lateinit var binding: BizWordsBookCustomBookShareDialogBinding

    /**
     * Callbacks for the share targets, set by the host. If one is still null, its tap shares
     * nothing but still dismisses the dialog and is still tracked.
     */
    private var onXhsShare: ((String) -> Unit)? = null
    private var onWxFriendShare: ((String) -> Unit)? = null
    private var onWxShare: ((String) -> Unit)? = null
    private var onQQShare: ((String) -> Unit)? = null
    private var onCodeShare: ((String) -> Unit)? = null

    /**
     * The delegate reads the argument stored under the property name, so this picks up the
     * "bookId" key written by newInstance.
     */
    private var bookId by FragmentArgumentDelegate<String>()

    /**
     * Stays uninitialized until the request succeeds, so the click handlers test isInitialized
     * instead of reading it directly.
     */
    private lateinit var bookShareCode: String

    companion object {

        fun newInstance(
            bookId: String
        ): CustomBookShareCodeDialog {
            return CustomBookShareCodeDialog().apply {
                arguments = Bundle().apply {
                    // The key must stay equal to the property name bookId, or the delegate throws
                    // when it reads the value.
                    putString("bookId", bookId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, BookStyleIds.BookBottomSheetDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The click handlers are wired first and the request starts after them. A tap that comes
        // before the code arrives is ignored by the guard in each handler.
        binding = BizWordsBookCustomBookShareDialogBinding.inflate(inflater, container, false)

        setupShareClicks()

        fetchCode()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The dialog window exists by onStart, so the width, height and gravity are set here.
        // Together with the style chosen in onCreate this pins the sheet to the bottom at full
        // width.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun fetchCode() {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. flowOn moves only the upstream request onto the IO dispatcher.
        lifecycleScope.launch {
            BookFissionApiService.getInstance(requireContext())
                .createInvitationCodeKt(bookId).flowOn(Dispatchers.IO).bayCollect(requireContext(), onSuccess = {
                    bookShareCode = it.code
                }, onError = {
                    Toast.makeText(requireContext(), "生成分享码失败", Toast.LENGTH_SHORT).show()
                    dismiss()
                })
        }
    }

    private fun setupShareClicks() {
        binding.llShareXhs.setOnClickListener {
            // Without a code the tap does nothing and the dialog stays open.
            if (!::bookShareCode.isInitialized) return@setOnClickListener
            onXhsShare?.invoke(bookShareCode)
            // The callback runs first, then the dialog closes, then the event is sent.
            dismiss()
            trackShareChannel("小红书")
        }
        binding.llShareCode.setOnClickListener {
            if (!::bookShareCode.isInitialized) return@setOnClickListener
            onCodeShare?.invoke(bookShareCode)
            dismiss()
            trackShareChannel("复制分享文案")
        }
        binding.llShareWxFriend.setOnClickListener {
            if (!::bookShareCode.isInitialized) return@setOnClickListener
            onWxFriendShare?.invoke(bookShareCode)
            dismiss()
            trackShareChannel("微信")
        }
        binding.llShareWx.setOnClickListener {
            if (!::bookShareCode.isInitialized) return@setOnClickListener
            onWxShare?.invoke(bookShareCode)
            dismiss()
            trackShareChannel("朋友圈")
        }
        binding.llShareQq.setOnClickListener {
            if (!::bookShareCode.isInitialized) return@setOnClickListener
            onQQShare?.invoke(bookShareCode)
            dismiss()
            trackShareChannel("qq")
        }
    }

    private fun trackShareChannel(channel: String) {
        // All five channels log this same event name and differ only in the channel property.
        Tracker.getDefault().newEvent("wordsapp_CustomWordbook_invite")
            .property("channel", channel)
            .send()
    }

    /**
     * A later call replaces the earlier callback; only the one set at tap time is used.
     */
    fun setXhsShareCallback(onXhsShare: (String) -> Unit) {
        this.onXhsShare = onXhsShare
    }

    fun setWxShareCallback(onWxShare: (String) -> Unit) {
        this.onWxShare = onWxShare
    }

    fun setWxFriendShareCallback(onWxFriendShare: (String) -> Unit) {
        this.onWxFriendShare = onWxFriendShare
    }

    fun setQqShareCallback(onQQShare: (String) -> Unit) {
        this.onQQShare = onQQShare
    }

    fun setCodeShareCallback(onCodeShare: (String) -> Unit) {
        this.onCodeShare = onCodeShare
    }
}
