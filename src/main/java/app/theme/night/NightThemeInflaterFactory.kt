/*
 * Lets NightViewDelegate build each inflated view, then applies NightColorFilter to ImageViews
 * that have no color filter or tint, and to CompoundButton drawables on API 23 and above, unless
 * the layout sets ignore_night_theme to true. A null from the delegate is returned unchanged, so
 * LayoutInflater falls back to creating the view itself.
 */
package app.theme.night

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import app.nightmode2.NightColorFilter

class NightThemeInflaterFactory : LayoutInflater.Factory2 {


    private val delegate = NightViewDelegate()

    private fun isNightThemeIgnored(attrs: AttributeSet?): Boolean {
        // Read from the app's res-auto namespace; a missing attribute or null attrs counts as
        // false.
        return attrs?.getAttributeBooleanValue(
                "http://schemas.android.com/apk/res-auto",
                "ignore_night_theme",
                false) ?: false
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = delegate.createView(null, name, context, attrs, false, false, true, false)

        if (view is ImageView && !isNightThemeIgnored(attrs) && view.colorFilter == null && view.imageTintList == null) {
            view.setColorFilter(NightColorFilter())
        }

        // The buttonDrawable getter needs API 23.
        if (view is CompoundButton && !isNightThemeIgnored(attrs) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.buttonDrawable?.colorFilter = NightColorFilter()
        }


        return view
    }


    override fun onCreateView(parent: View?,
                              name: String,
                              context: Context,
                              attrs: AttributeSet): View? {
        // The parent is ignored, so both overloads behave the same.
        return onCreateView(name, context, attrs)
    }
}
