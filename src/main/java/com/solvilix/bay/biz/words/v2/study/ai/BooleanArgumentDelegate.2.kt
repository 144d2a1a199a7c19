/*
 * Property delegate that keeps a Boolean in the owner fragment's arguments Bundle, keyed by the
 * property's name, and creates that Bundle on first access if it is missing.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.properties.ReadWriteProperty as ArgumentDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.os.Bundle
import kotlin.reflect.KProperty

/**
 * 以 Fragment 参数读写的布尔属性
 */
class BooleanArgumentDelegate(val owner: Fragment) : ArgumentDelegate<Fragment, Boolean> {

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
        owner.run {
            if (arguments == null) {
                arguments = Bundle()
            }

            // bundleOf plus putAll writes a single entry under property.name, replacing any
            // earlier value for that key.
            requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        owner.run {
            // Creating an empty Bundle here keeps requireArguments from throwing when no arguments
            // were set.
            if (arguments == null) {
                arguments = Bundle()
            }

            // The key must already hold a Boolean; a missing key yields null, and the non-null
            // cast then throws.
            return requireArguments().get(property.name) as Boolean
        }
    }
}
