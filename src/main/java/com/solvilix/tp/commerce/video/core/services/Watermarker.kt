/*
 * Contract for stamping text onto a bitmap and returning the result.
 */
package com.solvilix.tp.commerce.video.core.services

import android.graphics.Bitmap

interface Watermarker {
    fun applyWatermark(bitmap: Bitmap, text: String): Bitmap
}
