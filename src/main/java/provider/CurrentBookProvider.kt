package provider

import android.content.Context
import device.DeviceUtils

/**
 * Which layout the word screens take: the pad one on a tablet.
 */
object CurrentBookProvider {
    @JvmStatic
    fun isPad(context: Context): Boolean = DeviceUtils.isTablet(context)
}
