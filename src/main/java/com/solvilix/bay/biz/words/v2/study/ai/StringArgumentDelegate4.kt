/*
 * Stores a fragment's String property in its argument Bundle, creating and attaching an empty
 * Bundle on first access so setValue and getValue share one store.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Keeps the value in the fragment's arguments, keyed by the property name.
class StringArgumentDelegate4(
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, String> {

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: String
    ) {
        val args = fragment.arguments
            ?: Bundle().also(fragment::setArguments)
        args.putAll(bundleOf(property.name to value))
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        val args = fragment.arguments
            ?: Bundle().also(fragment::setArguments)
        // A read before any write gets null, and the cast to a non-null String then throws.
        return args.get(property.name) as String
    }
}
