/*
 * Stores a fragment argument in the arguments Bundle under the name of the delegated property. If
 * the fragment has no arguments yet, an empty Bundle is created first.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes a fragment argument stored under the property's name.
 */
class FragmentArgumentDelegate<T : Any>() : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        // A key that was never stored makes get return null, and the elvis operator then throws
        // rather than returning null.
        return thisRef.requireArguments().get(property.name) as T?
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T
    ) {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        // putAll merges in a one-entry bundle, so only this key is replaced and the other
        // arguments stay as they were.
        thisRef.requireArguments().putAll(bundleOf(property.name to value))
    }
}
