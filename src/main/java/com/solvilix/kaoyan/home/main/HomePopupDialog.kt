/*
 * Shows a full-screen popup dialog with a transparent background that displays the image from the
 * popup response. Tapping the image records a click, closes the dialog and opens the popup's link
 * in a web page; the close button only closes it. Each call to show() that finds a window records
 * a view. Both records run in the activity's lifecycle scope on the IO dispatcher, and any
 * exception is printed rather than thrown. The activity must also be a LifecycleOwner.
 */
package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.home.repo.HomeRepository
import com.bumptech.glide.Glide
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.databinding.DialogHomePopupBinding
import com.solvilix.kaoyan.home.api.PopupResponse
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePopupDialog(
    private val activity: Activity,
    private val popupData: PopupResponse
) : Dialog(activity) {

    private val binding = DialogHomePopupBinding
        .inflate(LayoutInflaterProvider.getInflater(activity))
    /**
     * The cast throws ClassCastException while the dialog is being built if the activity is not a
     * LifecycleOwner.
     */
    private val lifecycleOwner = activity as LifecycleOwner
    private val popupRepository = HomeRepository.getInstance(activity)

    private fun loadImage() {
        Glide.with(activity).load(popupData.imageUrl).into(binding.image)
    }

    /**
     * 记录弹窗点击
     */
    private fun recordPopupClick() {
        // The coroutine belongs to the activity, not the dialog, so dismissing the dialog straight
        // after this call does not cancel the record; it is cancelled only when the activity's
        // lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    popupRepository.recordPopupClick(popupData.id, popupData.secondId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 记录弹窗曝光
     */
    private fun recordPopupView() {
        lifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    popupRepository.recordPopupView(popupData.id, popupData.secondId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindListeners() {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.image.setOnClickListener {
            // The click is recorded before dismiss() and before the web page is started, and it
            // keeps running in the background after both.
            recordPopupClick()
            dismiss()
            activity.startActivity(
                WebIntentBuilder(activity)
                    .url(popupData.link)
                    .listener(DefaultWebViewListener::class.java)
                    .build()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadImage()
        bindListeners()
    }

    override fun show() {
        // With no window, show() returns without showing anything and without recording a view.
        window ?: return
        super.show()
        // The transparent background and full-screen layout are applied after super.show(), which
        // runs onCreate on the first show, so the content view is already set.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // A view is recorded on every show() call, so showing the same dialog twice records two
        // views.
        recordPopupView()
    }
}
