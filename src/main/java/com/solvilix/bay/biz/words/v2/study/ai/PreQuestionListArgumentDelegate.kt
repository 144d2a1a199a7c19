/*
 * Stores a fragment's pre-question list in its argument Bundle, creating and attaching an empty
 * Bundle on first read or write so both paths use the same store.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.util.ArrayList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Keeps the list in the fragment's arguments, keyed by the property name.
class PreQuestionListArgumentDelegate(
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, ArrayList<AskAiApi.PreQuestion>> {

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: ArrayList<AskAiApi.PreQuestion>
    ) {
        val args = fragment.arguments
            ?: Bundle().also(fragment::setArguments)
        // Merging a one-entry bundle overwrites only this key.
        args.putAll(bundleOf(property.name to value))
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): ArrayList<AskAiApi.PreQuestion> {
        val args = fragment.arguments
            ?: Bundle().also(fragment::setArguments)
        // A read before any write gets null, and the cast to a non-null list then throws.
        @Suppress("UNCHECKED_CAST")
        return args.get(property.name) as ArrayList<AskAiApi.PreQuestion>
    }
}
