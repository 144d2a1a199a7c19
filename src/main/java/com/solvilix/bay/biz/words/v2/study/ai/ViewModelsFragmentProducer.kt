/*
 * Returns the same fragment on every call, as a () -> Fragment producer.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
