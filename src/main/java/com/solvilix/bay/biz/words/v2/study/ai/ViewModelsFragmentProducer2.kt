/*
 * Wraps a fixed fragment as a producer that always returns that fragment.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProducer2(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
