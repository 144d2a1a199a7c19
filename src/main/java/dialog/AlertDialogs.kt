package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's alert dialogs.
 */
object AlertDialogs {

    @JvmStatic
    fun create(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)
}
