package com.solvilix.tp.commerce.video.sheet

/**
 * Presents a web-based product detail sheet. Single-presentation: a second [present] while
 * already presenting is ignored.
 *
 * @property sheetView Sheet adapter
 */
class CommerceProductSheet(private val sheetView: ProductSheetView) : ProductSheetController {

    private var presenting = false
    private var onDismiss: (() -> Unit)? = null
    private var generation = 0

    /**
     * Presents the product sheet for [productUrl].
     *
     * @param productUrl URL loaded inside the sheet WebView
     * @param onDismiss Callback when the presentation ends (close or user dismiss)
     */
    override fun present(
        productUrl: String,
        onDismiss: () -> Unit,
    ) {
        // A second present while one is showing is dropped, including its onDismiss.
        if (presenting) return
        presenting = true
        this.onDismiss = onDismiss
        // User dismissal and close() both end up in finishPresenting.
        val token = ++generation
        sheetView.show(productUrl) { if (token == generation) finishPresenting() }
    }

    override val isPresenting: Boolean
        get() = presenting

    /** Programmatically closes the sheet and clears presentation state. */
    override fun dismiss() {
        if (!presenting) return
        sheetView.close()
        finishPresenting()
    }

    private fun finishPresenting() {
        // close() also makes the fragment report a dismissal, so this can run twice; the guard
        // keeps onDismiss to one call.
        if (!presenting) return
        presenting = false
        // Clear state before invoking, so a callback that presents again keeps its new onDismiss.
        val callback = onDismiss
        onDismiss = null
        callback?.invoke()
    }
}
