package toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** A screen's toolbar as its action bar, with an up arrow that goes back. */
object ToolbarHelper {

    /** A theme with its own action bar keeps it; the toolbar then only goes back. */
    fun setup(activity: AppCompatActivity, toolbar: Toolbar) {
        if (activity.supportActionBar == null) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
