/*
 * Backs a Float property of a fragment with that fragment's arguments Bundle, using the property
 * name as the key. Each accessor first attaches an empty Bundle when none exists, so
 * requireArguments never finds arguments missing.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentFloatArgDelegate(
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Float {
        // A read before any write finds no entry under the name, and the cast to Float then
        // throws.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        return fragment.requireArguments()
            .get(property.name) as Float
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // bundleOf chooses the Bundle entry type from the runtime type of value, and putAll merges
        // that one entry, overwriting any earlier value under the same name.
        fragment.requireArguments()
            .putAll(bundleOf(property.name to value))
    }

}
