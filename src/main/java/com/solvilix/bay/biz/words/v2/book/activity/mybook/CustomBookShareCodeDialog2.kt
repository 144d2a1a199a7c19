/*
 * Bottom-sheet dialog that offers five share channels. The host registers a callback per channel
 * through the setters. Each tap runs that channel's callback if one is set, dismisses the dialog
 * and sends one analytics event labelled with the channel. The style is set in onCreate, the
 * binding is inflated and listeners are attached in onCreateView, and onStart stretches the window
 * to full width at the bottom.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.solvilix.bay.biz.words.v2.book.BookStyleIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookCustomBookShareDialogBinding
import tracking.analytics.Tracker

class CustomBookShareCodeDialog2 : DialogFragment() {

    /**
     * Assigned in onCreateView; setupClickListeners reads it, so it must run after that assignment
     * or it throws.
     */
    private lateinit var binding: BizWordsBookCustomBookShareDialogBinding

    /**
     * Each callback stays null until its setter is called; a tap on a channel with no callback
     * still dismisses the dialog and tracks the event.
     */
    private var xhsShareCallback: (() -> Unit)? = null
    private var wxFriendShareCallback: (() -> Unit)? = null
    private var wxShareCallback: (() -> Unit)? = null
    private var qqShareCallback: (() -> Unit)? = null
    private var codeShareCallback: (() -> Unit)? = null

    companion object {

        /**
         * Callbacks live only in fields, not in the arguments Bundle, so an instance the system
         * recreates starts with every callback unset.
         */
        fun newInstance(): CustomBookShareCodeDialog2 {
            return CustomBookShareCodeDialog2()
        }
    }

    private fun setupClickListeners() {
        // Every handler runs in the same order: callback first, while the dialog is still showing,
        // then dismiss, then tracking.
        binding.llShareXhs.setOnClickListener {
            xhsShareCallback?.invoke()
            dismiss()
            trackShareChannel("小红书")
        }

        binding.llShareCode.setOnClickListener {
            codeShareCallback?.invoke()
            dismiss()
            trackShareChannel("复制分享文案")
        }

        binding.llShareWxFriend.setOnClickListener {
            wxFriendShareCallback?.invoke()
            dismiss()
            trackShareChannel("微信")
        }

        binding.llShareWx.setOnClickListener {
            wxShareCallback?.invoke()
            dismiss()
            trackShareChannel("朋友圈")
        }

        binding.llShareQq.setOnClickListener {
            qqShareCallback?.invoke()
            dismiss()
            trackShareChannel("qq")
        }
    }

    /**
     * The event name is fixed; only the channel property differs between the five rows.
     */
    private fun trackShareChannel(channel: String) {
        Tracker.getDefault()
            .newEvent("wordsapp_CustomWordbook_invite")
            .addProperty("channel", channel)
            .send()
    }

    /**
     * Each setter overwrites any callback set earlier for the same channel.
     */
    fun setXhsShareCallback(callback: () -> Unit) {
        xhsShareCallback = callback
    }

    fun setWxFriendShareCallback(callback: () -> Unit) {
        wxFriendShareCallback = callback
    }

    fun setWxShareCallback(callback: () -> Unit) {
        wxShareCallback = callback
    }

    fun setQqShareCallback(callback: () -> Unit) {
        qqShareCallback = callback
    }

    fun setCodeShareCallback(callback: () -> Unit) {
        codeShareCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the style resource alone controls the
        // look; it is set here because it must be in place before the dialog is created.
        setStyle(
            STYLE_NO_FRAME,
            BookStyleIds.BookBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BizWordsBookCustomBookShareDialogBinding.inflate(inflater, container, false)
        setupClickListeners()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The safe calls leave the window unchanged when there is no dialog or window.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
    }
}
