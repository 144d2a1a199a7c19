package com.solvilix.tp.commerce.video.sheet

/**
 * Renders the product detail sheet UI.
 */
interface ProductSheetView {

    /**
     * Shows the sheet loading [productUrl].
     *
     * @param onUserDismiss Invoked when the sheet is dismissed
     */
    fun show(productUrl: String, onUserDismiss: () -> Unit)

    /** Force-closes the visible sheet if any. */
    fun close()
}
