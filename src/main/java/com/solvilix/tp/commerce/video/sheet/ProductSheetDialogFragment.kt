/*
 * Shows a bottom sheet dialog whose web view loads url through a web view container. The caller
 * sets the plain properties before showing. onViewCreated reads them to build the container with a
 * listener from listenerFactory, and that listener's close action dismisses the sheet. Lifecycle
 * callbacks forward to the container while it exists, onStart fixes the sheet's height and
 * behavior, and every dismissal ends in onUserDismiss.
 */
package com.solvilix.tp.commerce.video.sheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvilix.biz.web.container.BayWebViewContainer
import com.solvilix.biz.web.handler.WebViewListener
import com.solvilix.lib.webview.BayWebView
import app.activity.ActivityHolder
import app.res4.LayoutIds
import app.res4.ResourceIds

/** BottomSheetDialogFragment that hosts a [BayWebViewContainer] for commerce product detail URLs. */
internal class ProductSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Exists only between onViewCreated and onDestroyView; the forwarding callbacks use safe
     * calls, so they do nothing outside that window.
     */
    private var webContainer: BayWebViewContainer? = null

    /**
     * Set these before showing; plain properties are not saved, so a recreated instance dismisses
     * itself.
     */
    var url: String = ""
    var onUserDismiss: () -> Unit = {}
    var heightRatio: Float = 0.75f
    var listenerFactory: (ActivityHolder, () -> Unit) -> WebViewListener? = { _, _ ->
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The properties above are not restored, so a recreated sheet closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.sheet_commerce_product, container, false)
    }

    override fun onStart() {
        super.onStart()
        webContainer?.onStart()
        // Runs on every start, so the height and the expanded, locked behavior are reapplied
        // whenever the sheet comes back to the foreground.
        applyBottomSheetLayout()
    }

    override fun onStop() {
        webContainer?.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<BayWebView>(ResourceIds.sheet_web_view)
        isCancelable = true
        val activity = requireActivity()
        val activityHolder = ActivityHolder(activity)
        // The listener gets a callback that dismisses this sheet, allowing state loss so it can
        // run even after the activity has saved its state.
        val listener = listenerFactory(activityHolder) { dismissAllowingStateLoss() }
        val container = BayWebViewContainer.Builder(activityHolder, listener, webView).build()
        // The container is created from the host activity's intent and this fragment's saved
        // state, not from fragment arguments.
        container.onCreate(activity.intent, savedInstanceState)
        webView.loadUrl(url)
        webContainer = container
    }

    override fun onPause() {
        webContainer?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webContainer?.onResume()
    }

    override fun onDestroyView() {
        webContainer?.onDestroy()
        webContainer = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called for any dismissal, including outside taps, close(), the listener's callback and
        // the self-dismiss after recreation, so onUserDismiss is not limited to user actions.
        onUserDismiss()
    }

    private fun applyBottomSheetLayout() {
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        bottomSheetDialog.window?.setDimAmount(0.2f)
        val sheetView =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        sheetView.setBackgroundColor(Color.TRANSPARENT)
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a screen 2000 px tall with the default ratio 0.75 gives a sheet 1500 px
        // tall.
        val sheetHeight = (screenHeight * heightRatio).toInt()
        val params = sheetView.layoutParams
        params.height = sheetHeight
        sheetView.layoutParams = params
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        // Fixed height, fully expanded and neither draggable nor hideable
        val behavior = BottomSheetBehavior.from(sheetView)
        // Peek height equals the sheet height, so even a collapsed state would show the whole
        // sheet.
        behavior.peekHeight = sheetHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
        behavior.isHideable = false
        behavior.skipCollapsed = true
    }
}
