/*
 * Action mode function created from a TextEngine and meant for TextEngineView's listener slot.
 */
package com.solvilix.biz.base.text

import android.view.ActionMode

internal class TextEngineActionModeCallback(engine: TextEngine?): (ActionMode) -> ActionMode {
    override fun invoke(mode: ActionMode): ActionMode {
        TODO()
    }
}
