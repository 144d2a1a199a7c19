/*
 * Displays one image, loaded by Glide from the URL given at construction, in a translucent
 * full-screen dialog. onCreate inflates the layout and stretches the window with a transparent
 * background. It then sizes the container to a 16:9 strip as wide as the screen and starts the
 * image load. A tap on the root closes the dialog and reports the click to analytics.
 */
package com.solvilix.biz.conch.skill

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Dialog showing an image in a 16:9 container; tapping the root dismisses it.
 */
class ImagePreviewDialog(
    context: Context,
    private val imageUrl: String
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutRes2.conch_dialog_image_preview)
        // Full-size transparent window that may extend past the screen bounds
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            }
        }

        val container = requireViewById<FrameLayout>(ViewIds.image_preview_container)
        val imageView = requireViewById<ImageView>(ViewIds.iv_image_preview)
        val root = requireViewById<View>(ViewIds.image_preview_root)

        // 16:9 container sized from the screen width
        val width = context.resources.displayMetrics.widthPixels
        container.layoutParams = container.layoutParams.apply {
            // Integer math rounds the height down: a 1080-pixel-wide screen gives 1080 * 9 / 16 =
            // 607.
            height = width * 9 / 16
        }

        // The load is asynchronous, so the image view stays empty until Glide delivers the
        // picture.
        Glide.with(imageView)
            .load(imageUrl)
            .into(imageView)

        root.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
