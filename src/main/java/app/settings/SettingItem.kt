/*
 * Supplies the single View that a settings screen places for a row or for a whole section.
 */
package app.settings

import android.view.View

interface SettingItem {
    val view: View
}
