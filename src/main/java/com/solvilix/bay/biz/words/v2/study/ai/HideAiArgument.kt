/*
 * Property delegate that stores a Boolean in the fragment's arguments Bundle, using the property
 * name as the key. Both accessors first create an empty Bundle when the fragment has none, so
 * requireArguments cannot throw.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class HideAiArgument(private val fragment: Fragment) : ReadWriteProperty<Fragment, Boolean> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // Reading requires a value already stored under the property name, because the cast to
        // non-null Boolean fails on a missing key.
        return fragment.requireArguments().get(property.name) as Boolean
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // putAll with a one-entry Bundle adds or replaces only this key and leaves other arguments
        // untouched.
        fragment.requireArguments().putAll(
            bundleOf(
                property.name to value
            )
        )
    }

}
