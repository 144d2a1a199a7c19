/*
 * Implements the sheet view on top of ProductSheetDialogFragment. show creates a new fragment,
 * copies in the URL, dismiss callback, height ratio and listener factory, and adds it to the host
 * activity's fragment manager under a fixed tag. Only the latest fragment is kept, so close
 * dismisses that one and forgets it.
 */
package com.solvilix.tp.commerce.video.sheet

import androidx.fragment.app.FragmentActivity
import com.solvilix.biz.web.handler.WebViewListener
import app.activity.ActivityHolder

/** [ProductSheetView] rendering a Material [com.google.android.material.bottomsheet.BottomSheetDialogFragment] with a web view. */
class BottomSheetProductSheetView(
    private val hostActivity: FragmentActivity,
    private val webViewListenerFactory: (ActivityHolder, () -> Unit) -> WebViewListener? = { _, _ ->
        null
    },
    private val heightRatio: Float = 0.75f,
) : ProductSheetView {

    private var sheetFragment: ProductSheetDialogFragment? = null

    override fun show(
        productUrl: String,
        onUserDismiss: () -> Unit,
    ) {
        val fragment =
            ProductSheetDialogFragment().apply {
                url = productUrl
                this.onUserDismiss = onUserDismiss
                this.heightRatio = this@BottomSheetProductSheetView.heightRatio
                listenerFactory = webViewListenerFactory
            }
        sheetFragment = fragment
        fragment.show(hostActivity.supportFragmentManager, "commerce_product_sheet")
    }

    override fun close() {
        // Dismissing also triggers the fragment's onDismiss, so the onUserDismiss passed to show
        // runs here too.
        sheetFragment?.dismissAllowingStateLoss()
        sheetFragment = null
    }

    companion object
}
