/*
 * Supplier that returns the fragment given at construction on every call.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.fragment.app.Fragment

class ViewModelsFragmentOwner(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke() = thisViewModels
}
