/*
 * Supplies the activity's ViewModelStore as a zero-argument function, fetched from the activity
 * each time it is invoked.
 */
package com.solvilix.bay.biz.words.v2.test.v2.enter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class StoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
