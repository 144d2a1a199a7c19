package com.solvilix.tp.commerce.video.sheet

/**
 * Presents and dismisses a web-based product detail sheet.
 */
interface ProductSheetController {

    /**
     * Opens the product detail sheet for [productUrl].
     *
     * @param productUrl URL loaded inside the sheet WebView
     * @param onDismiss Invoked when the sheet closes (user dismiss or [dismiss])
     */
    fun present(productUrl: String, onDismiss: () -> Unit)

    /** Whether a product sheet is currently presented */
    val isPresenting: Boolean

    /** Programmatically closes the sheet. */
    fun dismiss()
}
