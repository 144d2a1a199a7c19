/*
 * Supplies, as a zero-argument function, the activity's default ViewModel factory, read from the
 * activity anew on each call.
 */
package com.solvilix.bay.biz.words.v2.test.v2.enter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultFactoryProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
