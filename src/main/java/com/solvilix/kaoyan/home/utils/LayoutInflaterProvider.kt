/*
 * Returns an inflater on a DensityContextWrapper context, so dp values in inflated layouts use the
 * screen profile's design-width scaling.
 */
package com.solvilix.kaoyan.home.utils

import android.content.Context
import android.view.LayoutInflater

object LayoutInflaterProvider {
    fun getInflater(base: Context): LayoutInflater {
        val adaptedContext = DensityContextWrapper.wrapWithDefaultDensity(base)
        return LayoutInflater.from(adaptedContext)
    }
}
