/*
 * Exposes a String property stored in the fragment's arguments under the property name, and first
 * gives the fragment an empty Bundle if it has none.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import delegates.ArgumentDelegate
import kotlin.reflect.KProperty

class StringArgumentDelegate(private val fragment: Fragment) : ArgumentDelegate {
  override fun getValue(thisRef: Any, property: KProperty<*>): String {
    if (fragment.arguments == null) {
      fragment.arguments = Bundle()
    }
    val bundle = fragment.requireArguments()
    // A missing key yields null, which this non-null String cast rejects by throwing.
    return bundle.get(property.name) as String
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
    if (fragment.arguments == null) {
      fragment.arguments = Bundle()
    }
    val bundle = fragment.requireArguments()
    // bundleOf infers the Bundle entry type from value and throws when that type is not supported.
    bundle.putAll(bundleOf(property.name to value))
  }
}
