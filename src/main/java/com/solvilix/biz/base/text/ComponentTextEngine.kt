/*
 * View holder bound to a VModelTextEngine, whose companion exposes the static entry points that
 * the listener adapters in this package forward to. Each entry point takes the engine, which may
 * be null, as its first argument.
 */
package com.solvilix.biz.base.text

import android.view.ActionMode
import c00.ChoiceNameMap
import dk.BaseViewHolder

class ComponentTextEngine protected constructor() : BaseViewHolder<VModelTextEngine>(null, null, 0, null, false) {

    inner class Token2

    companion object {
        private val labelList: List<String> = listOf("标记", "取消标记")

        private val emptyRange = ChoiceNameMap(-1, -1)

        @JvmStatic
        fun createToken(engine: ComponentTextEngine?): ComponentTextEngine.Token2 {
            TODO()
        }

        @JvmStatic
        fun isUrlAllowed(engine: ComponentTextEngine?, url: String): Boolean {
            TODO()
        }

        @JvmStatic
        fun wrapActionMode(engine: ComponentTextEngine?, mode: ActionMode): ActionMode {
            TODO()
        }
    }
}
