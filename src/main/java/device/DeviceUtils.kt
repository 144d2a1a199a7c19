package device

import android.content.Context
import android.content.res.Configuration
import kotlin.math.sqrt
import kotlin.jvm.JvmStatic

object DeviceUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // The 600dp smallest width is the tablet threshold; it does not change when the device
        // rotates.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Whether the large-screen study layout (fixed menu width, scaled content fonts) may be tried here: a tablet.
     */
    @JvmStatic
    fun isSupported(context: Context): Boolean {
        return isTablet(context)
    }

    @JvmStatic
    fun isLargeLandscape(context: Context): Boolean {
        return isTablet(context) && isLandscape(context)
    }

    /**
     * The screen's diagonal in inches, from its pixel size and density.
     */
    @JvmStatic
    fun getScreenSizeInches(context: Context): Double {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels / metrics.xdpi.toDouble()
        val height = metrics.heightPixels / metrics.ydpi.toDouble()
        return sqrt(width * width + height * height)
    }
}
