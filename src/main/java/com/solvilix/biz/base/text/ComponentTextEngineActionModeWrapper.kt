/*
 * Adapts an engine into the (ActionMode) -> ActionMode slot and hands each mode to
 * ComponentTextEngine.wrapActionMode.
 */
package com.solvilix.biz.base.text

import android.view.ActionMode

internal class ComponentTextEngineActionModeWrapper(private val engine: ComponentTextEngine?): (ActionMode) -> ActionMode {
    override fun invoke(mode: ActionMode): ActionMode {
        return ComponentTextEngine.wrapActionMode(engine, mode)
    }
}
