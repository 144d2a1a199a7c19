/*
 * Property delegate that keeps a String in the fragment's arguments Bundle, with the property name
 * as the key. Both accessors first create an empty Bundle when none exists, so requireArguments
 * cannot throw.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WordArgument(private val fragment: Fragment) : ReadWriteProperty<Fragment, String> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // A value must already be stored under the property name, because the cast to non-null
        // String fails when the key is missing.
        return fragment.requireArguments().get(property.name) as String
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // Merging a one-entry Bundle replaces only this key and preserves the fragment's other
        // arguments.
        fragment.requireArguments().putAll(
            bundleOf(
                property.name to value
            )
        )
    }

}
